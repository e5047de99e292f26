/*
 * Drives a photo grid that switches between single selection, where tapping a photo opens a zoomed
 * view, and multiple selection, where chosen photos feed a bottom share sheet. The base fragment
 * supplies the view model, adapter, navigation controller and scroll callbacks. This class binds
 * the layout, slides the share sheet and toggles a scroll-to-top label as the list scrolls, and
 * keeps the toolbar buttons in step with the current mode. The mode lives in the view model and is
 * reapplied on every resume. The fields isSingleMode and isShowingBottomToolbarShareDialog mirror
 * that mode locally to decide back behaviour and to avoid replaying slide animations.
 */
package com.epson.fastfoto.photoselect.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.custom.BottomSheetShareDialog
import com.epson.fastfoto.databinding.FragmentPhotoSelectBinding
import com.epson.fastfoto.photoselect.ui.adapter.SelectPhotoAdapter
import com.epson.fastfoto.photoselect.viewmodel.SelectPhotoViewModel
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.animator.SelectPhotoBottomViewSlideDownAnimator
import com.epson.fastfoto.utils.animator.SelectPhotoBottomViewSlideUpAnimator

class SelectPhotoFragment :
    BaseSelectPhotoFragment<SelectPhotoViewModel, SelectPhotoAdapter>(),
    View.OnClickListener {

    private lateinit var binding: FragmentPhotoSelectBinding

    /**
     * True while the share sheet counts as on screen; the scroll handlers check it so each slide
     * animation runs once per change of direction.
     */
    private var isShowingBottomToolbarShareDialog: Boolean = false
    /**
     * Decides whether back leaves the screen (single mode) or first drops to single mode.
     */
    private var isSingleMode = false

    /**
     * Request code matched in onRequestPermissionsResult to rebuild the photo list.
     */
    private val REQUEST_PERMISSION = 10

    private val mOnClickSinglePhotoListener = object: SelectPhotoAdapter.SinglePhotoItemClickListener {
        // Passes the tapped photo's uri as a navigation argument, under the key the zoom screen
        // reads; a null uri is stored as it is.
        override fun onClick(v: View?, uri: String?) {
            // Go to Show Scale Photo Fragment
            val bundle = Bundle()
            bundle.putString("key_image_select_position", uri)
            navController?.navigate(R.id.action_selectPhotosFragment_to_showScalePhoto, bundle)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_photo_select

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhotoSelectBinding.inflate(inflater, container, false)
        // Lets bound LiveData follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun onScrolledToTop() {
        if (binding.tvScrollToTop.visibility == View.VISIBLE) {
            binding.tvScrollToTop.visibility = View.GONE
        }
    }

    override fun onListScrollDown() {
        Logger.d("Scroll down --> Hide bottomToolbarShare. firstVisibleInRecycleView = $firstVisibleInRecycleView")
        // Runs only in multi mode and only while the sheet is up, so repeated scroll-down events
        // do not restart the slide.
        if (mViewModel.isMultiSelectionMode && isShowingBottomToolbarShareDialog) {
            val selectPhotoBottomViewSlideDownAnimator = SelectPhotoBottomViewSlideDownAnimator(requireActivity().applicationContext)
            selectPhotoBottomViewSlideDownAnimator.animate(binding.bottomToolbarShare)
            isShowingBottomToolbarShareDialog = false
        }
        val tvScrollToTop = binding.tvScrollToTop
        // Shows the label once the list reports a first visible position that is known and not 1.
        // For example, position 5 reveals it, while position 1 or NO_POSITION leaves it hidden.
        if (tvScrollToTop.visibility == View.GONE && firstVisibleInRecycleView != RecyclerView.NO_POSITION && firstVisibleInRecycleView != 1) {
            binding.tvScrollToTop.visibility = View.VISIBLE
        }
    }

    override fun onListScrollUp() {
        Logger.d("Scroll up --> Show bottomToolbarShare. firstVisibleInListview: $firstVisibleInRecycleView ")
        if (mViewModel.isMultiSelectionMode && !isShowingBottomToolbarShareDialog) {
            val selectPhotoBottomViewSlideUpAnimator = SelectPhotoBottomViewSlideUpAnimator(requireActivity().applicationContext)
            selectPhotoBottomViewSlideUpAnimator.animate(binding.bottomToolbarShare)
            isShowingBottomToolbarShareDialog = true
        }
        val tvScrollToTop = binding.tvScrollToTop
        // Hides the label again when a scroll up ends with position 1 as the first visible item.
        if (firstVisibleInRecycleView == 1) {
            if (binding.tvScrollToTop.visibility == View.VISIBLE) {
                binding.tvScrollToTop.visibility = View.GONE
            }
        }
    }

    override fun getMainRecyclerView(): RecyclerView {
        return binding.rvSelectedImage
    }

    override fun initView() {
        super.initView()
        binding.tvScrollToTop.setOnClickListener(this)
    }

    override fun notifyWhenPhotoSelectOrDeselect() {
        // Reads the selection flag with !!, so the LiveData must already hold a value before any
        // select or deselect callback arrives.
        if (mViewModel.hasPhotoIsSelected.value!!) {
            Logger.d("At least 1 photo is selected")
            Logger.d("Select limit: ${mViewModel.isSelectOverLimitedForMovieCreating()}")
            binding.bottomToolbarShare.visibility = View.VISIBLE
            binding.bottomToolbarShare.setCountSelected(mViewModel.selectPhotoDataUri.size)
            // Hands the selected uris to the sheet for its preview.
            binding.bottomToolbarShare.setListImage(mViewModel.selectPhotoDataUri)
        } else {
            Logger.d("Not any photo is selected")
            binding.bottomToolbarShare.visibility = View.GONE
        }
        // Repeated after both branches so the count falls to 0 when the last photo is deselected
        // and the sheet hides.
        binding.bottomToolbarShare.setCountSelected(mViewModel.selectPhotoDataUri.size)
    }

    override fun initAdapter() {
        mAdapter = SelectPhotoAdapter(requireActivity().applicationContext, mViewModel)
        // Delete in the share sheet first asks for confirmation. On accept, the view model removes
        // the selected items, then the sheet closes and its count refreshes from the updated
        // selection.
        binding.bottomToolbarShare.onDeleteBottomShare = (object : BottomSheetShareDialog.OnClickDeleteListener {
            override fun onDeleteItemClick() {
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    getString(R.string.photo_select_delete_photos),
                    getString(R.string.photo_select_meessage_delete_photo)
                ) { dialog, id ->
                    mViewModel.deleteItemSelected()
                    dialog.dismiss()
                    binding.bottomToolbarShare.hideDialog()
                    binding.bottomToolbarShare.setCountSelected(mViewModel.selectPhotoDataUri.size)
                }
            }
        })
        mAdapter?.setOnClickSinglePhotoListener(mOnClickSinglePhotoListener)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Smoothly scrolls back to position 0; frBtnSearch reaches this listener because both
            // toolbar setups register it.
            binding.tvScrollToTop -> {
                binding.rvSelectedImage.smoothScrollToPosition(0)
            }

            binding.selectPhotoToolbar.frBtnSearch -> {
                showSearchFilterDialog()
            }
        }
    }

    override fun getFragmentName(): String {
        return SelectPhotoFragment::class.toString()
    }

    override fun onResume() {
        super.onResume()
        // Hides the host toolbar while this screen shows its own, and reapplies the stored mode
        // because the view state may have been rebuilt; onStop shows the host toolbar again.
        mToolbar?.visibility = View.GONE
        if (mViewModel.isMultiSelectionMode) {
            displayToolbarForMultipleMode()
        } else {
            displayToolbarForSingleMode()
        }
    }

    override fun onStop() {
        super.onStop()
        mToolbar?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Removes the fragment's listener from the adapter before the view goes, since mAdapter is
        // a field that can outlive the view.
        mAdapter?.setOnClickSinglePhotoListener(null)
        super.onDestroyView()
    }

    private fun onCreateStoryMaking() {
        if (arguments?.getString("KEY_ADD_STORY") == "VALUE_ADD_STORY") {
            navController?.popBackStack()
        } else {
            navController?.navigate(R.id.action_selectPhotosFragment_to_storyMakingFragment)
        }
    }

    private fun displayToolbarForSingleMode() {
        isSingleMode = true
        // Sets the mode in the view model first; the adapter refresh further down then redraws the
        // items for single selection.
        mViewModel.changeModeTo(SelectPhotoViewModel.SelectionMode.SINGLE_SELECT)
        // Change to Single select mode
        binding.selectPhotoToolbar.tvTitle.setText(R.string.select_photo_screen_single_mode_title)
        CommonUtil.setTextColorFrom(
            requireContext().applicationContext,
            binding.selectPhotoToolbar.tvSwitchSelectionMode,
            R.color.md_black_500
        )
        binding.selectPhotoToolbar.tvSwitchSelectionMode.visibility = View.VISIBLE
        // Single mode shows a switch label that leads to multi mode. Back calls onBackPressed,
        // which pops the screen when nothing is selected.
        binding.selectPhotoToolbar.tvSwitchSelectionMode.setOnClickListener {
            displayToolbarForMultipleMode()
        }
        binding.selectPhotoToolbar.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.selectPhotoToolbar.btnBack.setImageResource(R.drawable.ic_back)
        binding.selectPhotoToolbar.frBtnSearch.setOnClickListener(this)
        mAdapter?.notifyDataSetChanged()
        Logger.d("Change to Single selection mode")
        // Hides the share sheet and marks it as down, so a later scroll up in multi mode slides it
        // in again.
        binding.bottomToolbarShare.visibility = View.GONE
        isShowingBottomToolbarShareDialog = false
    }

    private fun displayToolbarForMultipleMode() {
        isSingleMode = false
        Logger.d("Change to Multi selection mode")
        mViewModel.changeModeTo(SelectPhotoViewModel.SelectionMode.MULTI_SELECT)
        // Change to Multiple select mode
        binding.selectPhotoToolbar.tvTitle.setText(R.string.photos)
        CommonUtil.setTextColorFrom(
            requireContext().applicationContext,
            binding.selectPhotoToolbar.tvSwitchSelectionMode,
            R.color.screen_title_gray_color
        )
        binding.selectPhotoToolbar.tvSwitchSelectionMode.visibility = View.GONE
        // In multi mode the back button becomes a clear icon that goes through the same
        // confirmation as system back.
        binding.selectPhotoToolbar.btnBack.setImageResource(R.drawable.ic_clear_gray_abbey_36dp)
        binding.selectPhotoToolbar.btnBack.setOnClickListener {
            showConfirmSwitchMode()
        }
        binding.selectPhotoToolbar.frBtnSearch.setOnClickListener(this)
        // Marks the sheet as showing without changing its visibility;
        // notifyWhenPhotoSelectOrDeselect decides whether it is actually visible.
        isShowingBottomToolbarShareDialog = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        return showConfirmSwitchMode()
    }

    /**
     * Returns false on every path. With a selection and no open share dialog, it asks before
     * deselecting everything and dropping to single mode. With a selection but an open share
     * dialog or no context, it does nothing. Without a selection, single mode pops the back stack
     * and multi mode switches to single.
     */
    private fun showConfirmSwitchMode(): Boolean {
        if (mViewModel.hasPhotoIsSelected.value != null && mViewModel.hasPhotoIsSelected.value!!) {
            if (!binding.bottomToolbarShare.isShowingDialog()) {
                context?.let {
                    val title = it.getString(R.string.select_photo_msg_c_001_confirm_title)
                    val content = it.getString(R.string.select_photo_msg_c_001_content)
                    DialogUtils.showConfirmDialogWithNoAction(it, title, content, { dialog, _ ->
                        dialog.dismiss()
                        mViewModel.deselectAllPhotos()
                        displayToolbarForSingleMode()
                        binding.bottomToolbarShare.visibility = View.GONE
                    }, { dialog, _ ->
                        dialog.dismiss()
                    }, true)
                    return false
                }
            }
            return false
        }
        if (isSingleMode) {
            navController?.popBackStack()
        } else {
            displayToolbarForSingleMode()
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_PERMISSION -> {
                // Rebuilds the list through the base class's setRecycleView, then forces an
                // adapter and view refresh; grantResults is not read here, so this runs for any
                // outcome of the request.
                super@SelectPhotoFragment.setRecycleView()
                mAdapter?.notifyDataSetChanged()
                binding.rvSelectedImage.invalidate()
            }
            else -> {
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
