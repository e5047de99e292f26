/*
 * Keeps a two-entry on/off menu for the Ken Burns effect in step with the story's photo source,
 * and writes a changed choice back only when asked. Call initListOnOfKenBurns first so the list
 * exists, then getCurrentStateKenBurns to copy the saved setting into the selection. Taps go
 * through updateKenBurnState, which only changes mKenBurnsState, the pending choice these methods
 * share. saveOnOfKenBurns commits that choice, and isChangeKenBurns compares it with the saved
 * setting.
 */
package com.epson.fastfoto.storyv2.kenburns.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.kenburns.models.KenBurnsMenu
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource

class KenBurnsViewModelV2 : BaseViewModel() {
    private val mListOnOfKenBurns : MutableLiveData<List<KenBurnsMenu>> by lazy { MutableLiveData<List<KenBurnsMenu>>() }
    val listOnOfKenBurns : LiveData<List<KenBurnsMenu>> get() = mListOnOfKenBurns
    private var mKenBurnsState = false
    private val photoSource: PhotoSource

    init {
        val storyRepository = StoryRepository.getInstance()
        val project = storyRepository?.storyProject
        // The !! throws if the repository, its project, the project's value or its photo source is
        // null, so this view model can only be created once a story project is loaded.
        photoSource = project?.value?.photoSource!!
    }

    fun initListOnOfKenBurns(context: Context){
        // state 1 = Ken Burns on, state 0 = Ken Burns off
        mListOnOfKenBurns.value = listOf(
        KenBurnsMenu(context.getString(R.string.kenburns_on),
            0,
            false,
            1
        ),
        KenBurnsMenu(context.getString(R.string.kenburns_off),
            0,
            false,
            0
        )
        )

    }

    /**
     * If the list has not been filled yet, the loop does nothing, mKenBurnsState keeps its old
     * value, and a null list is posted.
     */
    fun getCurrentStateKenBurns(){
        mListOnOfKenBurns.value?.forEach { menu ->
            if (photoSource.isKenBurnOn()) {
                menu.isSelected = menu.state == 1
                mKenBurnsState = true
            } else {
                menu.isSelected = menu.state == 0
                mKenBurnsState = false
            }
        }
        // The menu items are changed in place, so the same list is posted again to make observers
        // redraw.
        mListOnOfKenBurns.postValue(mListOnOfKenBurns.value)
    }

    fun updateKenBurnState(storyMenu: StoryMenu) {
        // For any other StoryMenu the state and selection stay as they are, but the list is still
        // posted.
        if (storyMenu is KenBurnsMenu) {
            mKenBurnsState = storyMenu.state == 1
            mListOnOfKenBurns.value?.forEach { menu ->
                menu.isSelected = menu.state == storyMenu.state
            }
        }
        mListOnOfKenBurns.postValue(mListOnOfKenBurns.value)
    }

    fun saveOnOfKenBurns(){
        photoSource.setKenBurnOn(mKenBurnsState)
    }

    override fun onCreated() {
    }

    val isChangeKenBurns : Boolean get() {
        // Because ! binds before ==, this is true when the pending choice differs from the saved
        // one: pending true and saved false gives false == false, which is true.
        return !mKenBurnsState == photoSource.isKenBurnOn()
    }

}
