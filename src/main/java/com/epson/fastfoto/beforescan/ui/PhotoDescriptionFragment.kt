/*
 * Collects a year, a month and semicolon-separated subject tags before a scan, then passes them to
 * the scanning screen. initView fills both spinners and asks the view model to load the saved
 * description. The LiveData observer fills the views from that description only on its first
 * emission. The Start button stores the typed tag and posts the description. It then goes through
 * a storage-permission check and, when few photos can still be scanned, a DialogStartScan, before
 * showScanningFragment navigates with a bundle. If permission is missing, a flag is set so that
 * onResume can carry on once the user grants it in another screen.
 */
package com.epson.fastfoto.beforescan.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.epson.documentscan.common.CommonDefine
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.base.ui.custom.FlexTokenizer
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.beforescan.data.model.PhotoDescription
import com.epson.fastfoto.beforescan.ui.dialog.DialogStartScan
import com.epson.fastfoto.beforescan.viewmodel.PhotoDescriptionFragmentVM
import com.epson.fastfoto.databinding.FragmentPhotoDescribeBinding
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.MemoryUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.hideKeyboard

/**
 * Extends BaseVMFragment typed with PhotoDescriptionFragmentVM, available as mViewModel, and
 * implements DialogStartScan.IClickOkDialog so it can pass itself to the dialog it creates.
 */
class PhotoDescriptionFragment : BaseVMFragment<PhotoDescriptionFragmentVM>(),
    DialogStartScan.IClickOkDialog {

    private lateinit var binding: FragmentPhotoDescribeBinding
    /**
     * Last description given to fillData; the subject field's touch listener reads its tags to
     * decide whether a drop-down is worth showing.
     */
    private var photoDescribe: PhotoDescription? = null
    /**
     * False until the first observed description has filled the views; after that, emissions only
     * refresh the tag adapter, and a recreated view restores its state in initView instead.
     */
    private var isApplySaveState = false
    private var ignoreSelectionListener = false
    /**
     * Kept so onDestroyView can remove the dialog from childFragmentManager.
     */
    private var dialogStartScan: DialogStartScan? = null
    private var tagAdapter: PhotoDescriptionAdapter? = null
    private var isRemoveSpinnerHint = false
    /**
     * True between starting a storage permission request and seeing the permission granted in
     * onResume; initView clears it for each new view.
     */
    private var isWaitingRequestPermissionResult = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhotoDescribeBinding.inflate(inflater, container, false)
        // observeData, called next, binds its observer to this view lifecycle, so it stops with
        // the view.
        binding.lifecycleOwner = this.viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo_describe
    }

    /**
     * Records the dialog's flag in the view model; when getCheckStartScan later returns true,
     * showDialogStartScan skips the low-capacity dialog and goes straight to scanning.
     */
    override fun navigateFragment(isDismissDialogStartScan: Boolean) {
        mViewModel.postCheckStartScan(isDismissDialogStartScan)
        showScanningFragment()
    }

    override fun checkPermission(keyPermission: String, permission: String, requestCode: Int) {
        // A stored true flag for keyPermission leads to a message dialog that sends the user to
        // the system settings instead of requesting again; otherwise the request goes to
        // BaseActivity, and the cast throws if the host is another activity.
        if (SharePrefsUtils.get(
                keyPermission, Boolean::class.java, false
            )
        ) {
            DialogUtils.showMessageDialog(
                context, getString(R.string.dialog_permission_title),
                "${getString(R.string.dialog_permission)}${getString(R.string.dialog_permission_storage)}" + "\n\n${
                    String.format(
                        getString(R.string.dialog_permission_settings), getString(
                            R.string.dialog_permission_function_storage
                        )
                    )
                }",
                getString(R.string.ok),
                {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Points the settings screen at this app's own details page.
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    startActivity(intent)
                },
                getString(R.string.cancel),
                null, false, false
            )
        } else {
            (activity as BaseActivity).checkPermission(permission, requestCode)
        }
    }

    fun checkPermissionAndShowDialogStartScan() {
        // ストレージの書き込みが許可されていないとき
        if (!isEnabledStoragePermission()) {
            isWaitingRequestPermissionResult = true
            checkStoragePermission()
        } else {
            // Permission is already granted, so the stored write-storage flag is reset before
            // continuing.
            SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
            showDialogStartScan()
        }
    }

    /**
     * Position 0 is the "no year" entry: the month spinner is forced to 0, greyed and disabled, so
     * a month cannot be chosen without a year.
     */
    private val setOnItemSelectedListenerYear: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapter: AdapterView<*>?, v: View?, position: Int, id: Long) {
            if (!isRemoveSpinnerHint) {
                mViewModel.removeHintSpinnerList()
            }
            if (position == 0) {
                binding.tvYearTemp.visibility = View.VISIBLE
                binding.spinnerMonths.setSelection(0)
                binding.tvMonth.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.light_gray
                    )
                )
                binding.tvMonthTemp.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.light_gray
                    )
                )
                binding.spinnerMonths.isEnabled = false
            } else {
                binding.tvYearTemp.visibility = View.INVISIBLE
                binding.tvMonth.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray_standard
                    )
                )
                binding.tvMonthTemp.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray_standard
                    )
                )
                binding.spinnerMonths.isEnabled = true
            }
            // The view model receives the position only after the month controls have been updated
            // for it.
            mViewModel.setYear(requireContext(), position)
        }

        override fun onNothingSelected(arg0: AdapterView<*>) {}
    }

    private val setOnItemSelectedListenerMonth: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapter: AdapterView<*>?, v: View?, position: Int, id: Long) {
                mViewModel.setMonth(position, requireContext())
                // Position 0 shows the month placeholder text; any real month hides it.
                if (position == 0) {
                    binding.tvMonthTemp.visibility = View.VISIBLE
                } else {
                    binding.tvMonthTemp.visibility = View.INVISIBLE
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>) {

            }
        }
    private val setOnClickButtonStart = View.OnClickListener {
        // The trimmed tag text is stored before postPhotoDescribe, so the posted description
        // includes what is typed now.
        mViewModel.updateCurrentTag(binding.edtSubject.text.toString().trim())
        mViewModel.postPhotoDescribe(requireActivity())
        // When scanning follows an image import, a limit message shows 50 and the remaining count
        // from arguments, and the permission flow runs only after the user dismisses it.
        if (SharePrefsUtils.get("KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY", Boolean::class.java, false)) {
            val numberOfPhotoImportRemaining = arguments?.getInt("KEY_NUMBER_OF_PHOTO_IMPORT_REMAINING")
            val message = requireContext().getString(R.string.add_image_limit_photo_2_message, 50, numberOfPhotoImportRemaining)
            DialogUtils.showConfirmDialogYesOnly(
                requireContext(), "", message
            ) { dialog, _ ->
                dialog.dismiss()
                checkPermissionAndShowDialogStartScan()
            }
        } else {
            checkPermissionAndShowDialogStartScan()
        }
    }

    override fun observeData() {
        // Sets ignoreSelectionListener to true while fillData moves the spinners, then back to
        // false.
        mViewModel.photoDescribe.observe(viewLifecycleOwner) { data ->
            ignoreSelectionListener = true
            val tags = data.tags
            // A fresh adapter is attached only when tags exist; an empty list leaves the field
            // without suggestions.
            if (!tags.isNullOrEmpty()) {
                tagAdapter = PhotoDescriptionAdapter(requireContext(), arrayListOf())
                binding.edtSubject.setAdapter(tagAdapter)
                tagAdapter?.updateData(tags)
            }
            if (!isApplySaveState) {
                fillData(data)
                isApplySaveState = true
            }
            ignoreSelectionListener = false
        }
    }

    override fun onResume() {
        super.onResume()
        mToolbar?.setDisplayBackBtn(true)
        // Returning from the system permission prompt or the settings screen resumes the fragment;
        // if the request was pending and is now granted, the scan flow carries on from here.
        if (isWaitingRequestPermissionResult && isEnabledStoragePermission()) {
            isWaitingRequestPermissionResult = false
            SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
            showDialogStartScan()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        isWaitingRequestPermissionResult = false
        initSpinnerData()
        // On a recreated view, the spinners and tag text are restored from the view model's
        // current description rather than from a new observer emission.
        if (isApplySaveState) {
            returnStateMonthYearTag()
        }
        setupUI(binding.main)

        // Triggers loading; the observer registered in onCreateView does the filling.
        mViewModel.getPhotoDescribe(requireActivity())
        binding.btnStart.setOnClickListener(setOnClickButtonStart)
        binding.edtSubject.setOnTouchListener { _, _ ->
            binding.edtSubject.isCursorVisible = true
            if (!photoDescribe?.tags.isNullOrEmpty()) {
                // runCatching keeps a failing showDropDown from ending the touch; returning false
                // lets the field handle the touch as usual.
                runCatching { binding.edtSubject.showDropDown() }
            }
            false
        }
        binding.edtSubject.setOnItemClickListener { _, _, _, _ ->
            binding.edtSubject.setText(binding.edtSubject.text)
            // Posting the selection makes it run after the view has finished handling the click,
            // leaving the cursor after the chosen tag.
            binding.edtSubject.post { binding.edtSubject.setSelection(binding.edtSubject.text.length) }
        }
        // Tags in the field are separated by ';', so suggestions apply to the token being typed.
        binding.edtSubject.setTokenizer(FlexTokenizer(binding.edtSubject, ';'))
        binding.spinnerYears.setOnItemSelectedListener(setOnItemSelectedListenerYear)
        binding.spinnerMonths.setOnItemSelectedListener(setOnItemSelectedListenerMonth)
        binding.btnAdvanceOption.setOnClickListener(onAdvancedOptionClick)
        focusEditText()
    }

    private val onAdvancedOptionClick = View.OnClickListener {
        navController?.navigate(
            R.id.action_PhotoDesc_toAdvanceFragment
        )
    }

    override fun onDestroyView() {
        // Undoes the touch listeners that setupUI placed on every non-EditText view.
        clearSetupUI(binding.main)
        dialogStartScan?.let { dialog ->
            childFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
        }
        binding.edtSubject.setOnEditorActionListener(null)
        binding.edtSubject.setOnTouchListener(null)
        tagAdapter = null
        super.onDestroyView()
    }

    /**
     * Positions come from indexOf, so a value missing from its list gives -1 and that control is
     * left as it is; an empty tag leaves the text untouched.
     */
    private fun returnStateMonthYearTag() {
        val mPhotoDescribe = mViewModel.photoDescribe
        val listYears = mViewModel.listYears
        val valueYear = mPhotoDescribe.value?.year
        val indexListYears = listYears.indexOf(valueYear)
        val listMonth = mViewModel.getListMonthsKey(requireContext())
        val valueMonth = mPhotoDescribe.value?.month
        val indexOfMonth = listMonth.indexOf(valueMonth)
        val valueTag = mPhotoDescribe.value?.currentTag
        if (indexListYears > -1) {
            binding.spinnerYears.setSelection(indexListYears)
        }
        if (indexOfMonth > -1) {
            binding.spinnerMonths.setSelection(indexOfMonth)
        }
        if (!TextUtils.isEmpty(valueTag)) {
            binding.edtSubject.setText(valueTag)
        }
    }

    public override fun getTitle(): String {
        return getString(R.string.scan)
    }

    public override fun onVisible() {
        super.onVisible()
        mToolbar?.setTitle(getTitle())
        mToolbar?.setDisplayBackBtn(true)
        mToolbar?.setDisplayDoneBtn(null, false)
    }

    /**
     * Months are displayed from getListMonths but looked up by index in getListMonthsKey, so both
     * lists must share the same order.
     */
    private fun initSpinnerData() {
        binding.spinnerYears.setAdapter(
            PhotoDescriptionAdapter(
                requireActivity(), mViewModel.listYears
            )
        )
        binding.spinnerMonths.setAdapter(
            PhotoDescriptionAdapter(
                requireActivity(), mViewModel.getListMonths(requireContext())
            )
        )
    }

    private fun focusEditText() {
        binding.edtSubject.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                binding.edtSubject.isCursorVisible = false
                binding.edtSubject.dismissDropDown()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun showDialogStartScan() {
        // A true flag from navigateFragment skips the capacity dialog, but permission is checked
        // again before navigating.
        if (mViewModel.getCheckStartScan()) {
            if (isEnabledStoragePermission()) {
                SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                showScanningFragment()
            } else {
                isWaitingRequestPermissionResult = true
                checkStoragePermission()
            }
        } else {
            val sphotoNumber = MemoryUtils.getNumberScanablePhotos()
            // check number scan available
            if (sphotoNumber <= CommonDefine.LowNumberScannedPhotos) {
                dialogStartScan = DialogStartScan(
                    this, sphotoNumber
                )
                // The isAdded check avoids showing the same dialog instance twice.
                dialogStartScan?.let { if (!it.isAdded) it.show(childFragmentManager, "TAG_DIALOG_START_SCAN") }
            } else {
                showScanningFragment()
            }
        }
    }

    private fun showScanningFragment() {
        val bundle = Bundle()
        bundle.putString(
            "key_photo_desc_file_name_prefix", mViewModel.fileNamePrefix
        )
        bundle.putString(
            "key_photo_desc_sub_folder_path", mViewModel.subFolderPath
        )
        // The !! calls throw if the view model has not yet produced a description.
        bundle.putString("key_photo_desc_year", mViewModel.photoDescribe.value!!.year)
        bundle.putString("key_photo_desc_month", mViewModel.photoDescribe.value!!.month)
        bundle.putString(
            "key_photo_desc_tags", mViewModel.photoDescribe.value!!.currentTag
        )
        navController?.navigate(R.id.action_to_scanningFragment, bundle)
    }

    private fun fillData(data: PhotoDescription) {
        photoDescribe = data
        // Set spinnerYear selected current year
        val indexYear = mViewModel.listYears.indexOf(data.year)
        // The year is set only when it differs, so the year listener, which resets the month, is
        // not fired again for the same position.
        if (binding.spinnerYears.selectedItemPosition != indexYear) {
            binding.spinnerYears.setSelection(indexYear)
        }
        // Set spinnerMonth selected current month
        val indexMonth = mViewModel
            .getListMonthsKey(requireContext()).indexOf(data.month)
        // The month is set after the year, so the year listener's reset to 0 does not overwrite
        // it.
        binding.spinnerMonths.setSelection(indexMonth)

        binding.edtSubject.setText(data.currentTag)
        binding.edtSubject.isCursorVisible = false
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideKeyboard()
                binding.edtSubject.isCursorVisible = false
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Mirrors setupUI, clearing the same listeners across the same tree.
     */
    private fun clearSetupUI(view: View) {
        // Clear up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(null)
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                clearSetupUI(innerView)
            }
        }
    }
}
