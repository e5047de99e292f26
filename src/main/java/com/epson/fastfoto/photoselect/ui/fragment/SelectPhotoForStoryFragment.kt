/*
 * Shows the photo picker used to build a story slideshow, with list and selection handling
 * inherited from BaseSelectPhotoFragment. onCreateView inflates the binding, initView wires the
 * toolbar and next button, and 500 ms later it opens the import sheet if the list is still empty.
 * Each selection change enables the next button only while at least one photo is selected and the
 * view model reports no limit overrun. Confirming either builds a new photo source on a background
 * coroutine or inserts the selection at a position taken from the arguments, then pops back (edit
 * mode) or navigates to story making. The import and export menus share one persistent bottom
 * sheet, and back collapses it before anything else.
 */
package com.epson.fastfoto.photoselect.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.custom.BottomMenuItem
import com.epson.fastfoto.base.ui.custom.BottomSheetMenuAdapter
import com.epson.fastfoto.beforescan.ui.dialog.DialogStartScan
import com.epson.fastfoto.databinding.FragmentPhotoForStorySelectBinding
import com.epson.fastfoto.photoselect.ui.adapter.SelectPhotoForStoryAdapter
import com.epson.fastfoto.photoselect.viewmodel.SelectPhotoForStoryViewModel
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.MemoryUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectPhotoForStoryFragment :
    BaseSelectPhotoFragment<SelectPhotoForStoryViewModel, SelectPhotoForStoryAdapter>(),
    View.OnClickListener {

    /**
     * Behavior of the shared persistent sheet; null until initBottomSheet or initBottomSheetExport
     * runs, and set back to null in onDestroyView so handleBack then treats the sheet as not
     * expanded.
     */
    private var importPhotosBottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * When true, confirming pops back to the caller instead of opening story making, and the
     * confirm button reads "ok".
     */
    private var isInEditMode = false

    /**
     * Assigned in onCreateView, so initView, click handlers and the delayed runnable must only run
     * after it.
     */
    private lateinit var binding: FragmentPhotoForStorySelectBinding

    /**
     * Only permission results carrying this code refresh the list here; all other codes go to the
     * superclass.
     */
    private val REQUEST_PERMISSION = 10

    /**
     * Opens the import sheet only when the adapter exists and reports zero items; a null adapter
     * compares as null, not 0, so no sheet opens.
     */
    private val openEmptyImportSheet = Runnable {
        if (mAdapter?.itemCount == 0) {
            initBottomSheet()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding =
            FragmentPhotoForStorySelectBinding.inflate(
                inflater,
                container,
                false
            )
        // Ties data-binding observation to the view lifecycle, not the fragment lifecycle, which
        // outlives the view.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getMainRecyclerView(): RecyclerView {
        return binding.rvSelectedImage
    }

    override fun initView() {
        super.initView()
        // Edit mode needs KEY_ADD_STORY to equal VALUE_ADD_STORY exactly; no arguments or no key
        // gives null, so the flag stays false.
        isInEditMode = arguments?.getString("KEY_ADD_STORY") == "VALUE_ADD_STORY"

        if (isInEditMode)
            binding.tvCreateStory.text = getString(R.string.ok)

        binding.selectPhotoForStoryToolbar.btnBack.setOnClickListener(this)
        binding.selectPhotoForStoryToolbar.frImportPhoto.setOnClickListener(this)
        binding.frNextToCreateMovie.setOnClickListener(this)
        binding.selectPhotoForStoryToolbar.frBtnSearch.setOnClickListener(this)

        // The empty check runs 500 ms later and sees the item count at that moment; onDestroyView
        // removes this callback so it cannot touch a destroyed binding.
        requireView().postDelayed(openEmptyImportSheet, 500)
    }


    override fun onDestroyView() {
        // Removed before super so the pending runnable is cancelled while the view still exists;
        // if view is already null the call is skipped.
        view?.removeCallbacks(openEmptyImportSheet)
        super.onDestroyView()
        importPhotosBottomSheetBehaviour = null
    }

    override fun notifyWhenPhotoSelectOrDeselect() {
        // Requires hasPhotoIsSelected to hold a value; a null value throws here.
        val selectedPhotoExisted = mViewModel.hasPhotoIsSelected.value!!
        if (selectedPhotoExisted) {

            Logger.d("At least 1 photo is selected")
            Logger.d("Select limit: ${mViewModel.isSelectOverLimitedForMovieCreating()}")

            // Example: three photos selected but over the movie limit gives false, so the button
            // stays disabled until the selection shrinks.
            binding.frNextToCreateMovie.isEnabled =
                !mViewModel.isSelectOverLimitedForMovieCreating()

        } else {
            Logger.d("Not any photo is selected")
            binding.frNextToCreateMovie.isEnabled = false
        }
    }

    override fun initAdapter() {
        // The adapter receives the application context, not the activity, together with the shared
        // view model.
        val context = requireActivity().applicationContext
        mAdapter =
            SelectPhotoForStoryAdapter(context, mViewModel)
    }

    override fun onResume() {
        super.onResume()
        // The host toolbar is hidden while this screen is resumed, since the screen has its own
        // toolbar in the binding; onStop shows it again.
        mToolbar?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        mToolbar?.visibility = View.VISIBLE
    }

    override fun getFragmentName(): String {
        // KClass.toString yields "class " plus the qualified name; it is sent as
        // FROM_WHICH_SELECT_PHOTO_FRAGMENT to the folder selection screen.
        return SelectPhotoForStoryFragment::class.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo_for_story_select
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        return false
    }

    override fun onClick(v: View?) {
        // Matches by view identity against the four views given this listener in initView; any
        // other view does nothing.
        when (v) {
            binding.selectPhotoForStoryToolbar.btnBack -> handleBack()
            binding.selectPhotoForStoryToolbar.frImportPhoto -> initBottomSheet()
            binding.selectPhotoForStoryToolbar.frBtnSearch -> showSearchFilterDialog()
            binding.frNextToCreateMovie -> createStorySlideShow()
        }
    }

    /**
     * The path depends on photosData: exactly 0 items builds a fresh source, while a non-empty or
     * null list takes the insert path.
     */
    private fun createStorySlideShow() {
        /*First load photos source and then move step*/
        if (mViewModel.photosData?.size == 0) {
            // Disabled so a second tap cannot start another build while the background work runs.
            binding.frNextToCreateMovie.isEnabled = false
            // The current root is captured so the main-thread step can tell whether this view
            // still exists.
            val root = binding.root
            // createPhotoSource runs on the Default dispatcher to keep it off the main thread.
            GlobalScope.launch(Dispatchers.Default) {
                mViewModel.createPhotoSource(mViewModel.selectPhotoDataUri)
                launch(Dispatchers.Main) {
                    // Navigates only if the fragment still shows the same root; a destroyed view
                    // (null) or a recreated one skips navigation.
                    if (view === root) onCreateStoryMaking()
                }
            }
        } else {
            // Bundle.getInt returns 0 for a missing key, so insertion then happens at position 0;
            // null arguments throw.
            val pos = arguments?.getInt("IMPORT_IMAGE_AFTER_POSITION")!!
            mViewModel.addPhotoSource(pos, mViewModel.selectPhotoDataUri)
            onCreateStoryMaking()
        }
    }

    /**
     * Both branches leave this screen: edit mode returns to the screen that opened it, and
     * otherwise story making opens with KEY_EDIT_STORY false.
     */
    fun onCreateStoryMaking() {
        if (isInEditMode) {
            navController?.popBackStack()
        } else {
            val args = Bundle().apply {
                putBoolean("KEY_EDIT_STORY", false)
            }
            navController?.navigate(
                R.id.action_selectPhotosFragment_to_storyMakingFragment,
                args
            )
        }
    }

    /**
     * Back checks in order: an expanded sheet only collapses; otherwise a non-empty selection asks
     * for confirmation; otherwise it pops at once.
     */
    private fun handleBack() {
        if (importPhotosBottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED) {
            importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            val hasSelectingImage = mViewModel.hasPhotoIsSelected.value!!

            if (hasSelectingImage) {
                // show dialog confirm back screen
                context?.also {
                    val title = it.getString(R.string.title_dialog_exit)
                    val message =
                        it.getString(R.string.message_exit_dialog)

                    DialogUtils.showConfirmDialog(it, title, message) { dialog, _ ->
                        dialog.dismiss()
                        navController?.popBackStack()
                    }
                }
            } else {
                navController?.popBackStack()
            }
        }
    }

    /**
     * Each call builds five import entries, each collapsing the sheet before acting, then sets a
     * new adapter, fetches the behavior again, expands the sheet and adds another callback.
     */
    private fun initBottomSheet() {
        val bottomSheetItems: MutableList<BottomMenuItem> = arrayListOf()
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.import_image_google_drive,
                null,
                getString(R.string.google_drive)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                navigateToGoogleDrive()
            }
        )
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.import_image_smugmug,
                null,
                getString(R.string.smug_mug)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                navigateToSmugSmug()
            }
        )
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.import_image_dropbox,
                null,
                getString(R.string.drop_box)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                navigateToDropbox()
            }
        )
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.import_image_cameraroll,
                null,
                getString(R.string.camera_roll)
            ) {
                // Only the camera roll entry writes to preferences, storing false under
                // KEY_PERMISSION_WRITE_STORAGE before the picker opens.
                SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)

                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                importImageCameraRoll()
            }
        )
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.import_image_scan,
                null,
                getString(R.string.scan)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                navigateToScanningScreen()
            }
        )

        binding.storySheet.bottomSheetRecycler2.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.storySheet.bottomSheetRecycler2.adapter = BottomSheetMenuAdapter(bottomSheetItems)
        importPhotosBottomSheetBehaviour =
            BottomSheetBehavior.from(binding.storySheet.bottomSheetPersistent)
        // Expanded right away, so the menu shows as soon as it is built, whether from the toolbar
        // or the delayed empty-list check.
        importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED

        importPhotosBottomSheetBehaviour?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }
        })

        binding.storySheet.btnBottomSheetClear2.setOnClickListener {
            // collapse bottom sheet
            importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Asks any content provider for images, limited to local ones and allowing several to be
     * chosen; the result returns through onActivityResult with request code 1.
     */
    private fun importImageCameraRoll() {
        val importImageIntent = Intent()
        importImageIntent.type = "image/*"
        importImageIntent.action = Intent.ACTION_GET_CONTENT
        importImageIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        importImageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(importImageIntent, 1)
    }

    /**
     * Scanning needs a registered scanner; without one the user is offered the connect screen
     * instead.
     */
    private fun navigateToScanningScreen() {
        val scannerInfo = RegistedScannerList.getCurrentScanner(context)

        if (scannerInfo == null) {
            // no scanner registered yet
            DialogUtils.dismissLoadingDialog()
            DialogUtils.showMessageDialog(
                context,
                getString(R.string.scan_progress_scanner_not_found_error_title),
                getString(R.string.ScannerNotFoundFirsttime_Message),
                getString(R.string.ok),
                {
                    // go to connect scanner screen
                    navController?.navigate(R.id.action_selectPhotoForStoryFragment_to_connect_scanner)
                },
                getString(R.string.cancel),
                {
                    // dismiss dialog
                    DialogUtils.dismissMessageDialog()
                },
                false,
                false
            )
        } else {
            // The default is true, so when nothing is stored the description screen opens first.
            val photoDescriptionScreenIsEnabled =
                SharePrefsUtils.get(
                    "key_show_photo_description_screen",
                    Boolean::class.java,
                    true
                )

            photoDescriptionScreenIsEnabled.also {
                if (it) {
                    navController?.navigate(R.id.action_selectPhotosFragment_to_photoDescriptionFragment)
                } else {
                    // The default is false, which shows the start-scan dialog before scanning.
                    val isNeedShowHowToLoadDocument =
                        SharePrefsUtils.get(
                            "FILE_SHARED_PREFERENCES",
                            Boolean::class.java,
                            false
                        )

                    if (!isNeedShowHowToLoadDocument) {
                        // The dialog gets the number of scannable photos from MemoryUtils; its
                        // callback posts the dismiss choice to the view model, then opens
                        // scanning.
                        val dialogStartSCan = DialogStartScan(object :
                            DialogStartScan.IClickOkDialog {
                            override fun navigateFragment(isDismissDialogStartScan: Boolean) {
                                mViewModel.postCheckStartScan(isDismissDialogStartScan)
                                navController?.navigate(R.id.action_selectPhotosFragment_to_scanningFragment)
                            }

                        }, MemoryUtils.getNumberScanablePhotos())
                        // Not cancelable, so it closes only through its own button and callback.
                        dialogStartSCan.isCancelable = false
                        dialogStartSCan.show(childFragmentManager, "TAG_DIALOG_START_SCAN")
                    } else {
                        // go to scanning screen
                        navController?.navigate(R.id.action_selectPhotosFragment_to_scanningFragment)
                    }
                }
            }
        }
    }

    /**
     * The three cloud entries share one action and the same keys with importFileMode true; only
     * cloudType and the icon differ.
     */
    private fun navigateToGoogleDrive() {
        val args = Bundle().apply {
            putString("cloudType", "Google Drive")
            putInt("cloud_image_res", R.drawable.export_image_googledrive)
            putBoolean("importFileMode", true)
            putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        }
        navController?.navigate(
            R.id.action_selectPhotosFragment_to_folderSelectFragment,
            args
        )
    }

    private fun navigateToDropbox() {
        val args = Bundle().apply {
            putBoolean("importFileMode", true)
            putInt("cloud_image_res", R.drawable.export_image_dropbox)
            putString("cloudType", "Dropbox")
            putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        }
        navController?.navigate(
            R.id.action_selectPhotosFragment_to_folderSelectFragment,
            args
        )
    }

    private fun navigateToSmugSmug() {
        val args = Bundle().apply {
            putBoolean("importFileMode", true)
            putInt("cloud_image_res", R.drawable.export_image_smugmug)
            putString("cloudType", "SMUGMUG")
            putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        }
        navController?.navigate(
            R.id.action_selectPhotosFragment_to_folderSelectFragment,
            args
        )
    }

    /**
     * Reuses the same sheet view and behavior field as the import menu, replacing the title,
     * adapter and clear handler with two export entries.
     */
    private fun initBottomSheetExport() {
        val bottomSheetItems: MutableList<BottomMenuItem> = arrayListOf()
        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.ic_camera,
                null,
                getString(R.string.camera_roll)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED

                // A null imageSelected value or null listCheckItem throws here instead of showing
                // the toast.
                val isSelected = mViewModel.imageSelected.value?.listCheckItem?.isNotEmpty()!!
                if (isSelected) {
                    // exportToCameraRoll returns the file name shown in the success toast.
                    val fileName = mViewModel.exportToCameraRoll()

                    CommonUtil.showToast(
                        requireContext(),
                        getString(
                            R.string.export_success, fileName
                        )
                    )
                } else {
                    CommonUtil.showToast(requireContext(), getString(R.string.select_photos_to_export))
                }
            }
        )

        bottomSheetItems.add(
            BottomMenuItem(
                R.drawable.ic_share_blue,
                null,
                getString(R.string.other)
            ) {
                importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED

                val imagesSelected = mViewModel.imageSelected.value?.listCheckItem!!
                if (imagesSelected.isNotEmpty()) {

                    // One image goes through shareImage; two or more are copied into an ArrayList
                    // for shareImages.
                    if (imagesSelected.size > 1) {
                        FileUtils.shareImages(requireContext(), ArrayList(imagesSelected))
                    } else {
                        FileUtils.shareImage(requireContext(), imagesSelected[0])
                    }

                } else {
                    CommonUtil.showToast(requireContext(), getString(R.string.select_photos_to_export))
                }

            }
        )

        binding.storySheet.tvBottomSheetTitle.text = getString(R.string.export_photos)
        binding.storySheet.bottomSheetRecycler2.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.storySheet.bottomSheetRecycler2.adapter =
            BottomSheetMenuAdapter(bottomSheetItems)
        importPhotosBottomSheetBehaviour =
            BottomSheetBehavior.from(binding.storySheet.bottomSheetPersistent)
        importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED

        importPhotosBottomSheetBehaviour?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }
        })

        binding.storySheet.btnBottomSheetClear2.setOnClickListener {
            importPhotosBottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // For this request code the list is rebuilt through setRecycleView, then the adapter and
        // the recycler view are refreshed.
        if (requestCode == REQUEST_PERMISSION) {
            super.setRecycleView()
            mAdapter?.notifyDataSetChanged()
            binding.rvSelectedImage.invalidate()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
