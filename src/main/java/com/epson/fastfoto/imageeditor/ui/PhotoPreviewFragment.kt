/*
 * Shows the photos held by ShowScalePhotoViewModel in a ViewPager2, starting at the photo whose
 * URI arrived in the fragment arguments, and lets the user share, delete or edit the shown photo.
 * initView loads the list and then builds the pager. A page-change callback keeps mCurrentPosition
 * and mCurrentUri in step with the visible page and passes that photo to the share sheet. Delete
 * removes the item at mCurrentPosition from the view model and the adapter and broadcasts a
 * refresh request; once the list is empty, the callback pops the back stack. The toolbar's Edit
 * button is set in onResume and cleared in onStop, and it opens the editor with the current
 * photo's URI under the same argument key.
 */
package com.epson.fastfoto.imageeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.custom.BottomSheetShareDialog
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentShowScalePhotoBinding
import com.epson.fastfoto.imageeditor.viewmodel.ShowScalePhotoViewModel
import com.epson.fastfoto.utils.DialogUtils

class PhotoPreviewFragment : BaseVMFragment<ShowScalePhotoViewModel>() {
  private var mAdapter: ViewPagerShowPhotoAdapter? = null
  private var mCurrentPosition: Int = 0
  private var mCurrentUri: String? = null
  private lateinit var binding: FragmentShowScalePhotoBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    binding = FragmentShowScalePhotoBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    setupViewModel()
    observeData()
    return binding.root
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_show_scale_photo
  }

  override fun initView() {
    // The list must be loaded first, because initViewPager hands listShowPhoto to the adapter and
    // looks up the start position in it.
    mViewModel.initShowPhotoList()
    // The key holds a photo URI, not an index. Clearing the arguments means a later initView falls
    // back to the photo last shown.
    mCurrentUri = arguments?.getString("key_image_select_position") ?: mCurrentUri
    arguments?.clear()
    initViewPager()
    binding.bottomShareShowPhoto.setVisiblePhotoSelectText(false)
    binding.bottomShareShowPhoto.onDeleteBottomShare = (
        object : BottomSheetShareDialog.OnClickDeleteListener {
          override fun onDeleteItemClick() {
            DialogUtils.showConfirmDialog(
                requireContext(),
                getString(R.string.photo_select_delete_photos),
                getString(R.string.photo_select_meessage_delete_photo),
            ) { di, _ ->
              di.dismiss()
              // The index removed is the one last recorded by the page callback, so a delete acts
              // on whichever page was most recently scrolled to.
              mViewModel.deletePhoto(mCurrentPosition)
              mAdapter?.notifyItemRemoved(mCurrentPosition)
              binding.bottomShareShowPhoto.hideDialog()
              this@PhotoPreviewFragment.context?.sendBroadcast(
                  Intent("REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO")
              )
            }
          }
        }
    )
  }

  override fun observeData() {}

  override fun getTitle(): String {
    return getString(R.string.photos)
  }

  override fun onResume() {
    super.onResume()
    mToolbar?.setDisplayToolBar(true)
    mToolbar?.setDisplayExpandView(true)
    mToolbar?.setDisplayDoneBtn(getString(R.string.edit), true)
    mToolbar?.setOnClickBtnDone {
      val uri = mViewModel.getCurrentPhoto(mCurrentPosition)
      val bundle = Bundle().apply { putString("key_image_select_position", uri) }
      navController?.navigate(
          R.id.action_fragmentShowScalePhoto_to_ImageEdit,
          bundle,
      )
    }
    mToolbar?.setToolbarDarkMode(false)
  }

  override fun onStop() {
    // Undoes the Edit button set in onResume, so the shared toolbar does not keep a listener that
    // refers to this fragment after it stops.
    mToolbar?.setDisplayDoneBtn(null, false)
    mToolbar?.setOnClickBtnDone(null)
    mToolbar?.setDisplayExpandView(true)
    binding.bottomShareShowPhoto.hideDialog()
    super.onStop()
  }

  override fun onDestroyView() {
    // initViewPager creates a new adapter each time the view is built again.
    mAdapter = null
    super.onDestroyView()
  }

  override fun onVisible() {}

  private fun initViewPager() {
    mAdapter = ViewPagerShowPhotoAdapter(mViewModel.listShowPhoto)
    binding.viewPagerShowPhoto.adapter = mAdapter
    // When getCurrentPosition gives null, the pager stays on its default first page.
    mViewModel.getCurrentPosition(mCurrentUri)?.let { binding.viewPagerShowPhoto.setCurrentItem(it, false) }
    binding.viewPagerShowPhoto.registerOnPageChangeCallback(mOnPageChangedCallBack)
  }

  private val mOnPageChangedCallBack =
      object : ViewPager2.OnPageChangeCallback() {

        // Unlike onPageSelected, this runs on every scroll frame and after the first layout, so
        // position and the share sheet stay current, and the empty-list check runs again after a
        // delete.
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int,
        ) {

          if (
              mViewModel.mListShowPhoto.size > 0
          ) {
            val photoShare: String = mViewModel.getCurrentPhoto(position)
            // Posted so that the share sheet update runs outside the pager's scroll callback.
            view?.post { binding.bottomShareShowPhoto.setListImage(listOf(photoShare)) }
            mCurrentPosition = position
            mCurrentUri = photoShare
          } else
              run { // all photos have been deleted: return to the album photo list
            navController?.popBackStack()
          }
        }
      }
}
