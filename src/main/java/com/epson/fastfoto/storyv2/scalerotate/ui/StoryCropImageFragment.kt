/*
 * Shows the story's photos in a vertical list. Tapping a photo opens the crop and scale screen for
 * it, and a long press starts drag reordering. During a drag, each swap reported by
 * KeepLongTouchPositionAtFingerHelper is replayed as steps between neighbouring rows on both the
 * adapter and the view model, which keeps the two lists in the same order. Dropping an item clears
 * reorder mode. When the observed inReorderState turns false, the adapter is reset, the list is
 * redrawn, and the toolbar gets its Save button back. Starting and finishing reorder mode each
 * send a broadcast intent.
 */
package com.epson.fastfoto.storyv2.scalerotate.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentTextForImageBinding
import com.epson.fastfoto.storyv2.narration.ui.KeepLongTouchPositionAtFingerHelper
import com.epson.fastfoto.storyv2.narration.ui.VerticalSpaceItemDecoration
import com.epson.fastfoto.storyv2.scalerotate.viewmodel.CropImageViewModel
import com.epson.fastfoto.utils.Logger
import kotlin.math.abs

class StoryCropImageFragment : BaseVMFragment<CropImageViewModel>()  {
    private lateinit var binding: FragmentTextForImageBinding
    private var mCropAdapter: StoryCropScaleAdapter? = null
    private var isSeekBarChanged = false
    private var isExiting: Boolean = false
    private var isExitByBackKey: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextForImageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        mViewModel.getImagePositionObservable().observe(viewLifecycleOwner
        ) { integer -> Logger.d("onChanged: ImagePosition $integer") }

        mViewModel.inReorderState.observe(viewLifecycleOwner) {
            onReorderStateChanged(it)
        }
    }

    override fun initView() {
        isExiting = false
        isExitByBackKey = false
        // Arguments are parsed before the adapter is created, because the adapter is given this
        // view model.
        mViewModel.parseInfoFromArgs(arguments)

        binding.rvPhoto.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // Requires the fragment to be attached to a context; with a null context the !! throws.
        mCropAdapter = context?.let { StoryCropScaleAdapter(it, mViewModel) }!!

        mCropAdapter?.setOnClickStartCropListener(object : StoryCropScaleAdapter.OnClickStartCropListener {
            override fun onClick(v: View, position: Int) {
                // The tapped row's index reaches the crop screen under this key.
                val bundle = bundleOf(
                    "key_image_select_position" to position
                )
                navController?.navigate(
                    R.id.action_storyMakingFragment_to_CropScaleFragment,
                    bundle
                )
            }

            // Entering reorder mode hides the toolbar's done button and announces the start by
            // broadcast.
            override fun onInReorderMode() {
                displayToolbarWhenReorderModeIs(true)
            }
        })

        binding.rvPhoto.adapter = mCropAdapter
        binding.rvPhoto.setHasFixedSize(true)
        binding.rvPhoto.addItemDecoration(
            VerticalSpaceItemDecoration(
                resources.getDimension(R.dimen.dp_2).toInt()
            )
        )

        mCropAdapter?.also { adapter ->
            val helper = KeepLongTouchPositionAtFingerHelper()
            helper.handle(
                binding.rvPhoto,
                adapter,
                object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                },
                object : KeepLongTouchPositionAtFingerHelper.Callback {
                    //We call the 2 following methods to change the data in list of viewModel and Adapter, also display changes for user
                    //It keeps displaying position of cell not changed, when activating reorder state
                    override fun onSwap(fromPosition: Int, toPosition: Int) {
                        // Posting defers the moves until the current touch and layout pass has
                        // finished.
                        binding.rvPhoto.post {
                            //Move the item one step at a time from fromPosition towards toPosition
                            for (index in 1..abs(fromPosition - toPosition)) {
                                val from =  if (fromPosition - toPosition > 0) {
                                    fromPosition - (index - 1)
                                } else {
                                    fromPosition + (index - 1)
                                }
                                val to = if (fromPosition - toPosition > 0) {
                                    fromPosition - index
                                } else {
                                    fromPosition + index
                                }
                                mCropAdapter?.notifyItemMoved(from, to)
                                // The view model list gets the same swap as the adapter, so the
                                // two stay in the same order.
                                mViewModel.swapWhileDragging(from, to)
                            }
                        }
                    }

                    override fun onDrop(position: Int) {
                        // Reorder mode is cleared in both the view model and the adapter after the
                        // current frame.
                        binding.rvPhoto.post {
                            mViewModel.cancelReorderState()
                            mCropAdapter?.cancelReorderMode()
                        }
                    }
                }
            )
        }
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_text_for_image
    }

    override fun onDestroyView() {
        // Dropping the adapter reference stops it from being held after the view is gone.
        mCropAdapter = null
        isSeekBarChanged = false
        Logger.i("onDestroyView>> Release media")
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Back presses are always reported as not handled here.
        return false
    }

    /**
     * While reordering, the toolbar's done button is hidden and given null text. After reordering
     * it shows the Save label again. The broadcast action strings announce each change.
     */
    private fun displayToolbarWhenReorderModeIs(isEnable: Boolean) {
        requireActivity().sendBroadcast(
            Intent(
                if (isEnable) {
                    "IN_BEGINING_REORDER_MODE"
                } else {
                    "IN_FINISH_REORDER_MODE"
                }
            )
        )
        if (isEnable) {
            mToolbar?.setDisplayDoneBtn(null, false)
        } else {
            mToolbar?.setDisplayDoneBtn(getString(R.string.save), true)
        }
    }

    /**
     * A true state only logs the position being reordered. A false state resets the adapter,
     * redraws every row and restores the toolbar.
     */
    private fun onReorderStateChanged(reorderState: Boolean) {
        if(reorderState) {
            Logger.d("long touch to reorder position: ${mViewModel.getPhotoReorderPosition()}")
        } else {
            mCropAdapter?.cancelReorderMode()
            // Every row is rebound, because the drag may have moved many items.
            mCropAdapter?.notifyDataSetChanged()
            displayToolbarWhenReorderModeIs(false)
        }
    }

    companion object {
        /**
         * The fragment is created with no arguments, so parseInfoFromArgs sees whatever arguments
         * are set later.
         */
        fun newInstance(): StoryCropImageFragment {
            return StoryCropImageFragment()
        }
    }
}
