/*
 * Builds the transition-effect menu for a story project and tracks which effect the user picks.
 * onCreated reads the project from the StoryRepository singleton, fills transitionList with three
 * TransitionModel entries and one plain StoryMenu entry, and marks the project's current
 * transition as selected. onTransitionSelected moves the selection and records whether the pick
 * differs from the starting effect, and saveTransitionEffect writes the chosen type back to the
 * repository. onCreated must run before the other methods, because it sets the lateinit fields and
 * the list.
 */
package com.epson.fastfoto.storyv2.transition.viewmodel

import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv1.story_transition.model.TransitionModel
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource

class MenuTransitionViewModel : BaseViewModel() {

    val transitionList = MutableLiveData<ArrayList<StoryMenu>>()

    private var storyRepository: StoryRepository = StoryRepository.getInstance()!!
    private var isChangeEffect = false
    private lateinit var photoSource: PhotoSource
    private var currentTransitionType: PhotoData.TransitionEffectType? = null
    private lateinit var beforeTransitionEffectType: PhotoData.TransitionEffectType

    override fun onCreated() {
        photoSource = (storyRepository.storyProject.value)?.photoSource!!
        transitionList.value = arrayListOf()
        transitionList.value?.add(
            TransitionModel(
                PhotoData.TransitionEffectType.NONE,
                FastFotoApplication.INSTANCE.getString(R.string.none),
                R.drawable.ic_transition_none, 4
            )
        )
        // This entry is not a TransitionModel, so loadBeforeTransition never selects it, and
        // picking it leaves currentTransitionType unchanged.
        transitionList.value?.add(
            StoryMenu(
                "",
                1,
                false,
                1
            )
        )
        transitionList.value?.add(
            TransitionModel(
                PhotoData.TransitionEffectType.DISSOLVE,
                FastFotoApplication.INSTANCE.getString(R.string.dissolve),
                R.drawable.ic_dissolve, 5
            )
        )
        transitionList.value?.add(
            TransitionModel(
                PhotoData.TransitionEffectType.FADE,
                FastFotoApplication.INSTANCE.getString(R.string.fade),
                R.drawable.ic_fade_in, 3
            )
        )
        // The !! throws if the project or its currentMovieTransition is null.
        beforeTransitionEffectType =
            storyRepository.storyProject.value?.currentMovieTransition!!
        currentTransitionType = beforeTransitionEffectType
        loadBeforeTransition()
    }

    private fun loadBeforeTransition(){
        transitionList.value!!.forEach {
            if(it is TransitionModel){
                it.isSelected = it.transType == beforeTransitionEffectType
            }
        }
        // Changing the items alone does not notify LiveData, so the same list is assigned again to
        // make observers redraw.
        transitionList.value = transitionList.value
    }

    fun onTransitionSelected(position: Int) {
        transitionList.value?.let {
            // The selection is exclusive: for position 2, only DISSOLVE ends up selected and every
            // other entry is cleared.
            for (idx in 0 until it.size) {
                transitionList.value!![idx].isSelected = idx == position
            }
            transitionList.value!![position].also {
                if(it is TransitionModel){
                    currentTransitionType = it.transType
                    // This is true only while the pick differs from the effect loaded in
                    // onCreated, so choosing the original again resets it to false.
                    isChangeEffect = (beforeTransitionEffectType != it.transType)
                }
            }
        }
        transitionList.value = transitionList.value
    }

    fun saveTransitionEffect() {
        // This holds the loaded effect until the user picks another, so it is null only if
        // onCreated never ran.
        storyRepository.updateMovieTransferSegment(currentTransitionType!!)
    }

    fun isChangeTransitionEffect(): Boolean {
        return isChangeEffect
    }

}
