/*
 * Lets the user choose a transition effect for one photo of the story project held by
 * StoryRepository, preview it, and save it back. onCreated must run first to load the project's
 * photo source. parsePhotoDataFromArgument then picks the photo at the bundle position, builds the
 * three choices and marks the one matching the photo's current effect. Selecting a choice builds a
 * matching transfer segment on that PhotoData and reposts it through photoDataObservable.
 * startPreview plays the previous and current photo through the helper made by prepareMediaPlayer,
 * and saveTransitionEffect hands the chosen type and segment to the repository at the same
 * position.
 */
package com.epson.fastfoto.storyv1.story_transition.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv1.story_transition.model.TransitionModel
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.helper.MoviePlayerHelper
import com.epson.fastfoto.utils.TAG
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView
import com.zalverio.gst.photomovieviewer.photomovie.segment.GradientTransferSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.TransitionSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeTransferSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.TransferSegment

class StoryTransitionViewModel  : BaseViewModel() {

    /**
     * Live Data
     */
    private val currentPhotoData = MutableLiveData<PhotoData>()
    /**
     * Exposes the mutable holder itself, so callers observe and can write the same instance as
     * currentPhotoData.
     */
    val photoDataObservable: MutableLiveData<PhotoData>
        get() = currentPhotoData

    private val isHidePlayButton = MutableLiveData<Boolean>()
    /**
     * True hides the play button; it is posted when a movie starts and after each play/pause
     * toggle.
     */
    val playButtonSateObservable: MutableLiveData<Boolean>
        get() = isHidePlayButton

    /**
     * Normal variable
     */
    val transitionList = ArrayList<TransitionModel>()
    private lateinit var moviePlayerHelper: MoviePlayerHelper
    /**
     * Set by onTransitionSelected when the chosen type differs from the type the photo had on
     * entry.
     */
    private var isChangeEffect = false
    private var beforeTransitionEffectType: PhotoData.TransitionEffectType? = null
    /**
     * Index of the edited photo in photoSource; it is also used to find the preview's previous
     * photo and as the save position.
     */
    private var position = 0

    private var storyRepository: StoryRepository = StoryRepository.getInstance()!!
    private lateinit var photoSource: PhotoSource

    override fun onCreated() {
        // Throws if the repository has no project or photo source, and any later call that reads
        // photoSource needs this to have run first.
        photoSource = storyRepository.storyProject?.value?.photoSource!!
    }

    fun parsePhotoDataFromArgument(context: Context, args: Bundle) {
        // Falls back to 0 when the key is absent.
        position = args.getInt("bundle_image_transition_position", 0)
        val photoData = photoSource[position]
        beforeTransitionEffectType = photoData.transitionEffectType
        transitionList.clear()
        transitionList.add(TransitionModel(PhotoData.TransitionEffectType.NONE, context.getString(R.string.none), R.drawable.ic_transition_none, 4))
        transitionList.add(TransitionModel(PhotoData.TransitionEffectType.DISSOLVE, context.getString(R.string.dissolve), R.drawable.ic_dissolve, 5))
        transitionList.add(TransitionModel(PhotoData.TransitionEffectType.FADE, context.getString(R.string.fade), R.drawable.ic_fade_in, 3))
        // Marks the entry whose type matches the photo's effect on entry; if none matches, no
        // entry is selected.
        transitionList.forEach { it.isSelected = it.transType == beforeTransitionEffectType }
        // postValue delivers later on the main thread, so currentPhotoData.value can still hold
        // the old value right after this call.
        currentPhotoData.postValue(photoData)
    }

    fun prepareMediaPlayer(context: Context, glTextureView: GLTextureView) {
        moviePlayerHelper = MoviePlayerHelper(context, glTextureView, mMoviePlayerListener)
    }

    fun onTransitionSelected(position: Int) {
        // Out-of-range positions are ignored, leaving both the selection and the effect unchanged.
        if (position !in transitionList.indices) return
        transitionList.forEachIndexed { index, transition -> transition.isSelected = index == position }
        // Choosing the original type again resets the flag to false, e.g. starting at NONE,
        // picking FADE, then picking NONE.
        isChangeEffect = transitionList[position].transType != beforeTransitionEffectType
        updateTransitionEffect(transitionList[position].transType)
    }

    fun isChangeTransitionEffect(): Boolean = isChangeEffect

    /**
     * Returns null for the first photo, so the preview then holds only the current photo.
     */
    fun getPreviousPhotoData(): PhotoData? {
        if (position > 0) {
            return photoSource.get(this.position - 1)
        }
        return null
    }

    fun startPreview(prevPhotoData: PhotoData?, currentPhotoData: PhotoData){
        // Builds a source of one or two photos, so the preview covers only the transition into the
        // current photo.
        val photoSource = PhotoSource(ArrayList<PhotoData>().apply {
            prevPhotoData?.let { add(it) }
            add(currentPhotoData)
        })
        val storyProject = StoryProject(photoSource, Track())
        // Requires prepareMediaPlayer to have run, since moviePlayerHelper is lateinit.
        moviePlayerHelper.prepare(storyProject)
    }

    fun releaseMoviePlayer() {
        moviePlayerHelper.release()
    }

    fun saveTransitionEffect() {
        // Saves whatever type and segment the held PhotoData carries, whether set by
        // updateTransitionEffect or left as loaded.
        val photoData = currentPhotoData.value!!
        val tranType = photoData.transitionEffectType
        val tranSegment = photoData.transferSegment
        storyRepository.updateTransferSegment(
            tranType, tranSegment, position
        )
    }

    /**
     * Icon of the first selected entry, falling back to the none icon when nothing is selected.
     */
    val transitionIconRes: Int
        get() {
            for (TranModel in transitionList) {
                if (TranModel.selected) return TranModel.iconResource
            }
            return R.drawable.ic_transition_none
        }

    fun togglePlayPause() {
        // The helper's result is negated before posting, so a true result posts false and leaves
        // the play button shown.
        val isShowPlayBtn = !moviePlayerHelper.togglePlayPause(false)
        isHidePlayButton.postValue(isShowPlayBtn)

    }

    private fun updateTransitionEffect(transitionType: PhotoData.TransitionEffectType) {
        val transitionDuration = currentPhotoData.value!!.transitionDuration
        var transferSegment: TransitionSegment<FitCenterSegment, FitCenterSegment>? = null
        // NONE gets a TransferSegment with zero duration; DISSOLVE and FADE both use the photo's
        // transitionDuration and differ in their four float arguments (1,1,1,1 versus 1,0,0,1).
        when (transitionType) {
            PhotoData.TransitionEffectType.NONE -> transferSegment =
                TransferSegment(0, 0f, 0f, 0f, 0f)

            PhotoData.TransitionEffectType.DISSOLVE -> transferSegment = GradientTransferSegment(
                transitionDuration, 1f, 1f, 1f, 1f
            )

            PhotoData.TransitionEffectType.FADE -> transferSegment = FadeTransferSegment(
                transitionDuration, 1f, 0f, 0f, 1f
            )
            else -> {}
        }
        // Any other effect type leaves the segment null, so the photo and its observers are left
        // untouched.
        if (transferSegment != null) {
            currentPhotoData?.let {
                // Mutates the held PhotoData in place, then reposts the same object so observers
                // run again.
                it?.value?.transitionEffectType = transitionType
                it?.value?.transferSegment = transferSegment
            }
            currentPhotoData.postValue(currentPhotoData.value)
        }
    }

    /**
     * Event method of "Movie player"
     */
    private val mMoviePlayerListener: MoviePlayerHelper.MoviePlayerListener = object : MoviePlayerHelper.MoviePlayerListener {
        override fun onMovieUpdate(elapsedTime: Int) {
        }

        // Hides the play button whenever playback starts.
        override fun onMovieStarted() {
            isHidePlayButton.postValue(true)
        }

        override fun onMovieResumed() {
            Log.d(TAG, "onMovieResumed: ")
        }

        override fun onMoviePaused() {
            Log.d(TAG, "onMoviePaused: ")
        }

        override fun onPrepared() {
            Log.d(TAG, "onPrepared: ")
        }

        override fun onError() {
            Log.d(TAG, "onError: ")
        }

        override fun onMovieEnd() {

        }

    }
}
