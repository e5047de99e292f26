/*
 * Offers five sources for adding photos to a story: three cloud services, the device image picker
 * and a scanner. Each tap leads to a cloud folder screen, the system picker or a scan flow. The
 * insertion position read from the arguments in onCreate is kept in the view model and passed on
 * to every destination. Picker results arrive in onActivityResult, which shows a blocking progress
 * dialog and hands the intent to the view model. The view model's integer result reaches
 * importPhotoObserver, which closes the dialog, goes back and broadcasts a list refresh. The
 * lateinit dialog from initView must exist before a picker result arrives.
 */
package com.epson.fastfoto.storyv2.imageimport.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.scan.ErrorHelper
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentStoryImportImageBinding
import com.epson.fastfoto.storyv2.imageimport.viewmodel.StoryImportImageViewModel
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.SharePrefsUtils

/** A fragment useful for importing photos to create a story */
class StoryImportImageFragment : BaseVMFragment<StoryImportImageViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Tags the picker launch so onActivityResult can tell its result apart from any other
         * request.
         */
        private const val REQUEST_CODE_PICK_IMAGE_FROM_CAMERA_ROLL = 1
    }

    private lateinit var binding: FragmentStoryImportImageBinding
    private lateinit var importPhotoFromCameraRollWaitingDialog: CustomProgressDialog

    override fun getLayoutId(): Int {
        return R.layout.fragment_story_import_image
    }

    override fun getTitle(): String {
        return getString(R.string.story_import_image_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so this is null only when there are no
        // arguments at all; a bundle without the key still overwrites the view model's position
        // with 0.
        val addPhotoAfterPosition: Int? = arguments?.getInt("IMPORT_IMAGE_AFTER_POSITION")
        Logger.d("Request add photo after position: $addPhotoAfterPosition")
        if (addPhotoAfterPosition != null) {
            mViewModel.addPhotoAfterPosition = addPhotoAfterPosition
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStoryImportImageBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout observe LiveData only while this view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        // Tied to the view lifecycle, so each recreated view registers the observer again and
        // stops receiving results once the view is destroyed.
        mViewModel.importPhotosFromCameraRollResult.observe(viewLifecycleOwner,importPhotoObserver)
    }

    override fun initView() {
        binding.apply {
            lnImportFromGoogleDrive.setOnClickListener(this@StoryImportImageFragment)
            lnImportFromSmugmug.setOnClickListener(this@StoryImportImageFragment)
            lnImportFromDropbox.setOnClickListener(this@StoryImportImageFragment)
            lnImportFromCameraRoll.setOnClickListener(this@StoryImportImageFragment)
            lnImportFromScan.setOnClickListener(this@StoryImportImageFragment)
        }

        // Not cancelable, so it stays on screen until importPhotoObserver dismisses it on result 1
        // or 2; any other result leaves it showing.
        importPhotoFromCameraRollWaitingDialog = CustomProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            isIndeterminate = true
            //Disable showing number progress
            setShowNumberProgress(false)
            setCancelable(false)
            setMessage(getString(R.string.add_image_delete_importing_message))
        }
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.apply {
            // Turns the toolbar's done button into a back button that pops the navigation stack.
            setDisplayDoneBtn(getString(R.string.back),true)
            setOnClickBtnDone {
                navController?.popBackStack()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        navController?.popBackStack()
        return false
    }

    override fun onClick(v: View?) {
        // Matches by view identity against the bound views, so a null or unrelated view falls
        // through and does nothing.
        when (v) {
            binding.lnImportFromGoogleDrive -> navigateToGoogleDrive()
            binding.lnImportFromSmugmug -> navigateToSmugSmug()
            binding.lnImportFromDropbox -> navigateToDropbox()
            binding.lnImportFromCameraRoll -> importImageCameraRoll()
            binding.lnImportFromScan -> importFromScan()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData would also drop this observer when the view lifecycle ends; removing it here
        // detaches it at the same point explicitly.
        mViewModel.importPhotosFromCameraRollResult.removeObserver(importPhotoObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FROM_CAMERA_ROLL) {
            // Only an explicit cancel is ignored; any other result code shows the dialog and
            // forwards data, which may be null.
            if (resultCode == Activity.RESULT_CANCELED) {
                Logger.d("User click back key. No need to do anything here")
                return
            }
            // Shown before the import starts so the screen is blocked for the whole import until
            // the observer reports a result.
            importPhotoFromCameraRollWaitingDialog.show()
            mViewModel.importPhotoFromCamera(data,requireContext())
        }
    }

    /**
     * All three cloud navigations share one action and differ only in cloudType and icon, so the
     * cloud folder screen must tell sources apart by the cloudType string.
     */
    private fun navigateToGoogleDrive() {
        val bundle = Bundle()
        bundle.putString("cloudType", "Google Drive")
        bundle.putInt("cloud_image_res", R.drawable.ic_drive)
        bundle.putBoolean("importFileMode", true)
        bundle.putInt("IMPORT_IMAGE_AFTER_POSITION", mViewModel.addPhotoAfterPosition)
        bundle.putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        navController?.navigate(R.id.action_storyImportImageFragment_to_cloudFolderFragment,bundle)
    }

    private fun navigateToDropbox() {
        val bundle = Bundle()
        bundle.putBoolean("importFileMode", true)
        bundle.putInt("cloud_image_res", R.drawable.dropbox)
        bundle.putString("cloudType", "Dropbox")
        bundle.putInt("IMPORT_IMAGE_AFTER_POSITION", mViewModel.addPhotoAfterPosition)
        bundle.putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        navController?.navigate(R.id.action_storyImportImageFragment_to_cloudFolderFragment,bundle)

    }

    private fun navigateToSmugSmug() {
        val bundle = Bundle()
        bundle.putBoolean("importFileMode", true)
        bundle.putInt("cloud_image_res", R.drawable.ic_smugmug)
        bundle.putString("cloudType", "SMUGMUG")
        bundle.putInt("IMPORT_IMAGE_AFTER_POSITION", mViewModel.addPhotoAfterPosition)
        bundle.putString("FROM_WHICH_SELECT_PHOTO_FRAGMENT", getFragmentName())
        navController?.navigate(R.id.action_storyImportImageFragment_to_cloudFolderFragment,bundle)
    }

    /**
     * The picker opens only after the user confirms a message built from the fixed limit of 50 and
     * the remaining count; with 12 slots left, the string is formatted with 50 and 12.
     */
    private fun importImageCameraRoll() {
        DialogUtils.showConfirmDialogYesOnly(
            requireContext(),
            "",
            requireContext().getString(
                R.string.add_image_limit_photo_2_message,
                50,
                mViewModel.getNumberOfPhotoImportRemaining()
            )
        ) { dialog, _ ->
            dialog.cancel()
            //Request user load images
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // Restricts the picker to content already on the device and allows selecting several
            // images in one pick.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FROM_CAMERA_ROLL)
        }
    }

    private fun importFromScan() {
        // Without a registered scanner, only an error dialog is shown and nothing is navigated to.
        if(RegistedScannerList.getCurrentScanner(context) == null) {
            ErrorHelper.showErrorDialog(requireContext(), ErrorHelper.ERROR_SCANNER_NOT_FOUND) { dialog, _ ->
                dialog.dismiss()
            }
            return
        }

        val bundle = Bundle()
        bundle.putInt("KEY_NUMBER_OF_PHOTO_IMPORT_REMAINING", mViewModel.getNumberOfPhotoImportRemaining())
        // The remaining count goes in the bundle, but the scan flag and insertion position are
        // written to shared preferences, where they persist beyond this navigation.
        SharePrefsUtils.put("KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY",true)
        SharePrefsUtils.put("IMPORT_IMAGE_AFTER_POSITION",mViewModel.addPhotoAfterPosition)
        navController?.navigate(R.id.action_storyImportImageFragment_to_photoDescribeFragment,bundle)
    }


    /**
     * KClass.toString yields "class " followed by the fully qualified name, and that whole string
     * is what destinations receive.
     */
    private fun getFragmentName() = StoryImportImageFragment::class.toString()

     /**
     * Listener got called when importing photo from local
     *
     */
    private val importPhotoObserver: Observer<Int> = Observer<Int> {
        // Results 1 and 2 are handled the same way and differ only in what they log; whatever the
        // value, the refresh broadcast after this block is still sent.
        if (it == 1) {
            Logger.d("Story is over 50 photos. Show dialog to notice user about it")
            importPhotoFromCameraRollWaitingDialog.dismiss()
            onBackPressed()
        } else if (it == 2) {
            Logger.d("Import from camera successfully! Backward Story Add Photo screen!")
            importPhotoFromCameraRollWaitingDialog.dismiss()
            onBackPressed()
        }

        // we request fresh list after every import result
        context?.sendBroadcast(Intent("REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO"))
    }
}
