/*
 * Runs the photo editor screen. It loads the chosen photo into a crop view and lets the user
 * rotate, crop, enhance and date-tag it through a bottom navigation bar. On start it also loads
 * every other photo returned for the same frameId into hidden crop views, so one save crops and
 * renames each of them. Rotate and enhance actions run through a CommandInvoker, and processed
 * images come back through ProcessImageListener and the red-eye callback. The date tag values are
 * read from a child DateTagFragment only at save time, and the undo button's visibility acts as
 * the unsaved-changes flag that back navigation checks.
 */
package com.epson.fastfoto.imageeditor.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentEditImageBinding
import com.epson.fastfoto.imageeditor.command.AutoEnhanceCommand
import com.epson.fastfoto.imageeditor.command.ColorRestoreCommand
import com.epson.fastfoto.imageeditor.command.CommandInvoker
import com.epson.fastfoto.imageeditor.command.RotateLeftCommand
import com.epson.fastfoto.imageeditor.command.RotateRightCommand
import com.epson.fastfoto.imageeditor.command.redeye.ReduceRedEyeCommand
import com.epson.fastfoto.imageeditor.imagemagick.AppInitializer
import com.epson.fastfoto.imageeditor.imagemagick.ProcessImageTask
import com.epson.fastfoto.imageeditor.viewmodel.ImageEditViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.MONTH
import com.epson.fastfoto.utils.SharePrefsUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * Registers itself as the image-processing listener and as the date tag fragment's listener, so
 * results from both arrive through the overrides below.
 */
class ImageEditFragment : BaseVMFragment<ImageEditViewModel>(),
    ProcessImageTask.ProcessImageListener, DateTagFragment.OnReadyToSavedImageEditListener {
    /**
     * Child date-tag editor, created in initView and read by getSavedDateTag and undo. It is
     * unlinked and cleared in onDestroyView.
     */
    private var dateTagFragment: DateTagFragment? = null
    private lateinit var binding: FragmentEditImageBinding
    private lateinit var dialogImageProcess: Dialog
    /**
     * Counts crop callbacks finished in one save. It is reset to 0 at the start and compared with
     * tempViews.size to detect when every view has been written.
     */
    private var saveCounter: Int = 0
    /**
     * Month used when a year is chosen but no month (see getMonthFromPhotoDesc).
     */
    private val DEFAULT_MONTH = "01"

    /**
     * Path of the photo being edited, copied from the view model in initView. It decides which
     * frame photo gets the visible crop view and is passed to each enhance command.
     */
    private lateinit var currentImageEditUri: String
    /**
     * One crop view per photo of the frame, in loop order: the visible editor for the current
     * photo and hidden views for the rest. Saving crops every entry.
     */
    private val tempViews = ArrayList<GestureCropImageView>()

    /**
     * Cache file the visible crop view writes to, named "<id>_<original name>". It must be set in
     * initView before setCurrentImage reads it.
     */
    private lateinit var outFile: File

    override fun getLayoutId() = R.layout.fragment_edit_image

    override fun getTitle(): String? {
        return null
    }

    override fun observeData() {
    }

    /**
     * Next sequence number for renamed files. getNewFileIndex raises it to one past the highest
     * number found; when none is found it keeps its previous value, which is 1 on the first save.
     */
    private var fileIndex = 1
    /**
     * Matches "<text>_<digits>_<digits>" right after "FastFoto_". For "FastFoto_1990_05_0007.jpg"
     * it matches "1990_05_0007".
     */
    private val REGEX_PATTERN_DATE_INDEX = "(?<=FastFoto_)(.*)_\\d+_\\d+"
    /**
     * Text after the last underscore, so "1990_05_0007" gives "0007".
     */
    private val REGEX_PATTERN_INDEX = "[^_]*$"
    /**
     * Text before the first underscore, which is the id prefix of a cache file name: "12" from
     * "12_FastFoto_1990_05_0007".
     */
    private val REGEX_PATTERN_ID = "(^.*?)(?=_)"
    /**
     * Everything after the first "_dd_dddd" in a path. A path ending in
     * "12_FastFoto_1990_05_0007.jpg" yields ".jpg", and any text between the number and the
     * extension is kept.
     */
    private val REGEX_PATTERN_SUFFIX = "(?<=_\\d{2}_\\d{4})(.*)"
    /**
     * Everything after the first underscore, which drops the id prefix:
     * "12_FastFoto_1990_05_0007.jpg" gives "FastFoto_1990_05_0007.jpg".
     */
    private val REGEX_PATTERN_FILE_NAME = "(?<=_).*"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditImageBinding.inflate(inflater, container, false)
        // Lets data-binding expressions follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    /**
     * Listener callback that shows or hides undo. Undo visibility is also the unsaved-changes flag
     * that handleBack checks.
     */
    override fun onVisibilityUndoListener(visibility: Int) {
        binding.btnUndoEditImage.visibility = visibility
    }

    /**
     * Copies the three date tag inputs into the photoDesc fields. It must run before
     * getNewFileIndex and the crop callbacks, which read those lateinit fields, and it needs
     * dateTagFragment to still be set.
     */
    private fun getSavedDateTag() {
        photoDescYear = dateTagFragment!!.getText(DateTagFragment.TargetUiId.SPINNER_YEARS)
        // The month spinner's position indexes its parallel key list (MONTH names, "" for none).
        photoDescMonth = DateUtils.getListMonthsKey(requireContext())[dateTagFragment!!.getText(DateTagFragment.TargetUiId.SPINNER_MONTHS).toInt()]
        photoDescTags = dateTagFragment!!.getText(DateTagFragment.TargetUiId.EDIT_SUBJECT)
    }

    /**
     * Date tag inputs captured at the last save: year text, month key and subject tags. An empty
     * string means the user chose nothing.
     */
    private lateinit var photoDescYear: String
    private lateinit var photoDescMonth: String
    private lateinit var photoDescTags: String
    /**
     * Sets fileIndex to one past the highest sequence number among stored photos of the target
     * year and month, so renamed files take a new number. For example, names ending in _0003 and
     * _0007 give 8. Names without the FastFoto pattern are skipped.
     */
    private fun getNewFileIndex(){
        // get Scan, Gallery List by year and month
        var fileIndexList = ArrayList<Int>()
        // The month is passed before the year. The !! requires the view model to return a list.
        // With a year but no month, the rename keeps the photo's own month, so the index uses it too.
        val indexMonth = if (TextUtils.isEmpty(photoDescMonth) && !TextUtils.isEmpty(photoDescYear)) {
            mViewModel.getPhotoItemDB()?.month ?: getMonthFromPhotoDesc(photoDescYear, photoDescMonth)
        } else getMonthFromPhotoDesc(photoDescYear, photoDescMonth)
        val photoListByYearAndMonth = mViewModel.getPhotoByYearMonth(indexMonth, getYearFromPhotoDesc(photoDescYear))!!
        for (photoItem in photoListByYearAndMonth) {
            val fileName = FileUtils.getFileNameFromURI(photoItem.uri)
            val fileNumberPositionFirst = Regex(REGEX_PATTERN_DATE_INDEX).find(fileName)?.value
            if (fileNumberPositionFirst != null) {
                val fileNumberPosition = Regex(REGEX_PATTERN_INDEX).find(fileNumberPositionFirst)?.value
                if (fileNumberPosition != null) fileIndexList.add(fileNumberPosition.toInt())
            }
        }
        // The first element of the descending sort is the maximum.
        if (fileIndexList.size > 0) fileIndex = fileIndexList.sortedByDescending { it }.get(0) + 1
    }

    /**
     * An empty year falls back to the current calendar year. Otherwise the text before the first
     * "s" is used, so "1990s" gives "1990" and "1995" stays "1995".
     */
    private fun getYearFromPhotoDesc(photoDescYear:String) : String{
        return if (TextUtils.isEmpty(photoDescYear)) {
            "${Calendar.getInstance().get(Calendar.YEAR)}"
        } else {
            val year = photoDescYear.split("s")[0]
            year
        }
    }

    /**
     * With both inputs empty it returns the current month as two digits, e.g. "03" for March,
     * because Calendar.MONTH counts from 0. A year without a month gives DEFAULT_MONTH. A month
     * key goes through MONTH.valueOf, which throws IllegalArgumentException for a key that is not
     * a constant name.
     */
    private fun getMonthFromPhotoDesc(photoDescYear:String, photoDescMonth:String) : String{
        val month = if (TextUtils.isEmpty(photoDescMonth)) {
            if (TextUtils.isEmpty(photoDescYear)) {
                String.format("%02d", (Calendar.getInstance().get(Calendar.MONTH)+1))
            } else DEFAULT_MONTH
        } else {
            MONTH.valueOf(photoDescMonth).month
        }
        return month
    }

    /**
     * Renames within the same folder, deleting any file already at the target first. When the name
     * is unchanged nothing moves. The target File is returned whether or not renameTo succeeded.
     */
    private fun renameFile(file: File, newName: String): File {
        val newFile = File(file.parent, newName)
        if (newFile != file) {
            if (newFile.exists()) newFile.delete()
            file.renameTo(newFile)
        }
        return newFile
    }

    private fun deleteFile(file: File) {
        if (file.exists()) file.delete()
    }

    /**
     * Shows loading, captures the date tag, computes the index, then asks each view in tempViews
     * to write its crop as JPEG at quality 100 to its own output Uri. Each result renames its file
     * and updates its photo item, and the last result refreshes the list and navigates back.
     */
    private fun saveAndCropImage() {
        // Show loading
        showLoading(false, false)
        saveCounter = 0

        // get saved date tag
        getSavedDateTag()

        // Find the next free file index for renamed images
        getNewFileIndex()

        // Each view reports back separately through its own callback, so the work below runs once
        // per frame photo.
        for (eachView in tempViews) {
            eachView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, object : BitmapCropCallback {

               override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        // Get Id and split id from uri
                        val splitFile = File(resultUri.path!!)

                        //Update date tag
                        val id = Regex(REGEX_PATTERN_ID).find(splitFile.nameWithoutExtension)?.value?.toInt()
                        // The id is null when the name has no underscore. In that case the update
                        // is skipped, but the callback still counts toward saveCounter.
                        var photoItem = id?.let { mViewModel.getPhotoItemById(it) }

                        if (photoItem != null) {
                            // Generate new filename from id
                            var year = if (!TextUtils.isEmpty(photoDescYear)) {
                                getYearFromPhotoDesc(photoDescYear)
                            } else photoItem.year

                            var month = if (!TextUtils.isEmpty(photoDescMonth)) {
                                getMonthFromPhotoDesc(photoDescYear, photoDescMonth)
                            } else photoItem.month

                            // Tags are written into the image's description metadata only when
                            // some were entered.
                            if (photoDescTags.isNotEmpty()) {
                                FileUtils.setImageDescriptionsTag(resultUri.path!!, photoDescTags)
                            }

                            // Takes everything after the first underscore of the file name, that
                            // is the name without its id prefix.
                            val fileName = Regex(REGEX_PATTERN_FILE_NAME).find(splitFile.name)?.value
                            // Removes any file with the unprefixed name in the same folder, so the
                            // rename below lands on a free name.
                            deleteFile(File(splitFile.parent, fileName))  //delete old file

                            val newFile: File
                            // A new FastFoto name is built only when the date changes. For
                            // example, year "1990", month "05", fileIndex 8 and ".jpg" give
                            // "FastFoto_1990_05_0008.jpg".
                            if (photoItem.year != year || photoItem.month != month) {
                                var fileFormat = ".${splitFile.extension}"
                                // Scanner items keep everything after "_dd_dddd" in their path,
                                // not just the extension.
                                if (photoItem.type == "scanner") {
                                    val result = Regex(REGEX_PATTERN_SUFFIX).find(resultUri.path!!)
                                    fileFormat = result?.value.toString()
                                }
                                val indexStr = String.format("%04d", fileIndex)
                                val newName = "FastFoto_${year}_${month}_${indexStr}${fileFormat}"

                                newFile = renameFile(splitFile, newName)
                            } else {
                                // With the same date, only the id prefix is dropped and the
                                // original name is restored.
                                newFile = renameFile(splitFile, "$fileName")
                            }

                            // Stores the new path and date. monthChar keeps the raw month key, tag
                            // gets the "Not Defined" placeholder when empty, and the three flags
                            // record which inputs were left empty.
                            photoItem.uri = Uri.fromFile(newFile).path!!
                            photoItem.year = year
                            photoItem.month = month
                            photoItem.monthChar = photoDescMonth
                            photoItem.tag = if (TextUtils.isEmpty(photoDescTags)) "Not Defined" else photoDescTags
                            photoItem.isYearNotDefined = TextUtils.isEmpty(photoDescYear)
                            photoItem.isMonthNotDefined = TextUtils.isEmpty(photoDescMonth)
                            photoItem.isTagNotDefined = TextUtils.isEmpty(photoDescTags)

                            mViewModel.updatePhotoItem(photoItem)
                        }

                        saveCounter += 1
                        // Only the callback that brings the count up to the number of views
                        // finishes the save. It refreshes the list, clears the three stored date
                        // tag keys and returns to selectPhotoFragment, leaving that fragment on
                        // the stack.
                        if (tempViews.size == saveCounter) {
                            mViewModel.notifyRefreshPhotoList(requireContext())
                            hideLoading()
                            SharePrefsUtils.put("KEY_YEAR_DATE_TAG", "")
                            SharePrefsUtils.put("KEY_MONTH_DATE_TAG", "")
                            SharePrefsUtils.put("KEY_TAG_DATE_TAG", "")
                            navController?.popBackStack(R.id.selectPhotoFragment, false)
                        }
                    }

                // A failure hides loading and shows an error without counting, so the screen stays
                // open and no navigation happens.
                override fun onCropFailure(t: Throwable) {
                    hideLoading()
                    handleErrorMessage(getString(R.string.common_error))
                }
            })
    }
    }

    override fun handleOnBackButtonPressed(): Boolean {
        handleBack()
        return false
    }

    /**
     * A visible undo means unsaved edits, so a confirm dialog asks before leaving. Otherwise the
     * screen pops straight away.
     */
    private fun handleBack(){
        if (binding.btnUndoEditImage.visibility == View.VISIBLE) {
            DialogUtils.showConfirmDialog(
                requireContext(),
                "", getString(R.string.dialog_not_saved_confirm)
            ) { dialog, _ ->
                dialog!!.dismiss()
                navController?.popBackStack()
            }
        } else {
            navController?.popBackStack()
        }
    }
    /**
     * Shows the fragment in the child container with the photo item for mCurrentUriPhoto
     * serialized under KEY_CURRENT_PHOTO_EDIT, or null when there is no uri. The transaction is
     * added to the child back stack. mCurrentUriPhoto must be set first.
     */
    private fun transitTo(fragment: BaseFragment?) {
        if (fragment != null) {
            val bundle = Bundle()
            val currentUri = mViewModel.mCurrentUriPhoto
            bundle.putSerializable(
                KEY_CURRENT_PHOTO_EDIT,
                currentUri?.let {
                    mViewModel.getPhotoItemDB(it)
                }
            )
            fragment.arguments = bundle
            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.frame_container_image_edit, fragment, fragment.javaClass.simpleName)
            ft.addToBackStack(null)
            ft.commit()
        }
    }

    // get currently active item
    private fun getSelectedItem(bottomNavigationView: BottomNavigationView): Int {
        // Returns the id of the first checked item, or 0 when none is checked.
        val menu = bottomNavigationView.menu
        val size = bottomNavigationView.menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            if (item.isChecked) return item.itemId
        }
        return 0
    }

    override fun initView() {
        mToolbar?.setDisplayToolBar(false)
        // The current photo must be set before transitTo reads it and before currentImageEditUri
        // copies it. The !! below requires this argument.
        mViewModel.mCurrentUriPhoto = arguments?.getString("key_image_select_position")
        dateTagFragment = DateTagFragment().apply {
                onReadyToSavedImageEditListener = this@ImageEditFragment
            }

        // The date tag editor is attached at once, but its container stays hidden until the date
        // tag tab is chosen.
        transitTo(dateTagFragment as BaseFragment)
        binding.frameContainerImageEdit.visibility = View.INVISIBLE
        currentImageEditUri = mViewModel.mCurrentUriPhoto!!

        val saveFolder = File("${FileUtils.getFolderFastFotoCache()}")

        val photoItem = mViewModel.getPhotoItemDB()!!
        val photoListByFrameId = mViewModel.getPhotoItemByFrameId(photoItem.frameId)
        var count = 0
        // The current photo has to be in this list; otherwise outFile is never set and
        // setCurrentImage fails.
        for (eachPhoto in photoListByFrameId!!) {
            val fileName = FileUtils.getFileNameFromURI(eachPhoto.uri)
                if (eachPhoto.uri == currentImageEditUri) {
                    outFile = File(saveFolder, "${eachPhoto.id}_$fileName")
                    tempViews.add(binding.imgEditPhoto.cropImageView)
                } else {
                    // edit each view for cropping && rotate
                    val cacheFile = File(File("${FileUtils.getFolderFastFotoCache()}"), "${eachPhoto.id}_$fileName")
                    val gestureCropImageView = GestureCropImageView(requireContext())
                    gestureCropImageView.setId(count)
                    gestureCropImageView.visibility = View.INVISIBLE
                    // Index 0 places each hidden view beneath the existing children of the layout.
                    binding.imgEditLayout.addView(gestureCropImageView, 0)
                    // Each hidden view loads its own photo and writes its crop to its own
                    // "<id>_<name>" cache file.
                    gestureCropImageView.setImageUri(Uri.fromFile(File(eachPhoto.uri)), Uri.fromFile(cacheFile))
                    tempViews.add(gestureCropImageView)
                }
            count += 1
        }

        // Starting state: no unsaved changes, no crop frame, no gestures, and the main view loaded
        // from the original file.
        binding.btnUndoEditImage.visibility = View.INVISIBLE
        enableCropImage(false)
        binding.imgEditPhoto.cropImageView.setGestureEnable(false)
        setCurrentImage()
        commandInvoker = CommandInvoker()

        bottomSheetRotate = BottomSheetBehavior.from(binding.rotateEdit.bottomSheetLayout)

        bottomSheetEnhance = BottomSheetBehavior.from(binding.enhanceEdit.rotate)

        // The rotate sheet opens first, with the enhance sheet collapsed.
        if (bottomSheetRotate.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetRotate.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetEnhance.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        binding.bottomNavigation.setOnNavigationItemSelectedListener(
            mOnNavigationItemSelectedListener
        )

        initDialogProcess()

        binding.btnCancelEditImage.setOnClickListener(mOnClickListener)
        binding.btnSaveEditImage.setOnClickListener(mOnClickListener)
        binding.btnUndoEditImage.setOnClickListener(mOnClickListener)
        binding.rotateEdit.llRotateLeft.setOnClickListener(mOnClickListener)
        binding.rotateEdit.llRotateRight.setOnClickListener(mOnClickListener)
        // Tapping a row flips its switch; the switch listener below does the work.
        binding.enhanceEdit.rlAutoEnhanceRow.setOnClickListener {
            binding.enhanceEdit.switchAutoEnhance.isChecked =
                !binding.enhanceEdit.switchAutoEnhance.isChecked
        }
        binding.enhanceEdit.rlColorRestoreRow.setOnClickListener {
            binding.enhanceEdit.switchColorRestore.isChecked =
                !binding.enhanceEdit.switchColorRestore.isChecked
        }
        binding.enhanceEdit.rlRedEyesRemoveRow.setOnClickListener {
            binding.enhanceEdit.switchRedEyesRemove.isChecked =
                !binding.enhanceEdit.switchRedEyesRemove.isChecked
        }
        // Every change, whether on or off, marks the edit unsaved and runs a command that carries
        // the new state and the switch itself.
        binding.enhanceEdit.switchAutoEnhance.setOnCheckedChangeListener { _, _ ->
            binding.btnUndoEditImage.visibility = View.VISIBLE

            var command = AutoEnhanceCommand(binding.enhanceEdit.switchAutoEnhance.isChecked, binding.enhanceEdit.switchAutoEnhance)
            command.setViewModel(requireContext(), mViewModel, currentImageEditUri, dialogImageProcess)
            commandInvoker.execute(command)
        }

        binding.enhanceEdit.switchColorRestore.setOnCheckedChangeListener { _, _ ->
            binding.btnUndoEditImage.visibility = View.VISIBLE
            var command = ColorRestoreCommand(binding.enhanceEdit.switchColorRestore.isChecked, binding.enhanceEdit.switchColorRestore)
            command.setViewModel(requireContext(), mViewModel, currentImageEditUri, dialogImageProcess)
            commandInvoker.execute(command)
        }

        binding.enhanceEdit.switchRedEyesRemove.setOnCheckedChangeListener { _, _ ->
            binding.btnUndoEditImage.visibility = View.VISIBLE
            var command = ReduceRedEyeCommand(binding.enhanceEdit.switchRedEyesRemove.isChecked, binding.enhanceEdit.switchRedEyesRemove)
            command.setViewModel(requireContext(), mViewModel, currentImageEditUri, dialogImageProcess, redEyeExecuteResult)
            // Red-eye shows the progress dialog here and reports back through redEyeExecuteResult
            // instead of the processing listener.
            dialogImageProcess.show()
            commandInvoker.execute(command)
        }
        // Registers for ProcessImageTask results; the listener is removed again in onDestroyView.
        AppInitializer.setListener(this)

        // Moving or resizing the crop frame also counts as an unsaved change.
        binding.imgEditPhoto.setCropViewChangeListener {
            binding.btnUndoEditImage.visibility = View.VISIBLE
        }
    }

    /**
     * Rotation and scaling are always turned off here, so a caller that wants scaling must enable
     * it after this call. The flag only toggles the freestyle frame and grid.
     */
    private fun enableCropImage(isEnable: Boolean) {
        binding.imgEditPhoto.cropImageView.setRotateEnabled(false)
        binding.imgEditPhoto.cropImageView.setScaleEnabled(false)
        if (isEnable) {
            binding.imgEditPhoto.overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
            binding.imgEditPhoto.overlayView.setShowCropFrame(true)
            binding.imgEditPhoto.overlayView.setShowCropGrid(true)
        } else {
            binding.imgEditPhoto.overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE)
            binding.imgEditPhoto.overlayView.setShowCropFrame(false)
            binding.imgEditPhoto.overlayView.setShowCropGrid(false)
        }
    }

    /**
     * Shared progress overlay: no title, transparent background and not cancelable, so the user
     * cannot close it while processing runs. Commands receive it and dismiss it.
     */
    private fun initDialogProcess() {
        dialogImageProcess = Dialog(requireContext())
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.dialog_progressbar_loading, null)
        dialogImageProcess.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogImageProcess.window?.setBackgroundDrawableResource(R.color.transparent)
        dialogImageProcess.setCancelable(false)
        dialogImageProcess.setContentView(v)
    }

    /**
     * Reloads the main view from the original file. The output stays outFile, so a later save
     * overwrites the same cache file.
     */
    private fun setCurrentImage() {
        binding.imgEditPhoto.cropImageView.setImageUri(Uri.fromFile(File(currentImageEditUri)), Uri.fromFile(outFile))
    }

    /**
     * Shows the processed output while keeping outFile as the crop target.
     */
    override fun onProcessFinished(outputPath: String) {
        dialogImageProcess.dismiss()
        binding.imgEditPhoto.cropImageView.setImageUri(Uri.fromFile(File(outputPath)), Uri.fromFile(outFile))
    }

    override fun onProcessCancel(message: String) {
        // Moves to the UI thread before touching the toast and the dialog.
        activity?.runOnUiThread {
            CommonUtil.showToast(requireContext().applicationContext, message)
            dialogImageProcess.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Removes the processing listener and the child fragment link so neither calls back into a
     * destroyed view.
     */
    override fun onDestroyView() {
        AppInitializer.setListener(null)
        dateTagFragment?.onReadyToSavedImageEditListener = null
        dateTagFragment = null
        // Restores the mode that the date tag tab switched to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        DialogUtils.dismissMessageDialog()
        super.onDestroyView()
    }

    private val mOnClickListener: View.OnClickListener = View.OnClickListener {
        when (it) {
            binding.btnCancelEditImage -> {
                handleBack()
            }
            binding.btnSaveEditImage -> {
                saveAndCropImage()
            }
            binding.btnUndoEditImage -> {
                // Resets the crop frame and reloads the original image before clearing the rest.
                binding.imgEditPhoto.resetCropImageView()
                binding.imgEditPhoto.cropImageView.setRotateEnabled(false)
                setCurrentImage()
                // Turning off a switch that was on fires its listener, which shows undo and runs a
                // command. That is why undo is hidden last, at the end of this branch.
                binding.enhanceEdit.switchAutoEnhance.isChecked = false
                binding.enhanceEdit.switchColorRestore.isChecked = false
                binding.enhanceEdit.switchRedEyesRemove.isChecked = false
                dateTagFragment?.resetValue()
                val bottomNavigation = binding.bottomNavigation
                val selectedItemId = getSelectedItem(bottomNavigation)
                // Gestures stay on only while the crop tab is selected.
                if (selectedItemId != R.id.navigation_crop) {
                    binding.imgEditPhoto.cropImageView.setGestureEnable(false)
                    binding.imgEditPhoto.cropImageView.setScaleEnabled(false)
                }

                binding.btnUndoEditImage.visibility = View.INVISIBLE
            }
            // Rotations go through the invoker and mark the edit unsaved.
            binding.rotateEdit.llRotateLeft -> {
                binding.btnUndoEditImage.visibility = View.VISIBLE
                commandInvoker.execute(
                    RotateLeftCommand(
                        binding.imgEditPhoto
                    )
                )
            }
            binding.rotateEdit.llRotateRight -> {
                binding.btnUndoEditImage.visibility = View.VISIBLE
                commandInvoker.execute(
                    RotateRightCommand(
                        binding.imgEditPhoto
                    )
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        handleBack()
        return false
    }

    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_date_tag -> {
                    // Pans instead of resizing when the keyboard opens for the subject field.
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    binding.imgEditPhoto.cropImageView.setGestureEnable(false)
                    binding.imgEditPhoto.cropImageView.setScaleEnabled(false)
                    binding.frameContainerImageEdit.visibility = View.VISIBLE
                }
                R.id.navigation_rotate -> {
                    binding.imgEditPhoto.cropImageView.setGestureEnable(false)
                    binding.imgEditPhoto.cropImageView.setScaleEnabled(false)
                    // Tapping the rotate tab again collapses its sheet.
                    if (bottomSheetRotate.state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetRotate.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetEnhance.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        bottomSheetRotate.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    enableCropImage(false)
                    binding.frameContainerImageEdit.visibility = View.GONE
                }
                R.id.navigation_crop -> {
                    // enableCropImage turns scaling off, so scaling is enabled again after it.
                    enableCropImage(true)
                    binding.imgEditPhoto.cropImageView.setGestureEnable(true)
                    binding.imgEditPhoto.cropImageView.setScaleEnabled(true)
                    bottomSheetEnhance.state = BottomSheetBehavior.STATE_COLLAPSED
                    bottomSheetRotate.state = BottomSheetBehavior.STATE_COLLAPSED
                    binding.frameContainerImageEdit.visibility = View.GONE
                }
                R.id.navigation_enhance -> {
                    binding.imgEditPhoto.cropImageView.setGestureEnable(false)
                    binding.imgEditPhoto.cropImageView.setScaleEnabled(false)
                    if (bottomSheetEnhance.state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetEnhance.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetRotate.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        bottomSheetEnhance.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    enableCropImage(false)
                    binding.frameContainerImageEdit.visibility = View.GONE
                }
            }
            // Returning true shows the tapped item as selected.
            true
        }

    /**
     * Assigned in initView before any listener can use them.
     */
    private lateinit var bottomSheetRotate: BottomSheetBehavior<ConstraintLayout>
    private lateinit var bottomSheetEnhance: BottomSheetBehavior<LinearLayout>
    private lateinit var commandInvoker: CommandInvoker

    /**
     * Receives the red-eye result as a bitmap and displays it from a cache file.
     */
    private val redEyeExecuteResult = object : ReduceRedEyeCommand.ReduceRedEyeCallback {
        override fun onReduceRedEyeSuccess(bitmap: Bitmap) {
            val path = "${context?.cacheDir?.absolutePath}/FastFotoImageEdit"
            val dir = File(path)
            // Creates only the last folder level, under the app cache directory.
            if (!dir.exists()) {
                dir.mkdir()
            }
            // Each success overwrites this same file.
            val file = dir.toString() + "/photo_edit.jpg"
            try {
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } catch (e: IOException) {
                // On a write failure an error is shown and the view keeps its current image.
                e.printStackTrace()
                handleErrorMessage(getString(R.string.common_error))
                return
            }
            // Shows the result while keeping outFile as the crop output.
            binding.imgEditPhoto.cropImageView.setImageUri(Uri.fromFile(File(file)), Uri.fromFile(outFile))
        }

        override fun onReduceRedEyeFailed(message: String) {
            CommonUtil.showToast(requireContext().applicationContext, message)
        }
    }

    companion object {
        /**
         * Bundle key for the photo item handed to child fragments by transitTo.
         */
        const val KEY_CURRENT_PHOTO_EDIT = "CURRENT_PHOTO_EDIT"
    }
}
