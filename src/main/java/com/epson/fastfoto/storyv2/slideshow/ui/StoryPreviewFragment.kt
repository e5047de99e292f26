/*
 * Drives the story preview screen: a GL texture plays the slideshow through MoviePlayerHelper,
 * while a seek bar, timers and an animated play/pause button follow its progress. Story data
 * arrives as LiveData from StoryMakingViewModel; each new project resizes the texture to its
 * aspect ratio, reads the duration and then hands off to StoryProjectReadyCallback. Saving can run
 * in two steps: when the music is not yet cached as a .wav, an encode job runs first and the work
 * observer resumes the save when it finishes; otherwise the MP4 is written at once. A successful
 * save stores the story and navigates to the player screen, or defers that navigation to onResume
 * if the app is in the background. Broadcast intents report recording, toolbar and save-button
 * changes to the hosting activity, and a single shared instance lives in the companion object.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.animation.Animator
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.work.WorkInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryPreviewBinding
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.helper.MoviePlayerHelper
import com.epson.fastfoto.storyv2.slideshow.helper.StoryMakingHelper
import com.epson.fastfoto.storyv2.slideshow.model.StoryOption
import com.epson.fastfoto.storyv2.slideshow.model.StoryOptionType
import com.epson.fastfoto.storyv2.slideshow.viewmodel.StoryMakingViewModel
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.extension.hideKeyboard
import com.epson.fastfoto.utils.extension.removeFromParentView
import com.epson.fastfoto.utils.extension.showKeyboard
import com.epson.fastfoto.utils.extension.showSnackBar
import com.zalverio.gst.photomovieviewer.photomovie.PhotoMoviePlayer
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import kotlin.math.ceil

/**
 * Takes the save listener through its constructor, so the instance is normally obtained through
 * getInstance; destroyInstance clears the listener again.
 */
class StoryPreviewFragment(private var onMovieReadyToSaveListener: OnMovieReadyToSaveListener?) :
    BaseVMFragment<StoryMakingViewModel>() {

    /**
     * onReadyToSave is fired from the seek-completed path, 300 ms after a seek, when isReadyToSave
     * has been set.
     */
    interface OnMovieReadyToSaveListener {
        fun onReadyToSave()
        fun getIsEditStory(): Boolean
    }

    /**
     * Set only when a drag on the seek bar paused running playback, so that onSeekCompleted
     * resumes playback afterwards.
     */
    private var isPauseTempo = false
    var isPrepareFirstTime: Boolean = false
    private var isExportVideo = false
    private var dialogMixSound: CustomProgressDialog? = null
    /**
     * Holds the id of a story saved while the app was in the background, so onResume can navigate
     * to it; -1 means nothing is pending.
     */
    private var videoSavedId: Int = -1
    var isStoryModified: Boolean = false

    companion object {
        private const val MAX_PROGRESS_SLIDE_SHOW = 100
        /**
         * Shared fragment kept between calls to getInstance until destroyInstance clears it.
         */
        private var instance: StoryPreviewFragment? = null
        private const val ROUND_MS = 500

        /**
         * Creates the fragment on the first call only; later calls return the same instance and
         * ignore the listener they pass.
         */
        fun getInstance(onMovieReadyToSaveListener: OnMovieReadyToSaveListener): StoryPreviewFragment? {
            if (instance == null) instance =
                StoryPreviewFragment(onMovieReadyToSaveListener)
            return instance
        }

        /**
         * Clears the listener first, so the discarded fragment no longer holds a reference to it.
         */
        fun destroyInstance() {
            instance?.onMovieReadyToSaveListener = null
            instance = null
        }
    }

    var currentStorySettings = ""
    /**
     * True from onStop until the next onResume; a save that finishes in this window defers its
     * navigation through videoSavedId.
     */
    private var isAppInBackground = false
    /**
     * Records in onPause that playback was running, so onResume can start it again.
     */
    private var isPlayingStory: Boolean = false
    /**
     * Set when the user confirms the interrupted-save dialog, so the next onStop refreshes the
     * story once more.
     */
    private var isCancelInterupt = false

    /**
     * Snapshot of the story settings taken in onCreate.
     */
    var savedSettings: String? = ""
    private var bottomSheetStoryOptionsAdapter: StoryOptionsAdapter? = null
    var bottomSheetStoryOptions: BottomSheetBehavior<*>? = null
    lateinit var storyProject: StoryProject
    var photoDataList: List<PhotoData>? = null
    private val listStoryOptions: ArrayList<StoryOption> = ArrayList()
    var moviePlayerHelper: MoviePlayerHelper? = null
    lateinit var binding: FragmentStoryPreviewBinding
    var musicPath: String? = ""
    var durationFormat: String = ""

    /**
     * True once playback or the seek bar has reached 100; initMoviePlayer and togglePlayPause read
     * it, and it is volatile because player callbacks may set it off the main thread.
     */
    @Volatile
    var isSeekToCompleted: Boolean = false

    /**
     * True from a successful title check in saveStory until the save succeeds, fails or is
     * cancelled; it keeps the preview paused after seeks and makes onPause pause the save work.
     */
    @Volatile
    private var isStorySaving: Boolean = false

    val mSaveStoryHelper = StoryMakingHelper()
    /**
     * Set from outside; the next completed seek consumes it, pausing the player and calling
     * onReadyToSave.
     */
    var isReadyToSave: Boolean = false
    /**
     * Built once, on the first resume after a save was interrupted, and shown again on later
     * resumes while saving is still flagged.
     */
    private var dialogInterupt: AlertDialog? = null

    /**
     * Caps the title at 100 characters: at exactly 100 the toast appears and the title is still
     * stored, while at 101 the toast appears and the view model keeps the previous title.
     */
    private val mAddTextChangeListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            val length: Int = p0!!.length
            if (length >= 100) {
                if (binding.edtTitleStory.hasFocus())
                    CommonUtil.showToast(
                        context?.applicationContext!!,
                        getString(R.string.message_input_title_over_100)
                    )
            }
            if (length <= 100) mViewModel.setCurrentTitle(p0.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    }

    /**
     * On the keyboard's Done action, drops focus from the title and hides the soft keyboard; any
     * other action returns false so default handling runs.
     */
    private val mOnEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
            if (p1 == EditorInfo.IME_ACTION_DONE) {
                p0?.clearFocus()
                val view: View? = p0
                val imm: InputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                return true
            }
            return false
        }

    }

    /**
     * Opens the menu screen for the tapped option, then pauses the preview and collapses the sheet
     * so playback does not continue behind the menu.
     */
    private val storyOptionsClickListener = object : StoryOptionsAdapter.OnStoryOptionClickListener {
        override fun onStoryOptionClick(position: Int) {

            // The adapter was built on this same listStoryOptions list, so an adapter position
            // indexes it directly.
            val storyOption: StoryOptionType? = listStoryOptions[position].storyOptionType

            when (storyOption) {
                StoryOptionType.MUSIC -> navController?.navigate(R.id.action_storyPreviewFragment_to_musicFragmentV2)
                StoryOptionType.TRANSITION -> navController?.navigate(R.id.action_storyPreviewFragment_to_transitionMenuFragment)
                StoryOptionType.KENBURN -> navController?.navigate(R.id.action_storyMakingFragment_to_storyKenBurnsV2)
                StoryOptionType.VIDEO_SHAPE -> navController?.navigate(R.id.action_storyPreviewFragment_to_videoShapeMenuFragment)
                StoryOptionType.DURATION -> navController?.navigate(R.id.action_storyPreviewFragment_to_durationMenuFragment)
                else -> {}
            }
            pausePreview()

            bottomSheetStoryOptions?.apply { state = BottomSheetBehavior.STATE_COLLAPSED }
        }

    }

    private val seekBarSlideShowChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        // Pauses playback for the drag and notes it in isPauseTempo so the seek completion can
        // resume.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            val isPlaying = moviePlayerHelper?.isPlaying()!!
            if (isPlaying) {
                moviePlayerHelper?.pause()
                isPauseTempo = true
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

            if (moviePlayerHelper != null && moviePlayerHelper?.getDuration() != null) {
                val videoDuration: Int = moviePlayerHelper!!.getDuration()!!.toInt()
                // Maps percent progress to milliseconds, for example 40 × 30000 / 100 = 12000 ms.
                val newPosition: Int = seekBar.progress * videoDuration / MAX_PROGRESS_SLIDE_SHOW
                Logger.d("progress:${seekBar.progress}/video duration:$videoDuration/newPosition:$newPosition")
                moviePlayerHelper?.seekTo(newPosition)
            }
            // Marks that the bar was released at its end, which togglePlayPause and
            // initMoviePlayer then read.
            isSeekToCompleted = seekBar.progress == MAX_PROGRESS_SLIDE_SHOW
        }

    }

    /**
     * While a seek runs, a spinner replaces the play button and DISABLE_SAVE_VIDEO is broadcast;
     * on completion the button, toolbar and ENABLE_SAVE_VIDEO are restored.
     */
    private val onSeekLoadingListener = object : PhotoMoviePlayer.OnSeekListener {
        override fun onSeekStarted() {
            // Posted to the view so the change runs on the UI thread, and is skipped when the view
            // is already gone.
            view?.post {
                binding.ibtnPlayPause?.isVisible = false
                binding.progressbarStory?.isVisible = true
            }
            activity?.sendBroadcast(Intent("DISABLE_SAVE_VIDEO"))
        }

        override fun onSeekCompleted() {
            // Resumes only a playback that the drag itself paused, and not when the seek landed at
            // the end of the movie.
            if (isPauseTempo && binding.seekBarPreviewSlideShow?.progress != MAX_PROGRESS_SLIDE_SHOW) {
                if (moviePlayerHelper?.isPlaying() == false) {
                    playAnimate()
                    moviePlayerHelper?.start()
                    isPauseTempo = false
                }
            }

            // Playback is allowed to continue only when the bar is short of the end, the player is
            // playing (or absent) and no save is running; in every other case it is paused here.
            val isAlmostPlaying =
                (binding.seekBarPreviewSlideShow.progress != MAX_PROGRESS_SLIDE_SHOW && (moviePlayerHelper == null || moviePlayerHelper?.isPlaying() == true)) && !isStorySaving
            if (!isAlmostPlaying) {
                pauseAnimate()
                moviePlayerHelper?.pause()
            }

            // Delayed so the ready-to-save hand-off runs after the resume or pause above has taken
            // effect.
            Handler().postDelayed({
                if (isReadyToSave) {
                    moviePlayerHelper?.pause()
                    onMovieReadyToSaveListener?.onReadyToSave()
                    isReadyToSave = false
                }
            }, 300)

            // Re-enables the toolbar disabled in onVisible, and fades out the thumbnail that
            // covers the texture until the first seek completes.
            activity?.runOnUiThread {
                view?.post {
                    binding.ibtnPlayPause?.isVisible = true
                    binding.progressbarStory?.isVisible = false
                    mToolbar?.setDisableToolbar(false)
                    val imageThumb = binding.imgThumpPrev
                    if (imageThumb.isVisible) {
                        TransitionManager.beginDelayedTransition(binding.frameGlTexture!!, Fade(Fade.OUT).apply {
                            duration = 300
                        })
                        imageThumb.isVisible = false
                    }
                }
            }
            activity?.sendBroadcast(Intent("ENABLE_SAVE_VIDEO"))
        }

    }

    /**
     * Player callbacks; only preparation, end and progress updates change state, the rest just
     * log.
     */
    private val mMoviePlayerListener = object : MoviePlayerHelper.MoviePlayerListener {
        // Keeps the screen on while previewing and broadcasts IN_FINISH_RECORD, then resets the
        // player through initMoviePlayer.
        override fun onPrepared() {
            Logger.d("onPrepared: ")
            activity?.runOnUiThread {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                binding.progressbarStory?.isInvisible = true
            }
            activity?.sendBroadcast(Intent("IN_FINISH_RECORD"))
            initMoviePlayer()
        }

        override fun onMoviePaused() {
            Logger.d("onMoviePaused: ")
        }

        override fun onMovieResumed() {
            Logger.d("onMovieResumed: ")
        }

        override fun onMovieStarted() {
            Logger.d("onMovieUpdate: ")
        }

        // At the end of the movie the player is paused and the play icon shown, rather than
        // looping.
        override fun onMovieEnd() {
            pauseAnimate()
            moviePlayerHelper?.pause()
        }

        override fun onMovieUpdate(elapsedTime: Int) {
            Logger.d("onMovieUpdate: ")
            // Rounds elapsed time up to whole seconds for the timer, for example 12300 ms becomes
            // 13000 ms.
            val currentTime = (ceil(elapsedTime.toDouble() / 1000).toInt()) * 1000L

            val timeFormat = DateUtils.formatHHMMSS(currentTime)
            binding.tvTimer?.text = String.format("%s", timeFormat)
            binding.tvTimerFull?.text = String.format("%s", durationFormat)

            moviePlayerHelper?.run {
                getDuration()?.let {
                    // Percent of the duration, rounded up: 12300 of 30000 ms gives 41.0, so
                    // progress 41.
                    val progress: Float = (elapsedTime.toFloat() / it.toInt()) * 100
                    binding.seekBarPreviewSlideShow.progress = ceil(progress.toDouble()).toInt()
                }
            }
            // Reaching 100 marks the movie as played to the end, the same flag a drag to the end
            // sets.
            if (binding.seekBarPreviewSlideShow.progress == MAX_PROGRESS_SLIDE_SHOW) {
                isSeekToCompleted = true
            }
        }

        override fun onError() {
            Logger.d("onError: ")
        }
    }

    /**
     * Creates the save dialog up front as an indeterminate, non-cancelable horizontal progress
     * dialog that saveStory shows while music is being encoded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedSettings = mViewModel.getCurrentStorySetting()
        dialogMixSound = CustomProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            isIndeterminate = true
            isShowNumberProgress = false
            setCancelable(false)
            setMessage(getString(R.string.mix_sound_message))
        }
    }

    override fun getLayoutId() = R.layout.fragment_story_preview

    override fun getTitle(): String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observers are registered against viewLifecycleOwner, so binding must own the lifecycle
        // before observeData runs.
        binding = FragmentStoryPreviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Loads the cached thumbnail into the cover image sized to the GL texture; when the image is
     * not laid out yet the load waits for its next layout.
     */
    fun loadThumbnailVideo() {
        val thumbnailUri = mViewModel.getThumbnailUri()
        if (!thumbnailUri.isNullOrEmpty()) {
            val requestOptions = with(RequestOptions()) {
                error(R.drawable.place_holder_image)
                placeholder(R.drawable.place_holder_image)
            }
            val thumbView = binding.imgThumpPrev
            if (thumbView.isLaidOut && !thumbView.isLayoutRequested) {
                Glide.with(this)
                    .load(thumbnailUri)
                    .signature(ObjectKey(File(thumbnailUri).lastModified() + File(thumbnailUri).length()))
                    .override(binding.glTexture.width, binding.glTexture.height)
                    .centerCrop().apply(requestOptions)
                    .into(thumbView)
            } else {
                thumbView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself first so the load runs only for the first layout change.
                        v?.removeOnLayoutChangeListener(this)
                        Glide.with(this@StoryPreviewFragment)
                            .load(thumbnailUri)
                            .signature(ObjectKey(File(thumbnailUri).lastModified() + File(thumbnailUri).length()))
                            .override(binding.glTexture.width, binding.glTexture.height)
                            .centerCrop().apply(requestOptions).into(thumbView)
                    }
                })
            }
        }
    }

    override fun observeData() {
        // Drops observers registered earlier for these owners, so calling observeData again does
        // not stack duplicate observers.
        mViewModel.outputWorkInfos.removeObservers(this)
        mViewModel.getStoryProject().removeObservers(viewLifecycleOwner)
        mViewModel.outputWorkInfos.observe(viewLifecycleOwner, converterObserver())
        // Each new story project shows the thumbnail cover, applies its aspect ratio and, once the
        // texture has been laid out, updates the timers and runs the ready callback.
        mViewModel.getStoryProject().observe(viewLifecycleOwner) { storyProject ->
            activity?.sendBroadcast(Intent("IN_BEGINING_RECORD"))
            binding.imgThumpPrev.isVisible = true
            this.storyProject = storyProject
            setResolution(mViewModel.getResolution()?.ratio!!) {
                if (this.storyProject.track != null) {
                    var elapsedTime: Int = 0

                    mViewModel.fetchDurationVideo(requireContext().applicationContext,
                        this.storyProject.videoPath,
                        this.storyProject.musicPath,
                        this.storyProject.photoDataList,
                        this.storyProject.resolution,
                        callback = {
                            var second = (it / 1000f)
                            second = ceil(second)
                            elapsedTime = (second * 1000).toInt()
                        })
                    musicPath = this.storyProject.musicPath
                    durationFormat = DateUtils.formatHHMMSS(elapsedTime.toLong())
                    binding.tvTimer?.text = String.format("%s", durationFormat)
                    val timeFormat: String = DateUtils.formatHHMMSS(0)
                    binding.tvTimerFull?.text = String.format("%s", timeFormat)
                }
                StoryProjectReadyCallback(this, this.storyProject).invoke()
            }
        }
    }

    /**
     * Builds the player and wires all controls; the player is created with startAfterPrepare
     * false, so onPrepared leaves it paused at position 0.
     */
    override fun initView() {

        // Hooks every non-text view in the scroll tree to dismiss the keyboard on touch.
        binding.nestedScrollStoryPreview.setupUI()

        with(binding.edtTitleStory) {
            onPrepare()
        }

        moviePlayerHelper = MoviePlayerHelper(
            requireContext(),
            binding.glTexture,
            mMoviePlayerListener,
            startAfterPrepare = false
        )
        // The view model gets the same helper, so its save and mix calls drive this player.
        mViewModel.setMoviePlayerHelper(moviePlayerHelper!!)
        moviePlayerHelper!!.setOnSeekLoadingListener(onSeekLoadingListener)
        binding.seekBarPreviewSlideShow.setOnSeekBarChangeListener(seekBarSlideShowChangeListener)


        initBottomSheetExtension()

        binding.ibtnPlayPause.setOnClickListener {
            checkTogglePlayPause()
        }

        binding.btnStoryOptions.setOnClickListener {
            binding.bottomSheetStory.btnBackStoryOptions.isInvisible = true

            // Acts as a toggle: any state other than collapsed collapses the sheet, and a
            // collapsed sheet reloads the main options before expanding.
            if (bottomSheetStoryOptions?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetStoryOptions?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                setListBottomMainStoryOptions()
                bottomSheetStoryOptions?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Tapping the video while it plays briefly reveals the pause button; it does not toggle
        // playback.
        binding.glTexture.setOnClickListener {
            val isPlaying = moviePlayerHelper?.isPlaying()!!
            if (isPlaying) {
                setVisiblePauseButton()
            }
        }

        binding.bottomSheetStory.btnCloseOption.setOnClickListener {
            bottomSheetStoryOptions?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The Save button is shown disabled; onSeekCompleted enables the toolbar once the first seek
     * has finished.
     */
    override fun onVisible() {
        super.onVisible()
        mToolbar?.setDisplayDoneBtn(getString(R.string.save), true)
        mToolbar?.setDisableToolbar(true)
    }

    /**
     * A save cancelled from the interrupt dialog asks for one more refresh here, then clears the
     * flag so it happens only once.
     */
    override fun onStop() {
        isAppInBackground = true
        if (isCancelInterupt) {
            mViewModel.refreshStory()
            isCancelInterupt = false
        }
        super.onStop()
    }

    override fun onPause() {
        // Remembered before pausing, because the pause below would make isPlaying false.
        if (moviePlayerHelper?.isPlaying()!!) isPlayingStory = true

        binding.glTexture?.onPause()

        pauseAnimate()
        moviePlayerHelper?.onPause()
        if (isStorySaving) {
            mViewModel.pause()
        }
        super.onPause()
    }

    /**
     * Restarts playback that was running before onPause, then handles any deferred navigation and
     * any save that was interrupted while away.
     */
    override fun onResume() {
        super.onResume()
        isAppInBackground = false
        binding.glTexture?.onResume()
        if (isPlayingStory) {
            playAnimate()
            moviePlayerHelper?.start()
            isPlayingStory = false
        }

        // Completes navigation for a story saved while in the background; the sentinel is reset so
        // it runs once.
        if (videoSavedId != -1) {
            clearAndBackPrevStory(videoSavedId)
            videoSavedId = -1
        }

        // A save still flagged on return was paused in onPause, so the user is told it was
        // interrupted.
        if (isStorySaving) {
            if (dialogInterupt == null) {
                dialogInterupt = DialogUtils.showConfirmDialogYesOnly(
                    requireContext(), "", getString(R.string.title_story_save_interrupt)
                ) { dialog, _ ->
                    activity?.sendBroadcast(Intent("IN_BEGINING_RECORD"))
                    mViewModel.stop()
                    moviePlayerHelper?.onStop()
                    isStorySaving = false
                    binding.ibtnPlayPause?.isInvisible = true
                    binding.progressbarStory?.isVisible = true
                    initToolBar()
                    if (dialogMixSound?.isShowing == true) dialogMixSound?.dismiss()
                    isCancelInterupt = true
                    // Gives the stop 3000 ms to settle, then refreshes unless something already
                    // refreshed, and resets isRefreshed for the next time.
                    Handler().postDelayed({
                        if (!mViewModel.isRefreshed) mViewModel.refreshStory()
                        mViewModel.isRefreshed = false
                    }, 3000)
                }
            }
            if (dialogInterupt?.isShowing == false) dialogInterupt?.show()
        }
    }

    /**
     * Always leaves the player paused at position 0 unless the previous run had reached the end,
     * in which case playback starts and the end flag is cleared; a failing seek is swallowed by
     * runCatching.
     */
    private fun initMoviePlayer() {
        moviePlayerHelper?.pause()
        pauseAnimate()

        if (isSeekToCompleted) {
            moviePlayerHelper?.start()
            playAnimate()
            isPrepareFirstTime = false
            isSeekToCompleted = false
        }
        kotlin.runCatching {
            moviePlayerHelper?.seekTo(0)
        }
    }

    /**
     * Guarded by isAdded because requireActivity throws once the fragment is detached.
     */
    private fun initToolBar() {
        if (isAdded) {
            requireActivity().sendBroadcast(Intent("INIT_TOOLBAR"))
        }
    }

    /**
     * Releases the player and detaches the GL view before the view goes away, and drops the
     * adapter listener and sheet references tied to this view.
     */
    override fun onDestroyView() {
        activity?.sendBroadcast(Intent("IN_FINISH_RECORD"))
        moviePlayerHelper?.pause()
        moviePlayerHelper?.release()
        binding.glTexture.removeFromParentView()
        moviePlayerHelper = null
        bottomSheetStoryOptionsAdapter?.storyOptionClickListener = null
        bottomSheetStoryOptionsAdapter = null
        bottomSheetStoryOptions = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    /**
     * Pauses both the player and the button icon, for callers outside this fragment.
     */
    fun pausePreview() {
        moviePlayerHelper?.pause()
        pauseAnimate()
    }

    /**
     * Reacts only to the first WorkInfo; CANCELLED is checked first because it also counts as
     * finished, so a cancelled encode never continues the save.
     */
    private fun converterObserver(): Observer<List<WorkInfo>> {
        return Observer {
            if (it.isNotEmpty()) {
                Logger.d("workInfo state is ${it[0].state}")

                if (it[0].state == WorkInfo.State.CANCELLED) {
                    mViewModel.deleteCacheMusicEndcoded()
                    mViewModel.refreshStory()

                } else if (isExportVideo && it[0].state.isFinished) {
                    isExportVideo = false
                    if (isStorySaving) {
                        dialogMixSound?.dismiss()
                        mixSoundAndSaveVideo()
                    }
                }
            } else {
                Logger.w("listWorkInfo is empty")
            }
        }
    }

    /**
     * Returns false, and does nothing else, when the title is blank; otherwise it starts the save
     * and returns true even when the save waits for music encoding.
     */
    fun saveStory(): Boolean {
        if (checkEmptyTitle(binding.edtTitleStory)) {
            return false
        }

        // Set before any pausing so seek callbacks keep the preview paused while the save runs.
        isStorySaving = true
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.glTexture?.onPause()
        moviePlayerHelper?.pause()
        pauseAnimate()
        hideKeyboard()

        if (!musicPath.isNullOrEmpty()) {
            val path = activity?.cacheDir?.absolutePath
            // The encoded music is expected in the cache directory as the track's file name plus
            // .wav, the same path mixSoundAndSaveVideo checks.
            val cacheTemPath = path + "/" + FileUtils.getFileNameFromURI(musicPath!!) + ".wav"

            if (FileUtils.isExistsFile(cacheTemPath)) {
                mixSoundAndSaveVideo()
            } else {
                // With earlier work present, a new encode starts only if that work is not already
                // running; either way the observer will continue the save when the work finishes.
                mViewModel.outputWorkInfos.value.orEmpty().let {
                    if (it.isNotEmpty()) {
                        Logger.d("it[0].state = ${it[0].state}")
                        if (it[0].state != WorkInfo.State.RUNNING) {
                            musicPath = storyProject.track?.path
                            mViewModel.runEncodeMusicPath(musicPath)
                        }
                        isExportVideo = true

                        if (dialogMixSound?.isShowing == false) dialogMixSound?.show()

                    } else {
                        // With no work history yet, encoding starts directly; the progress dialog
                        // is not shown on this path.
                        musicPath = storyProject.track?.path
                        mViewModel.runEncodeMusicPath(musicPath)
                        isExportVideo = true
                    }
                }

            }
        } else {
            // Without music there is nothing to encode, so the video is written straight away.
            mixSoundAndSaveVideo()
        }
        return true
    }

    /**
     * Binds the sheet behavior and adapter to listStoryOptions and fills it with the main options;
     * the back button returns from a sub-list to that main list.
     */
    private fun initBottomSheetExtension() {
        bottomSheetStoryOptions = BottomSheetBehavior.from(binding.bottomSheetStory.bottomSheetStoryOptionsLayout)
        bottomSheetStoryOptionsAdapter = StoryOptionsAdapter(listStoryOptions)
        binding.bottomSheetStory.bottomSheetRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.bottomSheetStory.bottomSheetRecycler.adapter = bottomSheetStoryOptionsAdapter
        setListBottomMainStoryOptions()

        binding.bottomSheetStory.btnBackStoryOptions.setOnClickListener {
            bottomSheetStoryOptionsAdapter?.storyOptionClickListener = null
            setListBottomMainStoryOptions()
            binding.bottomSheetStory.btnBackStoryOptions.isInvisible = true
        }
    }

    /**
     * Without narration the MP4 is written by the player, with the encoded .wav when it exists and
     * the raw track path otherwise; with narration the view model mixes sound using the movie
     * duration.
     */
    private fun mixSoundAndSaveVideo() {
        val narrationList = mViewModel.getSingleNarrationList()
        val overallList = mViewModel.getOverallNarrationList()
        if (narrationList.isEmpty() && overallList.isEmpty()) {
            //merge to MP4 file
            with(mViewModel.getStoryProject().value) {
                val filePath =
                    this?.track?.path ?: ""
                val musicEncoded = File(
                    FastFotoApplication.INSTANCE.cacheDir.absolutePath + "/" + FileUtils.getFileNameFromURI(
                        filePath
                    ) + ".wav"
                )

                if (musicEncoded.exists()) {

                    moviePlayerHelper?.saveStoryAsMP4(
                        musicEncoded.path,
                        mViewModel.getStoryProject().value?.resolution!!
                    )
                } else {
                    moviePlayerHelper?.saveStoryAsMP4(
                        mViewModel.getStoryProject().value?.track?.path,
                        resolution = mViewModel.getStoryProject().value?.resolution!!
                    )
                }
            }

        } else {
            moviePlayerHelper?.getDuration()?.toInt()?.let {
                activity?.let { it1 -> mViewModel.mixSoundAndSaveMP4(requireContext(), it, it1) }
            }
        }

        // On success the story is stored under the current title and project key, and the returned
        // id drives navigation now or on resume; on failure the saving flag is cleared, the
        // toolbar reset and the story refreshed.
        moviePlayerHelper?.setSaveFileListener(object : MoviePlayerHelper.SaveFileListener {
            override fun onSuccess(path: String) {
                activity?.showSnackBar("Video save to path:$path", 5000)

                val id = mViewModel.saveStory(
                    path,
                    mViewModel.getCurrentTitle(),
                    mViewModel.getStoryProject().value?.storyProjectKey!!
                )

                if (isAppInBackground) {
                    // Deferred to onResume because navigating while the app is in the background
                    // is postponed.
                    videoSavedId = id?.toInt()!!
                } else {
                    clearAndBackPrevStory(id?.toInt()!!)
                }
                isStorySaving = false
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onFailed() {
                isStorySaving = false
                initToolBar()
                mViewModel.refreshStory()
            }

        })
    }

    /**
     * Navigates to the player with the saved story id and project key, then clears the view model
     * and drops the shared instance so the next story gets a new fragment.
     */
    private fun clearAndBackPrevStory(id: Int) {
        mViewModel.clearPhotoData()

        val bundle = Bundle()
        bundle.putInt("KEY_ID_STORY", id)
        // The project key is read before mViewModel.destroy below, while the project is still
        // present.
        bundle.putString("KEY_STORY_PROJECT_KEY", mViewModel.getStoryProject().value?.storyProjectKey!!)
        navController?.navigate(
            R.id.action_storyMakingFragment_to_storyPlayerFragment,
            bundle
        )
        mViewModel.clearPhotoData()
        mViewModel.destroy()

        destroyInstance()
    }

    /**
     * Applies the aspect ratio through a cloned ConstraintSet, then waits for the texture's next
     * layout so the view model receives its real size before onSuccess runs.
     */
    private fun setResolution(ratio: String?, onSuccess: () -> Unit) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.frameGlTexture)
        constraintSet.setDimensionRatio(R.id.gl_texture, ratio)
        constraintSet.applyTo(binding.frameGlTexture)
        binding.glTexture.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on the first call so later layouts do not repeat the setup.
                view?.removeOnLayoutChangeListener(this)
                val glTextureView = view as GLTextureView
                mViewModel.updateGlTexture(glTextureView)
                // After a resolution change, text is rescaled to the new size before continuing,
                // and the flag is cleared so later layouts skip this step.
                if (storyProject.isChangeResolution) {
                    mViewModel.updateTextByResolution(glTextureView.width.toFloat(), glTextureView.height.toFloat()) {
                        onSuccess()
                    }
                    storyProject.isChangeResolution = false
                } else {
                    onSuccess()
                }
            }
        })
    }

    /**
     * Resets the sheet title, refills the shared list in place and reattaches the click listener,
     * which the back button removed.
     */
    private fun setListBottomMainStoryOptions() {
        binding.bottomSheetStory.tvBottomSheetTitle.text = context?.getString(R.string.story_options_title)
        bottomSheetStoryOptionsAdapter?.isVisibleExploreMenu = true

        listStoryOptions.clear()
        listStoryOptions.addAll(mViewModel.getListStoryOptions(requireContext()))
        bottomSheetStoryOptionsAdapter?.storyOptionClickListener = storyOptionsClickListener
        bottomSheetStoryOptionsAdapter?.notifyDataSetChanged()
    }

    /**
     * A true result from togglePlayPause shows the play icon through pauseAnimate; false, or a
     * null helper, runs playAnimate.
     */
    private fun checkTogglePlayPause() {
        if (moviePlayerHelper?.togglePlayPause(isSeekToCompleted) == true) {
            pauseAnimate()
        } else {
            playAnimate()
        }
    }

    /**
     * Fades the button fully in over 400 ms with no delay and switches to the play icon as the
     * animation starts.
     */
    fun pauseAnimate() {
        activity?.runOnUiThread {
            with(binding.ibtnPlayPause) {
                clearAnimation()
                animate()
                    .alpha(1.0f)
                    .setDuration(400)
                    .setStartDelay(0)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                        override fun onAnimationEnd(animation: Animator?) {

                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                            setImageResource(R.drawable.preview_play)
                        }

                    }).start()
            }
        }
    }

    /**
     * Shows the pause icon, fades in over 400 ms, holds for 1000 ms, fades out, then fades back in
     * with the play icon.
     */
    private fun setVisiblePauseButton() {
        activity?.runOnUiThread {
            with(binding.ibtnPlayPause) {
                clearAnimation()
                animate()
                    .alpha(1.0f)
                    .setDuration(400)
                    .setStartDelay(0)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                        override fun onAnimationEnd(animation: Animator?) {

                            binding.ibtnPlayPause.animate()
                                .alpha(0.0f)
                                .setDuration(400)
                                .setStartDelay(1000)
                                .setListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator?) {

                                    }

                                    override fun onAnimationEnd(animation: Animator?) {

                                        binding.ibtnPlayPause.animate()
                                            .alpha(1.0f)
                                            .setDuration(400)
                                            .setStartDelay(0)
                                            .setListener(object : Animator.AnimatorListener {
                                                override fun onAnimationRepeat(animation: Animator?) {

                                                }

                                                override fun onAnimationEnd(animation: Animator?) {

                                                }

                                                override fun onAnimationCancel(animation: Animator?) {
                                                }

                                                override fun onAnimationStart(animation: Animator?) {
                                                    setImageResource(R.drawable.preview_play)
                                                }

                                            }).start()
                                    }

                                    override fun onAnimationCancel(animation: Animator?) {
                                    }

                                    override fun onAnimationStart(animation: Animator?) {
                                        setImageResource(R.drawable.preview_pause)
                                    }

                                }).start()
                        }


                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                            setImageResource(R.drawable.preview_pause)
                        }

                    }).start()
            }
        }
    }

    /**
     * Shows the pause icon fully opaque at once, then fades it out over 400 ms after a 1000 ms
     * delay, so it vanishes while the movie plays.
     */
    fun playAnimate() {
        activity?.runOnUiThread {
            with(binding.ibtnPlayPause) {
                clearAnimation()
                setImageResource(R.drawable.preview_pause)
                alpha = 1.0f
                animate()
                    .alpha(0.0f)
                    .setDuration(400)
                    .setStartDelay(1000)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                        override fun onAnimationEnd(animation: Animator?) {

                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                            setImageResource(R.drawable.preview_pause)
                        }

                    }).start()
            }
        }
    }

    /**
     * Treats whitespace-only text as empty; shows the error dialog unless it is already up and
     * moves focus to the field, returning true when the title is missing.
     */
    private fun checkEmptyTitle(edtTitleStory: EditText): Boolean {
        if (TextUtils.isEmpty(edtTitleStory.text.toString().trim())) {
            if (!mDialog.isShowing) {
                mDialog.show()
            }
            edtTitleStory.requestFocus()
            return true
        }

        return false
    }

    /**
     * Walks the view tree recursively; ViewGroups get the listener too, since only EditText views
     * are skipped.
     */
    private fun View.setupUI() {
        // Set up touch listener for non-text box views to hide keyboard.
        if (this !is EditText) {
            setOnTouchListener { _, _ ->
                this@StoryPreviewFragment.hideKeyboard()
                binding.edtTitleStory.clearFocus()
                checkEmptyTitle(binding.edtTitleStory)
                // Returning false leaves the touch unconsumed, so the view still handles it
                // normally.
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val innerView = getChildAt(i)
                innerView.setupUI()
            }
        }
    }

    /**
     * Fills the field from the view model before attaching the watcher, then limits its width to
     * the screen width minus 44 dp, for example 1080 − 132 = 948 px at density 3.
     */
    private fun EditText.onPrepare() {
        clearComposingText()
        setText(mViewModel.getCurrentTitle())
        setRawInputType(1)
        addTextChangedListener(mAddTextChangeListener)
        setOnEditorActionListener(mOnEditorActionListener)

        val dm = context?.resources?.displayMetrics
        val screenWidth = dm?.widthPixels
        val buttonWidthPlus32pt = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, dm)
        if (screenWidth != null) {
            maxWidth = screenWidth - buttonWidthPlus32pt.toInt()
        }
    }

    /**
     * Built on first use, so it needs an attached context then; its action dismisses it and
     * reopens the keyboard on the title field.
     */
    private val mDialog by lazy {
        val context = requireContext()
        DialogUtils.showConfirmDialogWithNoAction(
            context,
            context.getString(R.string.title_dialog_error_title),
            context.getString(R.string.message_leave_empty_title),
            { dialog, _ ->
                dialog.dismiss()
                binding.edtTitleStory.showKeyboard()
            },
            null,
            false
        )
    }
}
