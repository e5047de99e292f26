/*
 * Lets the user pick the transition effect shown between two story photos and preview it. initView
 * builds the transition list, binds the view model's media player to the GL texture view and
 * parses the photo data from the fragment arguments. The photo data observer then loads both
 * thumbnails, refreshes the list and icon, and starts the preview. Tapping the texture toggles
 * playback, and the toolbar done button saves the chosen effect. The exit paths release the movie
 * player before popping the back stack.
 */
package com.epson.fastfoto.storyv1.story_transition

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryTransitionBinding
import com.epson.fastfoto.storyv1.story_transition.viewmodel.StoryTransitionViewModel
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.getTAG
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData

class StoryTransitionFragment : BaseVMFragment<StoryTransitionViewModel>(), View.OnClickListener {
    private lateinit var binding: FragmentStoryTransitionBinding
    private lateinit var transitionAdapter: TransitionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryTransitionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_story_transition
    override fun getTitle(): String = getString(R.string.story_transition)
    override fun observeData() {
        // Runs on each photo data change. The previous photo is read from the view model at that
        // moment, so the thumbnails and the preview use the same pair. transitionAdapter is
        // lateinit, so initView must have run before the first emission or this throws.
        mViewModel.photoDataObservable.observe(viewLifecycleOwner) { currentPhotoData ->
            Log.d(getTAG(), "onChanged: ")
            val prePhotoData = mViewModel.getPreviousPhotoData()
            bindPhotoData(prePhotoData, currentPhotoData)
            transitionAdapter.updatePhotoDataList(mViewModel.transitionList)
            binding.imgTransBoth.setImageResource(mViewModel.transitionIconRes)
            mViewModel.startPreview(prePhotoData, currentPhotoData)
        }
        // The play button is hidden while the preview plays and shown again when playback stops or
        // pauses.
        mViewModel.playButtonSateObservable.observe(viewLifecycleOwner) { isPlaying ->
            binding.btnPlay.visibility =
                if (isPlaying) View.INVISIBLE
                else View.VISIBLE
        }
    }

    override fun initView() {
        binding.recyclerViewTransition.layoutManager = LinearLayoutManager(context)
        // Row taps reach the view model only as a position, through onTransitionSelectedListener.
        transitionAdapter = TransitionAdapter(requireContext(), onTransitionSelectedListener)
        transitionAdapter.updatePhotoDataList(mViewModel.transitionList)
        binding.recyclerViewTransition.adapter = transitionAdapter
        binding.glTexture.setOnClickListener(this)
        mViewModel.prepareMediaPlayer(requireContext(), binding.glTexture)
        // requireArguments throws if the fragment was opened without arguments.
        mViewModel.parsePhotoDataFromArgument(requireContext(), requireArguments())
    }

    override fun onBackPressed(): Boolean {
        // With an unsaved effect change, leaving waits for the confirm dialog. Releasing the
        // player and popping happen only in its callback. Without a change, the same steps run at
        // once.
        if (mViewModel.isChangeTransitionEffect()) {
            DialogUtils.showConfirmDialog(
                context = requireContext(),
                title = "", message = getString(R.string.dialog_not_saved_confirm),
            ) { dialog, _ ->
                mViewModel.releaseMoviePlayer()
                dialog.dismiss()
                navController?.popBackStack()
                super.onBackPressed()
            }
        } else {
            mViewModel.releaseMoviePlayer()
            navController?.popBackStack()
            super.onBackPressed()
        }
        // Returns false in both branches, including while the dialog is still open.
        return false
    }

    /**
     * Unlike onBackPressed, this always asks for confirmation, even when nothing changed. It also
     * does not call super.
     */
    override fun handleOnBackButtonPressed(): Boolean {
        DialogUtils.showConfirmDialog(
            context = requireContext(),
            title = "", message = getString(R.string.dialog_not_saved_confirm)
        ) { dialog, _ ->
            mViewModel.releaseMoviePlayer()
            dialog.dismiss()
            navController?.popBackStack()
        }
        return false
    }

    override fun onClick(v: View?) {
        // Only the texture view is handled; clicks from any other view are ignored.
        when (v) {
            binding.glTexture -> {
                mViewModel.togglePlayPause()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The done button's label and handler are set on each visibility change and removed in
        // onDestroyView.
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        mToolbar?.setOnClickBtnDone {
            // The effect is saved before the player is released and the screen is popped.
            mViewModel.saveTransitionEffect()
            mViewModel.releaseMoviePlayer()
            navController?.popBackStack()
        }
    }

    override fun onDestroyView() {
        mViewModel.releaseMoviePlayer()
        // Removes the done button added in onVisible.
        mToolbar?.setDisplayDoneBtn(null, false)
        super.onDestroyView()
    }


    private val onTransitionSelectedListener = object : TransitionAdapter.OnTransitionSelectedListener {
        override fun onTransitionSelected(position: Int) {
            mViewModel.onTransitionSelected(position)
        }

    }

    private fun bindPhotoData(previewPhotoData: PhotoData?, currentPhotoData: PhotoData) {
        // Default options are shared by both thumbnail loads.
        val options = RequestOptions()
        // Without a previous photo the preview thumbnail is left blank white
        previewPhotoData?.let {
            Glide.with(requireContext())
                .load(it.uri)
                .apply(options)
                .into(binding.imgThumpPrev)
        } ?: run {
            binding.imgThumpPrev.setBackgroundColor(Color.WHITE)
        }
        Glide.with(requireContext())
            .load(currentPhotoData.uri)
            .apply(options)
            .into(binding.imgThumpNext)
    }
}
