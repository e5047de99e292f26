/*
 * Wraps a PhotoMoviePlayer that draws a story slideshow onto a GLTextureView, and can record that
 * slideshow to an MP4 file. The constructor wires the renderer and callbacks.
 * prepare(storyProject) must run before playback or saving, because it builds the movie from the
 * project's photo segments and stores the project that later calls read. Playback events go out
 * through MoviePlayerListener. saveStoryAsMP4 shows a progress dialog, rescales text to the output
 * resolution and starts a GLMovieRecorder; onRecordListener then reports progress and the result
 * through SaveFileListener. The lifecycle methods onPause, onResume and onStop set two volatile
 * flags that the recording loop polls, so recording can be held or cancelled.
 */
package com.epson.fastfoto.storyv2.slideshow.helper

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.epson.documentscan.util.FileNameFilter
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.PhotoMovie
import com.zalverio.gst.photomovieviewer.photomovie.PhotoMovieFactory
import com.zalverio.gst.photomovieviewer.photomovie.PhotoMoviePlayer
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import com.zalverio.gst.photomovieviewer.photomovie.record.GLMovieRecorder
import com.zalverio.gst.photomovieviewer.photomovie.render.GLSurfaceMovieRenderer
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureMovieRender
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment
import com.zalverio.gst.photomovieviewer.photomovie.timer.IMovieTimer
import java.io.File

class MoviePlayerHelper(
    private val context: Context,
    private val glTextureView: GLTextureView,
    private val moviePlayerListener: MoviePlayerListener?,
    private val startAfterPrepare: Boolean = true
) {
    private val mPhotoMoviePlayer = PhotoMoviePlayer(context)
    private var mPhotoMovie: PhotoMovie<*>? = null
    /**
     * Set only by prepare(storyProject); togglePlayPause and recordVideo read it, so calling them
     * before the first prepare throws UninitializedPropertyAccessException.
     */
    private lateinit var mStoryProject: StoryProject
    var mMovieRenderer: GLSurfaceMovieRenderer? = null
    private var recorder: GLMovieRecorder? = null
    private var dialog: CustomProgressDialog? = null
    private var file: File? = null
    /**
     * Stays empty unless a non-empty sound path is passed to recordVideo, so the mixed_sound
     * cleanup in onRecordFinish does nothing when no sound was given.
     */
    private var musicPath: String? = ""
    private var mHandlerThread: HandlerThread? = null
    /**
     * Volatile because lifecycle callbacks write these flags while recordVideo's loop may read
     * them on another thread.
     */
    @Volatile
    private var isSuspended: Boolean = false
    @Volatile
    private var isStopped: Boolean = false
    private var mSaveFileListener: SaveFileListener? = null

    fun setOnSeekLoadingListener(onSeekLoadingListener: PhotoMoviePlayer.OnSeekListener) {
        mPhotoMoviePlayer.setOnSeekListener(onSeekLoadingListener)
    }

    /**
     * Forwards each timer event unchanged to the optional outside listener, so a null
     * moviePlayerListener simply drops the events.
     */
    private val movieListener: IMovieTimer.MovieListener = object : IMovieTimer.MovieListener {
        override fun onMovieUpdate(elapsedTime: Int) {
            moviePlayerListener?.onMovieUpdate(elapsedTime)
        }

        override fun onMovieStarted() {
            moviePlayerListener?.onMovieStarted()
        }

        override fun onMoviedPaused() {
            moviePlayerListener?.onMoviePaused()
        }

        override fun onMovieResumed() {
            moviePlayerListener?.onMovieResumed()
        }

        override fun onMovieEnd() {
            moviePlayerListener?.onMovieEnd()
        }
    }

    init {
        initMoviePlayer()
    }

    fun prepare(storyProject: StoryProject, includeOverallNarration: Boolean = true) {
        mStoryProject = storyProject
        // Segments are ordered so each photo after the first is entered through its transition;
        // with three photos this gives S0, T1, S1, T2, S2, and any null segment is skipped.
        val storySegments = ArrayList<MovieSegment<*>>()

        for (i in storyProject.photoSource!!.photoDataList!!.indices) {
            val photoData = storyProject.photoSource!!.photoDataList!![i]
            // Clears the scaling flag that recordVideo sets, so on-screen playback uses the text
            // as laid out for the view.
            photoData.isTransform = false
            if (i == 0) {
                photoData.singleSegment?.let { storySegments.add(it) }
            } else {
                photoData.transferSegment?.let { storySegments.add(it) }
                photoData.singleSegment?.let { storySegments.add(it) }
            }
        }
        // The old renderer and movie are stopped and released before the new movie replaces them,
        // so the old movie does not keep drawing or holding resources.
        pause()
        mMovieRenderer?.enableDraw(false)
        mMovieRenderer?.release()
        mPhotoMovie?.release()
        mPhotoMovie = PhotoMovieFactory.generateTransPhotoMovie(
            storySegments,
            storyProject.photoSource)

        if (includeOverallNarration) {
            mPhotoMoviePlayer.setDataSource(mPhotoMovie, storyProject.overallNarrationList)
        } else {
            mPhotoMoviePlayer.setDataSource(mPhotoMovie)
        }
        if(storyProject.track?.path != null){
            mPhotoMoviePlayer.setMusic(FastFotoApplication.INSTANCE.context(), Uri.parse(storyProject.track?.path))
        }
        mPhotoMoviePlayer.prepare()
    }

    /**
     * Returns true only when it paused a movie that was playing. Otherwise it starts the prepared
     * movie, or rebuilds it from the stored project; after a rebuild, playback starts from the
     * prepared callback when startAfterPrepare is set.
     */
    fun togglePlayPause(isSeekToCompleted: Boolean): Boolean {
        var isPlaying = false
        if (mPhotoMoviePlayer.isPlaying) {
            mPhotoMoviePlayer.pause()
            isPlaying = true
        } else {
            if (isPrepared && !isSeekToCompleted) {
                mPhotoMoviePlayer.start()
            } else {
                prepare(mStoryProject)
                isPlaying = false
            }
        }
        return isPlaying
    }

    fun pauseMoviePlayer(): Boolean {
        if (mPhotoMoviePlayer.isPlaying) {
            mPhotoMoviePlayer.pause()
            return true
        }
        return false
    }

    private val isPrepared: Boolean
        get() = mPhotoMoviePlayer.isPrepared

    fun seekTo(position: Int) {
        mPhotoMoviePlayer.seekTo(position)
    }

    fun getDuration(): Int? {
        // Null until a movie has been built by prepare(storyProject).
        return if (mPhotoMovie != null) mPhotoMovie!!.duration else null
    }

    fun muteBackgroundMusic() {
        mPhotoMoviePlayer.muteBackgroundMusic()
    }

    fun unMuteBackgroundMusic() {
        mPhotoMoviePlayer.unMuteBackgroundMusic()
    }

    fun getState(): Int {
        return mPhotoMoviePlayer.state
    }

    fun pause() {
        pauseMoviePlayer()
    }

    fun onPause() {
        // Setting isSuspended makes an unfinished recordVideo loop wait; isStopped is cleared so a
        // pause is not taken as a cancel.
        isSuspended = true
        isStopped = false
        pauseMoviePlayer()
        recorder?.pause()
    }

    fun onResume() {
        isSuspended = false
        if (mPhotoMoviePlayer.isPlaying) {
            mPhotoMoviePlayer.resume()
        }
        recorder?.resume()
    }

    fun onStop() {
        // Makes an unfinished recordVideo return before recording starts. The file is deleted
        // here, but a successful recording clears file first, so its output is kept.
        isStopped = true
        isSuspended = false
        dialog?.dismiss()
        if (recorder != null) {
            recorder?.pause()
            recorder?.stop()
        }
        if (file != null && file!!.exists()) {
            file?.delete()
        }
    }

    fun start() {
        if (!isPlaying()) {
            mPhotoMoviePlayer.start()
        }
    }

    fun release() {
        // Renderer and movie are released before the player is destroyed; after this the helper is
        // not set up again.
        mMovieRenderer?.release()
        mPhotoMovie?.release()
        mPhotoMoviePlayer.destroy()
    }

    fun prepare() {
        mPhotoMoviePlayer.prepare()
    }

    fun isPlaying(): Boolean {
        return mPhotoMoviePlayer.isPlaying
    }

    fun setNarrationList(narrationList: List<NarrationInfo?>) {
        mPhotoMoviePlayer.setNarrationList(narrationList)
    }

    fun setSaveFileListener(listener: SaveFileListener) {
        mSaveFileListener = listener
    }

    /**
     * Init movie player
     */
    private fun initMoviePlayer() {
        // Playback draws into the same GLTextureView that the recorder later uses as its data
        // source.
        mMovieRenderer = GLTextureMovieRender(glTextureView)

        mPhotoMoviePlayer.setMovieRenderer(mMovieRenderer)
        mPhotoMoviePlayer.setMovieListener(movieListener)
        mPhotoMoviePlayer.setLoop(false)
        mPhotoMoviePlayer.setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
            override fun onPreparing(moviePlayer: PhotoMoviePlayer, progress: Float) {}
            // Prepare progress and counts are ignored; only completion is reported, and playback
            // is then started automatically when startAfterPrepare is set.
            override fun onPrepared(moviePlayer: PhotoMoviePlayer, prepared: Int, total: Int) {
                moviePlayerListener?.onPrepared()
                if (startAfterPrepare) {
                    mPhotoMoviePlayer.start()
                }
            }

            override fun onError(moviePlayer: PhotoMoviePlayer) {
                moviePlayerListener?.onError()
            }
        })
    }

    /**
     * Save to Mp4
     *
     * @param resolution StoryResolution
     */
    fun saveStoryAsMP4(soundPath: String?, resolution: StoryResolution) {
        isSuspended = false
        isStopped = false
        if (mHandlerThread != null) {
            if (mHandlerThread!!.isAlive) {
                mHandlerThread!!.quit()
                mHandlerThread = null
            }
        }
        // The GL view is paused around the dialog setup and resumed just before recording starts.
        glTextureView.onPause()
        pause()

        dialog = CustomProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            isIndeterminate = false
            setShowNumberProgress(true)
            setCancelable(false)
            setMessage(context.getString(R.string.title_savevideo))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The maximum is 100 because onRecordProgress sets the progress as a percentage.
            max = 100
        }
        dialog!!.show()

        glTextureView.onResume()
        recordVideo(soundPath, resolution)
    }

    private fun recordVideo(soundPath: String?, resolution: StoryResolution) {
        recorder = GLMovieRecorder(context)
        val fileName: String? = FileNameFilter.fileNameTextValidate(mStoryProject.currentTitleStory)
        file = FileUtils.initVideoFile(context, "${fileName}_%s.mp4")

        // The bit rate depends on the on-screen view size, not the output resolution: a 1080x1920
        // view has 2,073,600 pixels, which is over 1,500,000, so 8,000,000 is used.
        var bitRate = 4000000
        if (glTextureView.width * glTextureView.height > 1500000) {
            bitRate = 8000000
        }
        recorder?.configOutput(
            resolution.width,
            resolution.height,
            bitRate,
            16,
            1,
            file!!.absolutePath,
        )

        // Text positions and sizes are rescaled from view pixels to output pixels. With a 540 px
        // wide view and a 1080 px wide output, x values are scaled between those two widths.
        val photoList = mPhotoMovie?.photoSource?.photoDataList
        for (photoData in photoList!!) {
            photoData.isTransform = true
            for (textInfo in photoData.getArrayTextInfo()) {
                textInfo.transformX(glTextureView.width, resolution.width)
                textInfo.transformY(glTextureView.height, resolution.height)
                textInfo.transformTextSize(
                    glTextureView.width,
                    resolution.width)
                // While suspended, this blocks the calling thread in 500 ms steps; suspension and
                // cancelling are checked after each text item and after each photo.
                while(isSuspended){
                    Thread.sleep(500)
                    Thread.yield()
                }
                if(isStopped){
                    // Returning here leaves the recorder configured but never started.
                    return
                }
            }
            while(isSuspended){
                Thread.sleep(500)
                Thread.yield()
            }
            if(isStopped){
                return
            }
        }
        mMovieRenderer?.setPhotoMovie(mPhotoMovie)
        // A null or empty soundPath gives a recording without a music track.
        if (!TextUtils.isEmpty(soundPath)) {
            recorder?.setMusic(soundPath)
            musicPath = soundPath
        }
        recorder?.setDataSource(mMovieRenderer)
        recorder?.startRecord(onRecordListener)
    }

    private val onRecordListener: GLMovieRecorder.OnRecordListener =
        object : GLMovieRecorder.OnRecordListener {
            override fun onRecordProgress(recordedDuration: Int, totalDuration: Int) {
                // Posted to the main looper so the dialog is changed on the UI thread; for example
                // 4500 of 9000 recorded gives 0.5 × 100 = 50.
                Handler(Looper.getMainLooper()).post {
                    if (dialog != null) dialog!!.progress = (recordedDuration / totalDuration.toFloat() * 100).toInt()
                }
            }

            override fun onRecordFinish(success: Boolean) {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
                if (success) {
                    if (mSaveFileListener != null) mSaveFileListener?.onSuccess(file!!.absolutePath)
                    // Cleared so a later onStop does not delete the saved video; after a failure
                    // the file stays set, and onStop removes it.
                    file = null
                } else {
                    Toast.makeText(context.applicationContext, "Record error!", Toast.LENGTH_LONG)
                        .show()
                    if (mSaveFileListener != null) mSaveFileListener?.onFailed()
                }
                // Only a sound file whose path contains mixed_sound is removed from the cache;
                // other music paths are left as they are.
                if (musicPath != null && musicPath!!.contains("mixed_sound")) {
                    FileUtils.deleteCacheFile(musicPath)
                }
                if (recorder!!.audioRecordException != null) {
                    Logger.d(recorder?.audioRecordException.toString())
                }
            }
        }

    /**
     * Mirrors the player's prepare and timer events; the helper forwards each one and adds no
     * state of its own.
     */
    interface MoviePlayerListener {
        fun onPrepared()
        fun onError()
        fun onMovieUpdate(elapsedTime: Int)
        fun onMovieStarted()
        fun onMoviePaused()
        fun onMovieResumed()
        fun onMovieEnd()
    }

    /**
     * Exactly one of these is called for each recording that reaches onRecordFinish, and only if a
     * listener was set.
     */
    interface SaveFileListener {
        fun onSuccess(path: String)
        fun onFailed()
    }
}
