/*
 * Shows a story's images in a vertical list where the user can insert photos after a chosen row,
 * drag rows to reorder them, and save or discard the edits. onCreateView inflates the binding,
 * wires the view model and starts observing it, while initView builds the RecyclerView, its
 * adapter and the drag helper. Reorder mode starts through the adapter's onReorderMode callback
 * and ends when the view model's reorder state turns false. Ending it resets the adapter, restores
 * the toolbar and broadcasts the change to the host activity.
 */
package com.epson.fastfoto.storyv2.imageimport.importsns.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryAddImageBinding
import com.epson.fastfoto.storyv2.imageimport.importsns.viewmodel.StoryAddImageViewModel
import com.epson.fastfoto.storyv2.narration.ui.KeepLongTouchPositionAtFingerHelper
import com.epson.fastfoto.storyv2.narration.ui.VerticalSpaceItemDecoration
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import kotlin.math.abs

class StoryAddImageFragment : BaseVMFragment<StoryAddImageViewModel>(), StoryAddImageAdapter.OnFragmentEventListener {
    private var isSeekBarChanged = false
    /**
     * Set only when the user confirms discarding changes in the back-key dialog, and reset in
     * initView.
     */
    private var isExitByBackKey = false
    private var isExiting = false
    /**
     * Set to null in onDestroyView so the adapter does not outlive the view, which is why later
     * uses go through safe calls.
     */
    private var mAdapter: StoryAddImageAdapter? = null
    private lateinit var binding: FragmentStoryAddImageBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_add_image
    }

    override fun getTitle(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoryAddImageBinding.inflate(inflater, container, false)
        // Ties layout bindings to the view lifecycle rather than the fragment's, so they stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }


    override fun onReorderMode() {
        enableToolbarInReorderMode(true)
    }


    override fun onClickOnBackToPlayScreenButton() {
        requireActivity().sendBroadcast(Intent("REQUEST_SHOW_STORY_PREVIEW"))
    }

    /**
     * At the photo limit, only an informational dialog is shown and navigation is skipped.
     * Otherwise the insert position goes to the photo picker in the bundle.
     */
    override fun onClickImportPhotoAfter(position: Int) {
        if (mViewModel.isLimit()) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                requireContext().getString(R.string.add_image_limit_photo_message)
            ) { dialog, which ->
                dialog.dismiss()
            }
            return
        }
        val bundle = bundleOf(IMPORT_IMAGE_AFTER_POSITION to position)
        bundle.putString("KEY_ADD_STORY", "VALUE_ADD_STORY")
        navController?.navigate(R.id.action_storyAddImage_to_selectPhotoFragment, bundle)
    }

    /**
     * isVisible is true only while the fragment is added, not hidden and has an attached visible
     * view.
     */
    override fun isFragmentActive(): Boolean {
        return this.isVisible
    }

    override fun observeData() {
        mViewModel.getObservableNarrationList().observe(viewLifecycleOwner) {
            Logger.d("onChanged: StoryProject")
        }
        // Any change to the photo data re-syncs the view model's image list so the two stay
        // consistent.
        mViewModel.observerPhotoDataList(viewLifecycleOwner) {
            mViewModel.syncImageListWithPhotoDataList()
        }
        mViewModel.getInReorderState().observe(viewLifecycleOwner) {
            onReorderStateChanged(it)
        }
    }

    /**
     * Entering reorder mode only logs here, because onReorderMode already switched the toolbar.
     * Leaving clears the adapter's reorder flags, redraws every row and restores the toolbar.
     */
    private fun onReorderStateChanged(reorderState: Boolean) {
        if (reorderState) {
            Logger.d("long touch to reorder position: " + mViewModel.getPhotoReorderPosition())
        } else {
            mAdapter?.cancelReorderMode()
            mAdapter?.notifyDataSetChanged()
            enableToolbarInReorderMode(false)
        }
    }

    override fun initView() {
        isExiting = false;
        isExitByBackKey = false;
        val context = requireActivity().applicationContext
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPhoto.layoutManager = layoutManager

        // Vertical overlap, in pixels, that the item decorator applies between rows.
        val offsetPx = resources.getDimension(R.dimen.dp_25).toInt()
        binding.rvPhoto.addItemDecoration(OverlapTopItemDecorator(offsetPx))
        mAdapter = StoryAddImageAdapter(
            requireContext(),
            mViewModel, this@StoryAddImageFragment
        )

        binding.rvPhoto.adapter = mAdapter
        binding.rvPhoto.setHasFixedSize(true)
        binding.rvPhoto.addItemDecoration(
            VerticalSpaceItemDecoration(
                resources.getDimension(R.dimen.dp_2).toInt()
            )
        )

        /**
         * Handle dragging event: auto scroll
         */
        val keepLongTouchPositionAtFingerHelper = KeepLongTouchPositionAtFingerHelper()
        keepLongTouchPositionAtFingerHelper.handle(
            binding.rvPhoto,
            mAdapter!!,
            object : LinearSmoothScroller(this@StoryAddImageFragment.context) {
                // SNAP_TO_START lines the target item up with the top edge of the list during
                // auto-scroll.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            },
            object : KeepLongTouchPositionAtFingerHelper.Callback {
                override fun onSwap(fromPosition: Int, toPosition: Int) {
                    // Posted so the adapter and view model change after the current touch and
                    // layout pass rather than inside the helper's callback.
                    binding.rvPhoto.post {
                        val delta = fromPosition - toPosition
                        val times = abs(delta)
                        // Move the item one step at a time so adapter and view model stay in sync
                        for (i in 1..times) {
                            // Replays the jump as adjacent moves. For example, from 5 to 2 (delta
                            // 3) gives 5→4, 4→3, 3→2, and from 1 to 3 (delta -2) gives 1→2, 2→3.
                            val fromPos = if (delta > 0) {
                                fromPosition - (i - 1)
                            } else {
                                // while to position > from position --> delta < 0
                                fromPosition + (i - 1)
                            }
                            val toPos = if (delta > 0) {
                                // delta > 0 --> move up
                                fromPosition - i
                            } else {
                                // while to position > from position --> delta < 0
                                fromPosition + i
                            }
                            // Each step must apply the same pair to the adapter and the view
                            // model, or the shown order and stored order diverge.
                            mAdapter?.notifyItemMoved(fromPos, toPos)
                            mViewModel.swap(fromPos, toPos)
                        }
                    }
                }

                override fun onDrop(position: Int) {
                    binding.rvPhoto.post {
                        // Clearing the view model state also fires the reorder observer, which
                        // restores the toolbar and refreshes the rows.
                        mViewModel.cancelReorderState()
                        mAdapter?.cancelReorderMode()
                    }
                }
            }
        )
    }

    /**
     * With unsaved changes, the screen stays until the user confirms. Confirming discards the
     * changes and pops the back stack, while dismissing the dialog in any other way keeps the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        if (mViewModel.isDataChanged()) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "",
                getString(R.string.dialog_not_saved_confirm)
            ) { dialog, _ ->
                isExitByBackKey = true;
                mViewModel.discardChange()
                dialog.dismiss()
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
            super.onBackPressed()
        }
        // Returns false on both paths, whether or not the dialog was shown.
        return false
    }

    override fun onStop() {
        super.onStop()
        Logger.i("onStop! Stop recording")
    }

    override fun onDestroyView() {
        mAdapter = null
        Logger.i("onDestroyView>> Release media")
        super.onDestroyView()
    }

    /**
     * Broadcasts the mode to the host activity. It then hides the done button while reordering, or
     * on exit restores the toolbar, the expand view and a Save button.
     */
    private fun enableToolbarInReorderMode(isEnable: Boolean) {
        requireActivity().sendBroadcast(
            if (isEnable)
                Intent("IN_BEGINING_REORDER_MODE")
            else
                Intent("IN_FINISH_REORDER_MODE")
        )

        if (isEnable) {
            mToolbar?.setDisplayDoneBtn(null, false)
        } else {
            mToolbar?.setDisplayToolBar(true)
            mToolbar?.setDisplayExpandView(true)
            mToolbar?.setDisplayDoneBtn(getString(R.string.save), true)

        }
    }

    companion object {
        /**
         * Bundle key for the position after which picked photos are inserted.
         */
        const val IMPORT_IMAGE_AFTER_POSITION = "IMPORT_IMAGE_AFTER_POSITION"
        fun newInstance(): StoryAddImageFragment {
            return StoryAddImageFragment()
        }
    }
}
