/*
 * Shows the story's photos as a vertical list with text boxes, opens the text screen when a box is
 * tapped, and supports long-touch reordering. During a drag, each swap is applied to both the
 * adapter and the view model in single steps, so list and data stay in the same order. The view
 * model's reorder state drives the teardown. Entering or leaving reorder mode sends an app-wide
 * broadcast and toggles the toolbar's done button. The binding is created in onCreateView, and
 * initView reads it, so that order is required.
 */
package com.epson.fastfoto.storyv2.text.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentTextForImageBinding
import com.epson.fastfoto.storyv2.narration.ui.KeepLongTouchPositionAtFingerHelper
import com.epson.fastfoto.storyv2.narration.ui.VerticalSpaceItemDecoration
import com.epson.fastfoto.storyv2.text.viewmodel.TextViewModel
import com.epson.fastfoto.utils.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Text Fragment
 */
class StoryPhotoTextFragment : BaseVMFragment<TextViewModel>(), View.OnClickListener, StoryPhotoTextAdapter.OnFragmentEventListener,
    StoryPhotoTextAdapter.OnClickBoxTextClickListener {
    companion object {
        fun newInstance(): StoryPhotoTextFragment {
            return StoryPhotoTextFragment()
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTextForImageBinding
    override fun getLayoutId(): Int
        = R.layout.fragment_text_for_image
    override fun getTitle(): String?
        = null

    private var isExiting = false
    /**
     * Nulled in onDestroyView, so the ?. calls in posted drag callbacks do nothing once the view
     * is gone.
     */
    private var mTextAdapter: StoryPhotoTextAdapter? = null
    private var dateFormat: SimpleDateFormat? = null
    private var isExitByBackKey = false
    private var isSeekBarChanged = false



    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextForImageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun onClickOnBackToPlayScreenButton() {
        requireActivity().sendBroadcast(Intent("REQUEST_SHOW_STORY_PREVIEW"))
    }

    /**
     * isVisible is true only while the fragment is added, not hidden and its view is attached and
     * shown.
     */
    override fun isFragmentActive(): Boolean {
        return isVisible
    }

    override fun observeData() {
        mViewModel.getImagePositionObservable().observe(viewLifecycleOwner) { integer: Int ->
            Logger.d("onChanged: ImagePosition $integer")
        }
        // True only logs; false clears the adapter's reorder mode and restores the toolbar.
        mViewModel.getInReorderState().observe(viewLifecycleOwner) { longTouchedAndCanReorder: Boolean -> onReorderStateChanged(longTouchedAndCanReorder) }
    }

    override fun onReorderMode() {
        enableToolbarInPreorderMode(true)
    }

    /**
     * Same destination and position key as onBoxTextClick; only BUNDLE_MODE_EDIT_TEXT differs
     * (true here, false there). If navController is null, nothing happens.
     */
    override fun onNavigateToEditText(position: Int) {
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_MODE_EDIT_TEXT", true)
        bundle.putInt("bundle_image_transition_position", position)
        navController?.navigate(R.id.action_storyMakingFragment_to_textFragment, bundle)
    }

    override fun initView() {
        isExiting = false
        isExitByBackKey = false
        val format = requireContext().resources.getString(R.string.item_duration_individual_image)
        // Locale.US makes the formatted output independent of the device locale.
        dateFormat = SimpleDateFormat(format, Locale.US)
        // Arguments are parsed before the adapter is built, so the adapter is created with the
        // view model already filled.
        mViewModel.parseInfoFromArgs(arguments)
        binding.rvPhoto.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        mTextAdapter = StoryPhotoTextAdapter(requireContext(), mViewModel, this, this)
        binding.rvPhoto.adapter = mTextAdapter
        binding.rvPhoto.setHasFixedSize(true)
        binding.rvPhoto.addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.dp_2).toInt()))

        val keepLongTouchAtFingerHelper = KeepLongTouchPositionAtFingerHelper()
        // SNAP_TO_START makes the smooth scroll align the target row with the top of the list.
        keepLongTouchAtFingerHelper.handle(binding.rvPhoto, mTextAdapter!!, object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }, object : KeepLongTouchPositionAtFingerHelper.Callback {
            // Example: from 5 to 2 gives step -1 and 3 repeats, moving (5,4), (4,3), (3,2). If
            // from equals to, nothing moves. Posting defers the changes until after the current
            // touch or scroll callback.
            override fun onSwap(fromPosition: Int, toPosition: Int) {
                // Move the item one step at a time from fromPosition to toPosition
                binding.rvPhoto.post {
                    val step = if (fromPosition - toPosition > 0) -1 else 1
                    var i = fromPosition
                    var numberRepeat = abs(fromPosition - toPosition)
                    while (numberRepeat > 0) {
                        val oriFrom = i
                        val oriTo = i + step
                        mTextAdapter?.notifyItemMoved(oriFrom, oriTo)
                        // Mirrors each adapter move in the data so a later rebind shows the same
                        // order.
                        mViewModel.swapWhileDragging(oriFrom, oriTo)
                        i += step
                        numberRepeat--
                    }
                }
            }

            override fun onDrop(position: Int) {
                // Posted like onSwap, so the drop runs after any swaps already queued.
                binding.rvPhoto.post {
                    mViewModel.cancelReorderState()
                    mTextAdapter?.cancelReorderMode()
                }
            }
        })
    }


    override fun onDestroyView() {
        // Drops the adapter reference so it does not outlive the destroyed view.
        mTextAdapter = null
        isSeekBarChanged = false
        Logger.i("onDestroyView>> Release media")
        super.onDestroyView()
    }

    override fun onClick(v: View) {

    }

    override fun onBoxTextClick(position: Int) {
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_MODE_EDIT_TEXT", false)
        bundle.putInt("bundle_image_transition_position", position)
        navController?.navigate(R.id.action_storyMakingFragment_to_textFragment, bundle)
    }


    /// private method ///

    private fun onReorderStateChanged(reorderState: Boolean) {
        if (reorderState) {
            Logger.d("long touch to reorder position: " + mViewModel.getPhotoReorderPosition())
        } else {
            mTextAdapter?.cancelReorderMode()
            // Rebinds every row so each one redraws in normal mode.
            mTextAdapter?.notifyDataSetChanged()
            enableToolbarInPreorderMode(false)
        }
    }

    private fun enableToolbarInPreorderMode(isEnable: Boolean) {
        requireActivity().sendBroadcast(
            if (isEnable) Intent(
                "IN_BEGINING_REORDER_MODE"
            ) else Intent("IN_FINISH_REORDER_MODE")
        )
        // During reorder the done button is hidden with no text; afterwards it shows the save
        // label again.
        if (isEnable) {
            mToolbar
                ?.setDisplayDoneBtn(null, false)
        } else {
            mToolbar
                ?.setDisplayDoneBtn(getString(R.string.save), true)
        }
    }


}
