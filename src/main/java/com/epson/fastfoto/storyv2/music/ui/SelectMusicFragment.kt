/*
 * Hosts the music picker for a story: fills a RecyclerView from the view model's preset music
 * list, which switches between preset tracks and the user's playlist. Taps go through
 * mOnBasicItemClick to the view model, which changes currentTrackSelected and the list;
 * observeData refreshes the playlist header's subtitle and redraws on each list emission.
 * isShowPlayList and myPlayListTrack are shared by the tap handler, the OK button and back
 * handling. Opening the playlist sets them, and OK or back ends that mode; back restores
 * myPlayListTrack after a confirm dialog when the path changed.
 */
package com.epson.fastfoto.storyv2.music.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentSelectMusicBinding
import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.music.viewmodel.SelectMusicFragmentModelView
import com.epson.fastfoto.utils.DialogUtils

class SelectMusicFragment : BaseVMFragment<SelectMusicFragmentModelView>() {
    private lateinit var binding: FragmentSelectMusicBinding
    private var selectMusicAdapter: SelectMusicAdapter? = null

    /**
     * True while the list shows the playlist opened from its header row; OK and back then return
     * to presets instead of leaving the screen.
     */
    private var isShowPlayList = false
    /**
     * The track selected when the playlist was opened, restored if the user backs out and confirms
     * discarding.
     */
    private var myPlayListTrack: Track? = null

    override fun getLayoutId(): Int = R.layout.fragment_select_music

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding gets the view lifecycle owner, so data bound in the layout follows the view
        // rather than the fragment.
        binding = FragmentSelectMusicBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        // Each emission rewrites the header subtitle before redrawing; with no track selected the
        // title argument becomes the text null, but the subtitle is still cleared because the else
        // branch runs.
        mViewModel.getLiveDataPresetMusic().observe(viewLifecycleOwner) { list ->
            setTitleMusicMyPlaylist(mViewModel.currentTrackSelected?.title.toString())
            selectMusicAdapter?.notifyDataSetChanged()
        }
    }

    override fun onVisible() {
        mToolbar?.setDisplayExpandView(true)
        mToolbar?.setToolbarDarkMode(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        // The toolbar Done button is wired to the same handler as OK each time the fragment
        // becomes visible.
        mToolbar?.setOnClickBtnDone { mOnClickOKButtonListener() }
    }

    override fun initView() {
        mToolbar?.setDisplayToolBar(true)
        // The list is loaded before initAdapter, which builds the adapter only when
        // listPresetMusic is non-null.
        mViewModel.initListPresetMusic()
        initAdapter()
    }

    private val mOnBasicItemClick = object : SelectMusicAdapter.OnClickItemListener {
        override fun onClick(view: View?, storyOption: StoryMenu) {
            when (storyOption.type) {
                SelectMusicAdapter.TYPE_MY_PLAYLIST_HEADER_STORY_OPTION -> {
                    isShowPlayList = true
                    myPlayListTrack = mViewModel.currentTrackSelected
                    mViewModel.stopMusic()
                    mViewModel.initPlaylistMusic()
                }

                SelectMusicAdapter.TYPE_BASIC_STORY_OPTION,
                SelectMusicAdapter.TYPE_MY_PLAYLIST_STORY_OPTION -> {
                    // The cast assumes these rows are Track instances; any other StoryMenu with
                    // these types throws ClassCastException.
                    mViewModel.currentTrackSelected = storyOption as Track
                    mViewModel.updateListPresetMusic(requireActivity(), storyOption)
                }

                // Handled the same way as picking a track; the no-music entry is itself passed on
                // as a Track.
                SelectMusicAdapter.TYPE_NO_MUSIC_OPTION -> {
                    mViewModel.currentTrackSelected = storyOption as Track
                    mViewModel.updateListPresetMusic(requireActivity(), storyOption)
                }
            }
        }
    }

    internal fun mOnClickOKButtonListener() {
        // Requires a selected track; with none, the !! throws before anything is saved.
        mViewModel.saveTrack(mViewModel.currentTrackSelected!!)
        // In playlist mode OK keeps the choice and returns to presets on the same screen;
        // otherwise it saves the music source and leaves.
        if (isShowPlayList) {
            mViewModel.initListPresetMusic()
            mViewModel.stopMusic()
        } else {
            mViewModel.saveMusicSource()
            navController?.popBackStack()
        }
        selectMusicAdapter?.notifyDataSetChanged()
        isShowPlayList = false
    }

    override fun getTitle(): String {
        return getString(R.string.story_options_title)
    }

    private fun setTitleMusicMyPlaylist(title: String) {
        // Only the last entry is checked, so the playlist header must be last; an empty list gives
        // -1 and nothing changes, while a null list throws.
        val indexMyPlayList = mViewModel.listPresetMusic!!.lastIndex
        if (indexMyPlayList != -1) {
            val myPlayList = mViewModel.listPresetMusic!![indexMyPlayList]
            if (myPlayList.type == SelectMusicAdapter.TYPE_MY_PLAYLIST_HEADER_STORY_OPTION) {
                // E.g. a selected playlist track titled Song A makes the header read Song A, while
                // a preset or no-music choice clears it.
                if (mViewModel.currentTrackSelected != null && mViewModel.currentTrackSelected?.type == SelectMusicAdapter.TYPE_MY_PLAYLIST_STORY_OPTION) {
                    myPlayList.subtitle = title
                } else {
                    myPlayList.subtitle = ""
                }
            }
        }
    }

    override fun onStop() {
        // Playback is only paused when the fragment stops; stopping waits for onDestroyView.
        mViewModel.pauseMusic()
        super.onStop()
    }

    override fun onDestroyView() {
        mViewModel.stopMusic()
        mToolbar?.setDisplayExpandView(true)
        // Removes keep-screen-on from the activity window when the view goes away.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        if (isShowPlayList) {
            // Compared by path, so picking the same file again counts as unchanged, and two null
            // paths also count as unchanged.
            if (myPlayListTrack?.path != mViewModel.currentTrackSelected?.path) {
                // If the dialog is declined, playlist mode stays on.
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    "",
                    getString(R.string.dialog_not_saved_confirm)
                ) { di: DialogInterface, _: Int ->
                    mViewModel.currentTrackSelected = myPlayListTrack!!
                    mViewModel.initListPresetMusic()
                    isShowPlayList = false
                    mViewModel.stopMusic()
                }
            } else {
                mViewModel.initListPresetMusic()
                isShowPlayList = false
                mViewModel.stopMusic()
            }

            // Returns false on every path; leaving the screen is done by popBackStack, not by the
            // return value.
            return false
        }
        // Outside playlist mode, unsaved changes ask first, and on confirm backMusic runs before
        // popping.
        if (mViewModel.isChangeMusic()) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                getString(R.string.dialog_not_saved_confirm)
            ) { di: DialogInterface, _: Int ->
                mViewModel.backMusic()
                navController?.popBackStack()
                di.dismiss()
                super.onBackPressed()
            }
        } else {
            navController?.popBackStack()
            super.onBackPressed()
        }
        return false
    }

    /**
     * The adapter keeps the listPresetMusic object present now, so later reloads show up only as
     * changes to that same object followed by notifyDataSetChanged.
     */
    private fun initAdapter() {
        mViewModel.listPresetMusic?.let { listTrack ->
            selectMusicAdapter = SelectMusicAdapter(listTrack)
            selectMusicAdapter?.setOnClickItemListener(mOnBasicItemClick)
            binding.rvListTrackName.adapter = selectMusicAdapter
            binding.rvListTrackName.layoutManager = LinearLayoutManager(context)
        }
    }
}
