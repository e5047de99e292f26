/*
 * Plays a story video full screen with a seek bar, elapsed and total time labels, and one button
 * that toggles play and pause. initView reads the video URI and a start offset from the fragment
 * arguments. Once the video is prepared, the prepared listener seeks to that offset, sizes the
 * seek bar to the duration and starts playback. While playing, a runnable re-posts itself on the
 * handler every 500 ms to copy the current position into the seek bar, the time label and the view
 * model. Pausing by button, completion, closing, back press, onPause and view teardown remove it.
 * The button fades out a second after playback starts and fades back in on pause, completion, or a
 * tap on the video frame.
 */
package com.epson.fastfoto.storyv2.player.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryPlayerFullscreenBinding
import com.epson.fastfoto.storyv2.player.viewmodel.StoryPlayerViewModel
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.NumberUtils
import com.epson.fastfoto.utils.StoreReview
import com.epson.fastfoto.utils.extension.hideKeyboard
import com.epson.fastfoto.utils.TAG

class StoryPlayerFullScreenFragment : BaseVMFragment<StoryPlayerViewModel>() {

    private lateinit var binding: FragmentStoryPlayerFullscreenBinding

    /**
     * Only set to true in the prepared listener and never reset, so stopping the polling loop
     * depends on removeCallbacks rather than on this flag.
     */
    private var mIsUpdateProgress = false
    /**
     * Start position in milliseconds. initView adds 500 to it, the prepared listener resets it to
     * 0 if it reaches the duration, and onPause overwrites it with the current position.
     */
    private var storyProgress: Int = 0
    private var videoUri: String? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * every runnable here is posted to it.
     */
    private val handler = Handler()

    private val mRunnable: Runnable = object : Runnable {

        // Each pass copies the current position into three places, so at 61000 ms the label shows
        // formatHHMMSS(61000). It reschedules itself only once the flag is true.
        override fun run() {
            binding.seekBarPlayStory.progress = binding.myStoryVideo.currentPosition
            mViewModel.currentPosition = binding.myStoryVideo.currentPosition
            binding.currentDuration.text =
                DateUtils.formatHHMMSS(binding.myStoryVideo.currentPosition)
            if (mIsUpdateProgress) {
                handler.postDelayed(this, 500)
            }
        }
    }

    private val mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Seeks only when the finger lifts, not while dragging. Releasing at or past the
            // duration shows the play button, and the video still seeks there.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar?.progress!! >= binding.myStoryVideo.duration) {
                    setVisiblePlayButton()
                }
                binding.myStoryVideo.seekTo(binding.seekBarPlayStory.progress)
                binding.currentDuration.text =
                    DateUtils.formatHHMMSS(binding.seekBarPlayStory.progress)
            }
        }

    /**
     * Shared by the play button and the close button, told apart by reference identity.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (view === binding.btnPlayVideoStory) {
            if (binding.myStoryVideo.isPlaying) {
                binding.myStoryVideo.pause()
                // Stops polling so the seek bar holds still while paused; playVideo re-posts the
                // runnable.
                handler.removeCallbacks(mRunnable)
                setVisiblePlayButton()
            } else {
                playVideo()
                setInVisiblePlayButton()
            }
        } else if (view === binding.ibtnCloseStoryPlayer) {
            handler.removeCallbacks(mRunnable)
            // The runnable is removed before leaving so it cannot touch the binding after the view
            // is gone.
            navController?.popBackStack()
        }
    }

    /**
     * Fades the button to full opacity over 400 ms, switching to the play icon and making it
     * visible when the fade starts.
     */
    private fun setVisiblePlayButton() {
        binding.btnPlayVideoStory.clearAnimation()
        binding.btnPlayVideoStory.animate().alpha(1f).setDuration(400).setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.btnPlayVideoStory.setImageResource(R.drawable.story_option_voice_play)
                    binding.btnPlayVideoStory.visibility = View.VISIBLE
                }
            }).start()
    }

    /**
     * Shows the pause icon the same way, then at fade start hands off to setInVisiblePlayButton,
     * so the icon is visible for about a second and then fades away again.
     */
    private fun setVisiblePauseButton() {
        binding.btnPlayVideoStory.clearAnimation()
        binding.btnPlayVideoStory.animate().alpha(1f).setDuration(400).setStartDelay(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.btnPlayVideoStory.setImageResource(R.drawable.preview_pause)
                    binding.btnPlayVideoStory.visibility = View.VISIBLE
                    setInVisiblePlayButton()
                }
            }).start()
    }

    override fun getTitle(): String?
        = null

    override fun getLayoutId() = R.layout.fragment_story_player_fullscreen

    override fun observeData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoryPlayerFullscreenBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        setupUI(binding.mainPlayStory)
        videoUri = arguments?.getString("KEY_VIDEO_URI_STORY_PLAYER", "")
        val titleStory = arguments?.getString("")
        // The !! requires an arguments bundle and throws without one.
        storyProgress = arguments?.getInt("KEY_STORY_PROGRESS", 0)!!
        binding.myStoryVideo.setVideoURI(Uri.parse(videoUri))
        // For example, a saved 10000 becomes 10500; if that reaches the duration, the prepared
        // listener restarts from 0.
        storyProgress += 500

        binding.tvTitleStoryPlayer.text = titleStory
        binding.tvTitleStoryPlayer.isSelected = true

        // onPrepare attaches the listener only to a SeekBar, so on the button it has no effect.
        binding.btnPlayVideoStory.onPrepare()
        binding.seekBarPlayStory.onPrepare()

        binding.frameVideo.setOnClickListener {
            if (binding.myStoryVideo.isPlaying) setVisiblePauseButton()
        }

        binding.btnPlayVideoStory.setOnClickListener(mOnClickListener)
        binding.ibtnCloseStoryPlayer.setOnClickListener(mOnClickListener)

        // The seek bar max is set to the duration, so its progress units are milliseconds. For
        // example, an offset of 10500 in a 60000 ms video seeks to 10500, and 60500 seeks to 0.
        binding.myStoryVideo.setOnPreparedListener { mp ->
            if (storyProgress >= mp.duration) {
                storyProgress = 0
            }
            mp.seekTo(storyProgress)
            binding.currentDuration.text = DateUtils.formatHHMMSS(storyProgress)
            binding.tvMaxDuration.text = DateUtils.formatHHMMSS(mp.duration)
            binding.seekBarPlayStory.max = mp.duration
            playVideo()
            // playVideo has already posted the runnable, but it runs later on the looper and sees
            // this flag as true, so the 500 ms loop continues.
            mIsUpdateProgress = true
        }

        // Pins the seek bar and the label to the full duration, stops polling, and shows the play
        // button.
        binding.myStoryVideo.setOnCompletionListener { mp ->
            mViewModel.currentPosition = mp.duration
            binding.seekBarPlayStory.progress = mp.duration
            binding.currentDuration.text = DateUtils.formatHHMMSS(mp.duration)
            handler.removeCallbacks(mRunnable)
            mp.pause()
            setVisiblePlayButton()
        }

        // This first call happens before preparation; the prepared listener calls playVideo again
        // once the duration is known.
        playVideo()
        setInVisiblePlayButton()
    }

    override fun onPause() {
        // The position is saved in both the view model and storyProgress, which the prepared
        // listener reads if the video prepares again.
        mViewModel.currentPosition = binding.myStoryVideo.currentPosition
        storyProgress = binding.myStoryVideo.currentPosition
        handler.removeCallbacks(mRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only the pause icon's show-then-fade runs here; playback is not restarted by this
        // method.
        setVisiblePauseButton()
    }

    override fun onBackPressed(): Boolean {
        handler.removeCallbacks(mRunnable)
        return true
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setDisplayToolBar(false)
    }

    override fun onDestroyView() {
        // Logs only when showStoreReviewDialog reports true.
        if (StoreReview(context).showStoreReviewDialog(false)) {
            Log.d(TAG, "show store review guidance...")
        }
        handler.removeCallbacks(mRunnable)
        // Restores the toolbar that onVisible hides.
        mToolbar?.setDisplayToolBar(true)
        super.onDestroyView()
    }

    /**
     * Recursively gives every non-EditText view in the tree a touch listener that hides the
     * keyboard. It returns false so the touch still reaches the view, but it replaces any touch
     * listener the view already had.
     */
    private fun setupUI(view: View) {
        // close virtual keyboard
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                this@StoryPlayerFullScreenFragment.hideKeyboard()
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView: View = view.getChildAt(i)
                this@StoryPlayerFullScreenFragment.setupUI(innerView)
            }
        }
    }

    private fun updateTimeVideo() {
        handler.post(mRunnable)
    }

    private fun View.onPrepare() {
        if (this is SeekBar) {
            setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        }
    }

    private fun playVideo() {
        val video = binding.myStoryVideo
        video.visibility = View.VISIBLE
        // Position and duration are rounded the same way before comparing. If playback sits at the
        // end, it seeks to 0 before starting, so play restarts from the beginning.
        val currentPositionMs = NumberUtils.roundHalfUpMs(video.currentPosition.toLong())
        val durationMs = NumberUtils.roundHalfUpMs(video.duration.toLong())
        if (currentPositionMs >= durationMs) {
            video.seekTo(0)
            video.pause()
        }
        video.start()
        updateTimeVideo()
    }

    /**
     * Shows the pause icon fully opaque, waits 1000 ms, fades it to 0 over 400 ms, and sets it to
     * GONE when the fade ends.
     */
    fun setInVisiblePlayButton() {
        binding.btnPlayVideoStory.clearAnimation()
        binding.btnPlayVideoStory.setImageResource(R.drawable.preview_pause)
        binding.btnPlayVideoStory.alpha = 1f
        binding.btnPlayVideoStory.animate().alpha(0f).setDuration(400).setStartDelay(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.btnPlayVideoStory.visibility = View.GONE
                }
            }).start()
    }
}
