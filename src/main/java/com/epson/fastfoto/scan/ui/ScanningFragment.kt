/*
 * Runs the photo scanning screen, from connecting to the scanner through saving the scanned files
 * and navigating away. onCreate reads the file-name prefix, sub-folder and photo description from
 * arguments or preferences. initView then prepares the scanner with them and starts
 * connect-and-scan. Scanner states, error codes and processing progress arrive through view-model
 * observers and become UI changes in handleStateChanged and handleError. When a batch stops,
 * onFinishScan either opens the finish bottom sheet or asks the view model to wait, and the
 * sheet's callbacks scan more, save or cancel. onPause suspends a running scan and offers to
 * resume it, and onDestroyView releases the dialogs and the scanner.
 */
package com.epson.fastfoto.scan.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.GridLayoutManager
import com.epson.documentscan.scan.ErrorHelper
import com.epson.documentscan.scan.ScannerListener
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentScanningBinding
import com.epson.fastfoto.scan.custom.FinishScanDialog
import com.epson.fastfoto.scan.viewmodel.ScanningFragmentViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.StoreReview
import com.epson.fastfoto.utils.extension.dismissDialogOnDestroy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ScanningFragment : BaseVMFragment<ScanningFragmentViewModel>() {

    companion object {
        private const val TAG = "ScanningFragment"
    }

    /**
     * Assigned in onCreateView, so touching it before the view exists throws an
     * uninitialized-property exception.
     */
    lateinit var binding: FragmentScanningBinding
    private var finishScanDialog: FinishScanDialog? = null
    private var mAdapter: PhotoScanAdapter? = null
    private var cancelDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    /**
     * Replaced in onCreate from the arguments or the saved preference, then read once by
     * prepareScanner in initView.
     */
    private var fileNamePrefix: String = "12345678901234567890"
    private var subFolderPath: String = ""
    /**
     * Grows by 0.5 for each STATE_SCANNING event in handleStateChanged.
     */
    private var photoScannedIndex: Float = 0f
    private var suspendScanDialog: AlertDialog? = null

    /**
     * Callbacks from the finish bottom sheet; saving ends in STATE_SAVE_FILES_COMPLETED, and the
     * back key goes through the same cancel confirmation as the cancel button.
     */
    private val onFinishScanDialogListener = object : FinishScanDialog.FinishScanDialogListener {
        override fun onNextScan() {
            binding.frameLoad.visibility = View.VISIBLE
            mToolbar?.setTitle(getString(R.string.scanning))
            mViewModel.scanMore()
        }

        override fun onFinish() {
            StoreReview(context).showStoreReviewDialog(false)
            binding.frameLoad.visibility = View.VISIBLE
            binding.tvPleaseWaitScan.setText(R.string.saving_please_wait)
            // The cancel button is hidden while saving, so no cancel confirmation can be opened
            // from it during the write.
            binding.btnCancelScan.isInvisible = true
            mViewModel.saveScannedFiles()
        }

        override fun onBackKey() {
            handleCancelScan()
        }
    }

    private val mOnCancelClickListener = View.OnClickListener {
        handleCancelScan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used both when the argument key is missing and when there are no arguments at all.
        val defaultPrefix =
            SharePrefsUtils.get("key_file_name_prefix", String::class.java, "12345678901234567890")
        arguments?.let {
            fileNamePrefix = it.getString("key_photo_desc_file_name_prefix", defaultPrefix)
            subFolderPath = it.getString("key_photo_desc_sub_folder_path", "")
            val year = it.getString("key_photo_desc_year", "")
            val month = it.getString("key_photo_desc_month", "")
            val tags = it.getString("key_photo_desc_tags", "")
            // Missing description values reach the view model as empty strings.
            mViewModel.setPhotoDesc(year, month, tags)
        } ?: run {
            fileNamePrefix = defaultPrefix
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_scanning

    override fun getTitle(): String = getString(R.string.scanning)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanningBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        mViewModel.observeScannerState(viewLifecycleOwner) {
            handleStateChanged(it)
        }

        mViewModel.observeError(viewLifecycleOwner) {
            // Only the bottom sheet's dialog is checked; with no sheet or no dialog, the error is
            // handled.
            finishScanDialog?.dialog?.let {
                if (it.isShowing) {
                    // errors are ignored while the finish scan dialog is showing
                    return@observeError
                }
            }
            handleError(it)
        }

        mViewModel.getImageProcessingLiveData().observe(viewLifecycleOwner) {
            binding.tvPleaseWaitScan.text = getString(R.string.scanning_image_process, it)
        }
    }

    override fun onPause() {
        // The resume prompt is only scheduled when suspendScan returns true; if the view is
        // already gone, postDelayed is never called and nothing is posted.
        val hasStartingScanning = mViewModel.suspendScan()
        if (hasStartingScanning) {
            this.view?.postDelayed({
                // Closes any earlier cancel or resume prompt, so after the one-second delay only
                // one prompt is on screen.
                cancelDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                suspendScanDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }

                // The fragment may have been detached during the delay, and requireContext would
                // throw then.
                if (!isAdded) {
                    return@postDelayed
                }
                suspendScanDialog = DialogUtils.showConfirmDialogWithNoAction(
                    context = requireContext(),
                    title = "",
                    message = getString(R.string.message_notice_resume_scan_images,
                        mViewModel.totalImageScanned),
                    yesAction = { dialog, _ ->
                        // start scanning immediately
                        binding.frameLoad.visibility = View.VISIBLE
                        mToolbar?.setTitle(getString(R.string.scanning))
                        dialog.dismiss()
                        mViewModel.scanMore()
                    },
                    noAction = { dialog, _ ->
                        dialog.dismiss()
                        if (mViewModel.totalImageProcessed > 0) {
                            // A true result means processing work is still pending, so a finishing
                            // message is shown instead of opening the finish sheet now.
                            if (mViewModel.finishProcessingImageJob()) {
                                binding.frameLoad.visibility = View.VISIBLE
                                binding.tvPleaseWaitScan.setText(R.string.finishing_please_wait)
                            } else {
                                onFinishScan()
                            }
                        } else {
                            // With no processed images there is nothing to keep, so the screen
                            // returns to home and keeps home on the stack.
                            binding.frameLoad.visibility = View.GONE
                            navController?.popBackStack(R.id.homeFragment, false)
                        }
                    },
                    isCancelable = false
                )
            }, 1000)
        }

        super.onPause()
    }

    override fun initView() {
        // One sheet per view; onDestroyView dismisses it and clears both it and its listener.
        finishScanDialog = FinishScanDialog(onFinishScanDialogListener)
        setAdapter()
        // Must run before startScanningPhoto so the scanner has the prefix and folder.
        mViewModel.prepareScanner(fileNamePrefix, subFolderPath)
        binding.btnCancelScan.setOnClickListener(mOnCancelClickListener)
        startScanningPhoto()
    }

    override fun onVisible() {
        super.onVisible()
        mToolbar?.setDisplayBackBtn(false)
    }

    override fun onBackPressed(): Boolean {
        handleCancelScan()
        return false
    }

    override fun onStop() {
        mToolbar?.setDisplayBackBtn(false)
        super.onStop()
    }

    override fun onDestroyView() {
        val dialog = finishScanDialog?.dialog
        // The listener is detached after dismissing so a late sheet callback cannot reach this
        // fragment's destroyed binding.
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
        finishScanDialog?.listener = null
        finishScanDialog = null
        scannerOnDestroy()
        // reset the import-story scan flag
        SharePrefsUtils.put("KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY", false)

        // release the adapter, it keeps a context
        mAdapter = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun startScanningPhoto() {
        mViewModel.connectAndScan()
    }

    private fun scannerOnDestroy() {
        // Blocks the calling thread until the view model's onDestroy finishes on an IO thread, so
        // the scanner is released before the next step runs.
        runBlocking {
            withContext(Dispatchers.IO) {
                mViewModel.onDestroy()
            }
        }
    }

    private fun handleStateChanged(newState: Int) {
        when (newState) {
            ScannerListener.STATE_CONNECTING -> {
                binding.frameLoad.visibility = View.VISIBLE
                binding.tvPleaseWaitScan.setText(R.string.scanning_please_wait)
            }
            // one image finished
            ScannerListener.STATE_SCANNING -> {
                // Each such event adds half, e.g. four events give 2.0.
                photoScannedIndex += 0.5f
            }
            ScannerListener.STATE_SCAN_COMPLETED -> {
                // While an error dialog is up, completion is left to that dialog's button handler.
                if (errorDialog?.isShowing == true) {
                    return
                }
                // Undoes the keep-screen-on flag added when the scan starts.
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                onFinishScan()
            }
            ScannerListener.STATE_SCAN_CANCELLED -> {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // The scanner is released before popping back one screen.
                scannerOnDestroy()
                navController?.popBackStack()
            }
            // everything finished
            ScannerListener.STATE_SAVE_FILES_COMPLETED -> {
                // Makes the newly saved photos visible to other apps before the scanner is
                // released.
                FileUtils.triggerNewPhotosToOthersApp(requireContext())

                scannerOnDestroy()
                binding.frameLoad.visibility = View.GONE

                // if the scan was started from the story photo picker, pop back to it
                val isComeFromImportPhoto =
                    SharePrefsUtils.get<Boolean>(
                        "KEY_SCANNING_PHOTO_IMPORT_STORY",
                        false
                    )

                // Example: with the flag true and selectPhotoForStoryFragment on the back stack,
                // the pop returns true and the home navigation below is skipped.
                if (isComeFromImportPhoto) {
                    SharePrefsUtils.put("KEY_SCANNING_PHOTO_IMPORT_STORY", false)

                    // notify SelectPhotoForStoryFragment to immediately refresh its list
                    requireContext().sendBroadcast(Intent("REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO"))
                    // wait a second before popping back
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            delay(1000)
                        }
                    }

                    val homeScreenSelectPhotoForStory =
                        navController?.popBackStack(R.id.selectPhotoForStoryFragment, false)

                    // A false or null result falls through to the normal navigation to home.
                    if (homeScreenSelectPhotoForStory == true) {
                        return
                    }
                }
                val bundle = Bundle().apply {
                    // The grid's item count is passed as KEY_SIZE, or 0 if the adapter was already
                    // released.
                    this.putInt("KEY_SIZE", mAdapter?.itemCount ?: 0)
                    this.putInt("KEY_TYPE_PHOTO_SELECT", AppConstants.PHOTO_SELECT_FROM_SCAN)
                }
                navController?.navigate(R.id.action_scanningFragment_to_homeFragment, bundle)
            }
            ScannerListener.STATE_SCAN_STARTED -> {
                // The scan has begun, so the finish sheet is closed and the screen kept on until
                // the scan completes, is cancelled or an error clears the flag.
                finishScanDialog?.dialog?.let {
                    // The sheet is closed so a restarted scan does not leave the finish choices on
                    // screen.
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                binding.frameLoad.visibility = View.VISIBLE
                binding.tvPleaseWaitScan.setText(R.string.scanning_please_wait)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            ScannerListener.STATE_SCAN_SUSPEND -> {
                // Grid is refreshed with the files scanned so far.
                mAdapter?.setListFiles(mViewModel.getScannedFiles())
                binding.frameLoad.visibility = View.GONE
                mToolbar?.setTitle(getString(R.string.scanning_finish_scan))
            }
        }
    }

    private fun handleError(errorCode: Int) {
        // Code 0 only closes a visible error dialog; the keep-screen-on flag is still cleared
        // below.
        if (errorCode == 0) {
            errorDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        // after an error the screen no longer has to stay on
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (errorCode != 0) {
            // A second error while one dialog is visible is dropped, and the first dialog stays.
            errorDialog?.let {
                if (it.isShowing) {
                    return
                }
            }

            // Read when the dialog is built, not when its button is pressed.
            val imageCounter = mViewModel.getHasScanCompleted()
            errorDialog = ErrorHelper.showErrorDialog(
                context, errorCode
            ) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                if (!isAdded) {
                    return@showErrorDialog
                }
                when {
                    // Same handling as ERROR_MAX_SCAN_PAGES_REACHED: finish now if no image is still
                    // processing, otherwise hand off to validateProcessingImageJob.
                    imageCounter -> {
                        if (!mViewModel.isProcessingImage()) {
                            onFinishScan()
                        } else {
                            mViewModel.validateProcessingImageJob()
                        }
                    }
                    errorCode == ErrorHelper.ERROR_MAX_SCAN_PAGES_REACHED -> {
                        if (!mViewModel.isProcessingImage()) {
                            onFinishScan()
                        } else {
                            mViewModel.validateProcessingImageJob()
                        }
                    }
                    else -> {
                        // Any other error with no completed scan leaves this screen.
                        binding.frameLoad.visibility = View.GONE
                        navController?.popBackStack()
                    }
                }
            }
            // errorDialog is already assigned here, so if it is showing, onFinishScan takes the
            // waiting path instead of opening the bottom sheet.
            onFinishScan()
            dismissDialogOnDestroy(errorDialog!!)
        }
    }

    private fun setAdapter() {
        // Shows the scanned files in a four-column vertical grid.
        binding.rvPhoto.layoutManager =
            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        mAdapter = PhotoScanAdapter(requireContext())
        binding.rvPhoto.adapter = mAdapter
    }

    /**
     * grantResults is not inspected; scanning restarts whatever the answer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        binding.frameLoad.visibility = View.VISIBLE
        startScanningPhoto()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The count is stored as a string under KEY_BOTTOM_SHEET_SCANNING; if the sheet is already
     * added, only its arguments change and it is not shown again.
     */
    private fun onShowBottomDialog(numberItem: Int) {
        finishScanDialog?.let {
            val bundle = Bundle().apply {
                this.putString("KEY_BOTTOM_SHEET_SCANNING", numberItem.toString())
            }
            it.arguments = bundle
            if (it.isAdded) {
                return
            }

            it.show(this.childFragmentManager, null)
            // After the sheet opens, the view model is told to wait for the user's choice.
            mViewModel.pushScanWaiting()
        }
    }

    private fun onScanWaiting() {
        mViewModel.pushScanWaiting()
    }

    /**
     * Refreshes the grid and title first, then chooses between waiting and the finish sheet.
     */
    internal fun onFinishScan() {
        binding.frameLoad.visibility = View.GONE
        mAdapter?.setListFiles(mViewModel.getScannedFiles())
        mToolbar?.setTitle(getString(R.string.scan))

        var needShowWaitingUI = false
        // Each block sets needShowWaitingUI to true when its dialog is showing and otherwise keeps
        // the earlier value, so the result is true if any of the three dialogs is visible.
        // Example: only the cancel dialog is showing, so the value goes false, then true, and
        // stays true, and the view model is told to wait.
        val showWarningScanAgainDialog = errorDialog?.isShowing ?: false
        needShowWaitingUI = if (showWarningScanAgainDialog) {
            errorDialog?.isShowing ?: false
        } else {
            needShowWaitingUI
        }

        val showCancelDialog = cancelDialog?.isShowing ?: false
        needShowWaitingUI = if (showCancelDialog) {
            cancelDialog?.isShowing ?: false
        } else {
            needShowWaitingUI
        }

        val showSuspendScanDialog = suspendScanDialog?.isShowing ?: false
        needShowWaitingUI = if (showSuspendScanDialog) {
            suspendScanDialog?.isShowing!!
        } else {
            needShowWaitingUI
        }

        // Waiting avoids stacking the bottom sheet over an open dialog; with no dialog open, the
        // sheet shows totalImageScanned.
        if (needShowWaitingUI) {
            onScanWaiting()
        } else {
            onShowBottomDialog((mViewModel.totalImageScanned))
        }
    }

    private fun handleCancelScan() {
        // Any earlier confirmation is closed so repeated back presses do not stack dialogs.
        cancelDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        cancelDialog = DialogUtils.showConfirmDialog(
            requireContext(),
            getString(R.string.confirm_stop_scan),
            getString(R.string.message_stop_scan)
        ) { dialog, _ ->
            dialog.dismiss()
            // The cancel result comes back through the state observer as STATE_SCAN_CANCELLED,
            // which releases the scanner and pops the screen.
            mViewModel.cancelScan()
        }
        // The dialog is registered with dismissDialogOnDestroy; the !! relies on showConfirmDialog
        // returning a non-null dialog.
        dismissDialogOnDestroy(cancelDialog!!)
    }
}
