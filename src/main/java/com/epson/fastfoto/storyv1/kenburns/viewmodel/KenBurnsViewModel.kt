/*
 * Edits the Ken Burns pan-and-zoom of one photo in the repository's current story. It works on a
 * copy of the photo and on cloned start and end KenBurnsInfo objects, and photo view matrix
 * changes update whichever end is selected. LiveData fields push the copied photo, the selected
 * thumbnail's info, the live preview info and the playback state to observers. A preview plays a
 * one-photo StoryProject through MoviePlayerHelper, and saving writes the copy back through
 * StoryRepository. Call parsePhotoDataFromArgument before the segment, save or matrix methods, and
 * prepareMediaPlayer before startPreview, stopPreview, isPlayingPreview or release.
 */
package com.epson.fastfoto.storyv1.kenburns.viewmodel

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.helper.MoviePlayerHelper
import com.zalverio.gst.photomovieviewer.photomovie.model.KenBurnsInfo
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource
import com.zalverio.gst.photomovieviewer.photomovie.model.SimplePhotoData
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleTransSegment
import java.util.ArrayList

@Deprecated("Not use now")
class KenBurnsViewModel : BaseViewModel() {
    companion object {

        /**
         * Values posted to playbackState by mMoviePlayerListener; a pause also posts
         * PLAYBACK_ENDED, so observers cannot tell a pause from the end of the movie.
         */
        const val PLAYBACK_STARTED = 1
        const val PLAYBACK_ENDED = 2
        const val PLAYBACK_PREPARED = 3

        private const val TAG = "KenBurnsViewModel"
    }

    var thumbRatio: Float = 1f

    /**
     * Read once when the ViewModel is built; any null along this chain throws at construction.
     */
    private val photoSource = StoryRepository.getInstance()!!.storyProject!!.value!!.photoSource!!
    private var position = 0
    private var originalPhotoData: PhotoData? = null

    private lateinit var moviePlayerHelper: MoviePlayerHelper    // for preview

    private val currentPhotoData = MutableLiveData<PhotoData>()
    // this live data is used for thumbnail
    private val thumbKenBurnInfo = MutableLiveData<KenBurnsInfo>()
    // this live data is used for PhotoView to update user changed
    private val previewKenBurnInfo = MutableLiveData<KenBurnsInfo>()
    // photo view size
    private var photoViewWidth: Int = 0
    private var photoViewHeight: Int = 0

    /**
     * Set only in parsePhotoDataFromArgument, so reading either one earlier throws
     * UninitializedPropertyAccessException. The same objects are assigned to the copy's
     * kenBurnsStart and kenBurnsEnd, so edits made through updateKenBurnsInfo also show on the
     * copy.
     */
    private lateinit var startImageKenBurnInfo: KenBurnsInfo
    private lateinit var endImageKenBurnInfo: KenBurnsInfo

    /**
     * Null until onThumbnailChanged first runs; while it is null, onMatrixChanged ignores every
     * matrix.
     */
    private var isStartImageSelected: Boolean? = null
    private var isUserChangeMatrix: Boolean = false
    private val playbackState = MutableLiveData<Int>()

    fun observePhotoDataChanged(viewLifecycleOwner: LifecycleOwner, observer: Observer<PhotoData>) {
        currentPhotoData.observe(viewLifecycleOwner, observer)
    }

    fun observeThumbChanged(lifecycleOwner: LifecycleOwner, observer: Observer<KenBurnsInfo>) {
        thumbKenBurnInfo.observe(lifecycleOwner, observer)
    }

    fun observePhotoViewChanged(lifecycleOwner: LifecycleOwner, observer: Observer<KenBurnsInfo>) {
        previewKenBurnInfo.observe(lifecycleOwner, observer)
    }

    fun observePlaybackStateChanged(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Int>
    ) {
        playbackState.observe(lifecycleOwner, observer)
    }

    override fun onCreated() {
    }

    fun parsePhotoDataFromArgument(context: Context, args: Bundle) {
        // A position outside photoDataList leaves the copy, both infos and originalPhotoData
        // unset, and nothing is posted.
        position = args.getInt("bundle_image_transition_position", 0)
        if (position >= 0 && position <= photoSource.photoDataList.lastIndex) {
            originalPhotoData = photoSource[position]
            // Edits go to this copy, so the repository's photo stays unchanged until
            // saveChangedData.
            val copyPhotoData = SimplePhotoData(
                context,
                originalPhotoData!!.uri,
                2,
                originalPhotoData!!.duration
            )
            copyPhotoData.singleSegment = originalPhotoData!!.singleSegment

            // Clones keep the original infos intact, which lets isDataChanged compare against
            // them.
            startImageKenBurnInfo =
                KenBurnsInfo.clone(originalPhotoData!!.kenBurnsStart)
            endImageKenBurnInfo =
                KenBurnsInfo.clone(originalPhotoData!!.kenBurnsEnd)

            copyPhotoData.isKenBurnsEnabled = originalPhotoData!!.isKenBurnsEnabled
            copyPhotoData.kenBurnsStart = startImageKenBurnInfo
            copyPhotoData.kenBurnsEnd = endImageKenBurnInfo
            // postValue delivers later on the main thread, so currentPhotoData.value may still be
            // null right after this call; saveChangedData and startPreview depend on it being set.
            currentPhotoData.postValue(copyPhotoData)
        }
    }

    /**
     * Always marks Ken Burns as enabled and rebuilds the segment from the current infos, carrying
     * the transform flag and text info over from the original photo before handing the copy to the
     * repository.
     */
    fun saveChangedData() {
        currentPhotoData.value!!.isKenBurnsEnabled = true
        currentPhotoData.value!!.kenBurnsStart = startImageKenBurnInfo
        currentPhotoData.value!!.kenBurnsEnd = endImageKenBurnInfo
        val singleSegment = buildSingleSegment()
        singleSegment.isTransform = originalPhotoData!!.isTransform
        singleSegment.arrayTextInfo = originalPhotoData!!.arrayTextInfo

        currentPhotoData.value!!.singleSegment = singleSegment

        StoryRepository.getInstance()!!.updateKenBurnsInfo(currentPhotoData.value!!)
    }

    /**
     * True only if the user moved the image after the first display and at least one info fails
     * KenBurnsInfo.compareTo against the original; dragging away and back sets the flag but can
     * still give false.
     */
    fun isDataChanged(): Boolean {
        return originalPhotoData != null && isUserChangeMatrix
                && (!KenBurnsInfo.compareTo(
            startImageKenBurnInfo,
            originalPhotoData!!.kenBurnsStart
        )
                || !KenBurnsInfo.compareTo(endImageKenBurnInfo, originalPhotoData!!.kenBurnsEnd))
    }

    fun release() {
        moviePlayerHelper.release()
    }

    //region for preview
    fun prepareMediaPlayer(context: Context, glTextureView: GLTextureView) {
        moviePlayerHelper =
            MoviePlayerHelper(context, glTextureView, mMoviePlayerListener, false)
    }

    /**
     * The segment is rebuilt first so the preview reflects the latest edits; playback starts from
     * onPrepared, not here.
     */
    fun startPreview() {
        Log.d(TAG, "startPreview: ")
        val list = ArrayList<PhotoData>()
        val singleSegment = buildSingleSegment()
        currentPhotoData.value!!.singleSegment = singleSegment
        list.add(currentPhotoData.value!!)
        moviePlayerHelper.prepare(
            StoryProject(
                PhotoSource(list),
                Track()
            )
        )
    }

    /**
     * Only the scales and point ratios reach the segment; left and top are only logged.
     */
    private fun buildSingleSegment(): SingleBitmapSegment {
        val segment = FitCenterScaleTransSegment(
            currentPhotoData.value!!.duration,
            startImageKenBurnInfo.scale,
            endImageKenBurnInfo.scale
        )
        segment.isKenburnsEnabled = true
        Log.d(
            TAG,
            "buildSingleSegment: startKenBurnInfo, position = ${startImageKenBurnInfo.left},${startImageKenBurnInfo.top} ; ratio = ${startImageKenBurnInfo.pointXRatio},${startImageKenBurnInfo.pointYRatio}"
        )
        Log.d(
            TAG,
            "buildSingleSegment: endKenBurnInfo, position = ${endImageKenBurnInfo.left},${endImageKenBurnInfo.top} ; ratio = ${endImageKenBurnInfo.pointXRatio},${endImageKenBurnInfo.pointYRatio}"
        )
        segment.setStartPointRatio(
            startImageKenBurnInfo.pointXRatio,
            startImageKenBurnInfo.pointYRatio
        )
        segment.setEndPointRatio(
            endImageKenBurnInfo.pointXRatio,
            endImageKenBurnInfo.pointYRatio
        )
        return segment
    }

    /**
     * Seeking to 0 lets the next play start from the beginning; the pause itself reaches observers
     * as PLAYBACK_ENDED.
     */
    fun stopPreview() {
        moviePlayerHelper.pause()
        moviePlayerHelper.seekTo(0)
    }

    fun isPlayingPreview(): Boolean {
        return moviePlayerHelper.isPlaying()
    }

    private val mMoviePlayerListener: MoviePlayerHelper.MoviePlayerListener =
        object : MoviePlayerHelper.MoviePlayerListener {
            override fun onMovieStarted() {
                Log.d(TAG, "onMovieStarted: ")
                playbackState.postValue(PLAYBACK_STARTED)
            }

            override fun onMovieEnd() {
                Log.d(TAG, "onMovieEnd: ")
                playbackState.postValue(PLAYBACK_ENDED)
            }

            override fun onMoviePaused() {
                playbackState.postValue(PLAYBACK_ENDED)
            }

            override fun onMovieResumed() {}
            override fun onMovieUpdate(elapsedTime: Int) {}
            override fun onError() {
                Log.d(TAG, "onError: ")

            }

            // Posts PREPARED, sets an empty narration list, then starts, so every prepare from
            // startPreview plays at once.
            override fun onPrepared() {
                Log.d(TAG, "onPrepared: ")
                playbackState.postValue(PLAYBACK_PREPARED)
                val list =
                    ArrayList<NarrationInfo>()
                moviePlayerHelper.setNarrationList(list)
                moviePlayerHelper.start()
            }
        }
    //endregion

    fun onThumbnailChanged(isStartImage: Boolean) {
        // Null is treated as end selected. A first call with false therefore returns without
        // posting but still leaves the flag non-null, which enables onMatrixChanged; a first call
        // with true posts the start info.
        if (isStartImageSelected == null) {
            isStartImageSelected = false
        }

        // Selecting the side that is already selected does nothing, so observers are not re-posted
        // the same info.
        if (isStartImage && isStartImageSelected!! || !isStartImage && !isStartImageSelected!!) return

        val kenBurnsInfo = if (isStartImage) startImageKenBurnInfo else endImageKenBurnInfo
        thumbKenBurnInfo.postValue(kenBurnsInfo)

        isStartImageSelected = isStartImage
    }

    /**
     * The first matrix after a selection is treated as the initial layout rather than a user edit,
     * so it does not set isUserChangeMatrix.
     */
    private var isDisplayFirstTime = true
    fun onMatrixChanged(rect: RectF, scale: Float) {
        if (isStartImageSelected != null) {
            val isStartImageSelected = isStartImageSelected!!
            val currentKenBurnsInfo =
                if (isStartImageSelected) startImageKenBurnInfo else endImageKenBurnInfo

            // update current kenburns info for display
            updateKenBurnsInfo(currentKenBurnsInfo, rect, scale)

            if (isDisplayFirstTime) {
                // set both start and end info the same rect info at first time
                if (!originalPhotoData!!.isKenBurnsEnabled) {
                    val kenBurnsInfo =
                        if (!isStartImageSelected) startImageKenBurnInfo else endImageKenBurnInfo
                    updateKenBurnsInfo(kenBurnsInfo, rect, scale)
                }

                isDisplayFirstTime = false
            } else {
                isUserChangeMatrix = true
            }
        }
    }

    private fun updateKenBurnsInfo(
        currentKenBurnsInfo: KenBurnsInfo,
        matrixRect: RectF,
        scale: Float
    ) {
        currentKenBurnsInfo.left = matrixRect.left
        // Ratios are relative to the size from setPhotoViewSize; for example, left 150 in a 600
        // wide view gives 0.25. Call setPhotoViewSize before any matrix change, or the ratios are
        // taken against a size of 0.
        currentKenBurnsInfo.pointXRatio = matrixRect.left / photoViewWidth
        currentKenBurnsInfo.top = matrixRect.top
        currentKenBurnsInfo.pointYRatio = matrixRect.top / photoViewHeight
        currentKenBurnsInfo.right = matrixRect.right
        currentKenBurnsInfo.bottom = matrixRect.bottom

        currentKenBurnsInfo.scale = scale

        // The posted value is the same mutable object that later edits change, not a snapshot.
        previewKenBurnInfo.postValue(currentKenBurnsInfo)
    }

    fun setPhotoViewSize(width: Int, height: Int) {
        this.photoViewWidth = width
        this.photoViewHeight = height
    }
}
