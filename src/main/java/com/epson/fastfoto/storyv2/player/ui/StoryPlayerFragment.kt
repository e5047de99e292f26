/*
 * Shows a story's saved video inline with a seek bar, and lets the user open it full screen, edit
 * the story or delete it. initView reads the sample flag and story id from the arguments, gets the
 * title and video path from the view model, and wires the video view, seek bar and play button. It
 * relies on the binding that onCreateView inflates. The playback position goes to the view model
 * in onPause and is applied again when the video is prepared. Deletion runs from the share
 * toolbar's bottom sheet, through a confirm dialog, to the view model, and then pops back.
 */
package com.epson.fastfoto.storyv2.player.ui

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.custom.BottomSheetShareDialog.OnClickDeleteListener
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryPlayerBinding
import com.epson.fastfoto.storyv2.player.viewmodel.StoryPlayerViewModel
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.NumberUtils
import com.epson.fastfoto.utils.extension.hideKeyboard

class StoryPlayerFragment : BaseVMFragment<StoryPlayerViewModel>() {

    private lateinit var binding: FragmentStoryPlayerBinding
    private lateinit var titleStory: String
    private var idStory: Int? = null

    private var videoUri: String? = null
    private var isStoryExample: Boolean? = false
    /**
     * Last seek-bar position in milliseconds, because the bar's max is set to the video duration.
     * This value is handed to the full-screen player.
     */
    private var mStoryProgress = 0

    private val mOnSeekBarChangeListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Records every change, including ones not made by the user, so the full-screen
            // hand-off always gets the latest position.
            mStoryProgress = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The video seeks only when the drag ends, not at each step of it.
            binding.myStoryVideo.seekTo(binding.seekBarPlayStory.progress)
            // Progress is converted to seconds, rounded, truncated to a Long and multiplied back,
            // so the label time is always a multiple of 1000 ms. For example, 12600 ms is passed
            // in as 12.6.
            val time = NumberUtils.roundHalfUp(binding.seekBarPlayStory.progress.toDouble() / 1000f).toLong() * 1000L
            binding.currentDuration.text = DateUtils.formatHHMMSS(time)
        }
    }

    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        if (v == binding.btnPlayVideoStory) {
            val data = Bundle()
            data.putString("KEY_VIDEO_URI_STORY_PLAYER", videoUri)
            data.putString("", titleStory)
            data.putInt("KEY_STORY_PROGRESS", mStoryProgress)
            // Navigates by action id with a hand-built bundle carrying the URI and the progress
            // under KEY_STORY_PROGRESS.
            navController?.navigate(R.id.action_storyPlayerFragment_to_storyPlayerFullScreenFragment, data)
        }
    }


    /**
     * Attached to the share toolbar in initView.
     */
    private val onDeleteVideo = object : OnClickDeleteListener {
        override fun onDeleteItemClick() {
            val args = arguments
            if (args != null) {
                // Read again from the arguments rather than from the idStory field. It is 0 if the
                // key is missing.
                val idStory = args.getInt("KEY_ID_STORY")
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.title_remove_story),
                    getString(R.string.message_remove_story),
                    { _, _ ->
                        val isSuccess = mViewModel.removeStory(idStory)
                        // Photos are deleted, the sheet is hidden and the screen is popped only
                        // when the story removal reports success.
                        if (isSuccess) {
                            val keyStory = arguments?.getString("KEY_STORY_PROJECT_KEY")
                            mViewModel.deletePhotoIncludeTextInStory(keyStory!!)
                            binding.shareToolbar.hideDialog()
                            navController?.popBackStack()
                        }
                    },
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStoryPlayerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mToolbar?.setDisplayEditBtn(getString(R.string.edit), true) {
            checkEditStory()
        }
        // The title is looked up again on each resume, so a title changed on the edit screen shows
        // on return.
        mToolbar?.setTitle(mViewModel.getTitleStory(idStory!!))
        view?.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        binding.shareToolbar.hideDialog()
        // Removes the edit button that onResume added, so it does not stay on the toolbar after
        // this screen stops.
        mToolbar?.setDisplayEditBtn(null, false, null)
        view?.visibility = View.INVISIBLE
    }

    override fun onBackPressed(): Boolean = true

    override fun getTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_player
    }

    override fun initView() {

        setupUI(binding.mainPlayStory)

        isStoryExample = arguments?.getBoolean("KEY_STORY_EXAMPLE", false)
        // Both values stay null when the fragment has no arguments. Otherwise missing keys default
        // to false and 0.
        idStory = arguments?.getInt("KEY_ID_STORY", 0)

        // The sample story uses a fixed string title instead of a view-model lookup.
        titleStory = if (isStoryExample!!) {
            getString(R.string.my_story_list_sample_story_title)
        } else {
            mViewModel.getTitleStory(idStory ?: 0)!!
        }

        mToolbar?.setTitle(titleStory)

        binding.shareToolbar.onDeleteBottomShare = onDeleteVideo
        // The video path is fetched only for a positive id. Otherwise videoUri keeps its current
        // value, which starts as null.
        if (idStory != null && idStory!! > 0) {
            mViewModel.getVideoPath(idStory!!)?.let { binding.shareToolbar.setPathVideo(listOf(it)) }
            videoUri = mViewModel.getVideoPath(idStory ?: 0)
        }
        binding.myStoryVideo.setVideoURI(Uri.parse(videoUri))

        onPrepare(binding.btnPlayVideoStory)
        onPrepare(binding.seekBarPlayStory)
        binding.btnPlayVideoStory.setOnClickListener(mOnClickListener)

        // Once the video is prepared, it seeks to the position saved in onPause, and the seek
        // bar's max becomes the duration in milliseconds, matching the seekTo in
        // onStopTrackingTouch.
        binding.myStoryVideo.setOnPreparedListener {
            binding.myStoryVideo.seekTo(mViewModel.currentPosition)
            binding.tvMaxDuration.text = DateUtils.formatHHMMSS(binding.myStoryVideo.duration.toLong())
            binding.seekBarPlayStory.max = binding.myStoryVideo.duration
            binding.myStoryVideo.requestFocus()
        }
    }

    override fun onPause() {
        // The position is saved before pausing, so the next prepare can resume from it.
        mViewModel.currentPosition = binding.myStoryVideo.currentPosition
        binding.myStoryVideo.pause()
        super.onPause()
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onDestroyView() {
        binding.myStoryVideo.visibility = View.GONE
        super.onDestroyView()
    }

    /**
     * Called from onCreateView. It observes nothing.
     */
    override fun observeData() {
    }

    /**
     * Shows loading and, after 300 ms, asks the view model whether the story can be edited. It
     * then navigates with KEY_EDIT_STORY set to true or shows a not-found dialog. hideLoading runs
     * in both cases, even when idStory is null.
     */
    fun checkEditStory() {
        showLoading(false, false)
        Handler().postDelayed({
            idStory?.let {
                if (mViewModel.editStory(it)) {
                    val bundle = Bundle()
                    bundle.putBoolean("KEY_EDIT_STORY", true)
                    navController?.navigate(R.id.action_editStory, bundle)
                } else {
                    DialogUtils.showConfirmDialogYesOnly(
                        requireContext(),
                        "",
                        getString(R.string.no_story_found),
                        { dialog, _ -> dialog.dismiss() },
                    )
                }
            }
            hideLoading()
        }, 300)
    }

    private fun setupUI(view: View) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Replaces any touch listener already on the view. Returning false lets the touch
            // continue to the view's normal handling.
            view.setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses through the whole tree, so every non-EditText descendant hides the keyboard
            // on touch.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private fun onPrepare(v: View) {
        // Only a SeekBar gets the listener. Any other view passed in is left unchanged.
        if (v is SeekBar) {
            v.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        }
    }
}
