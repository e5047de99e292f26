/*
 * Lets the user edit a scanned photo's year, month and free-text tag, using two spinners and an
 * autocomplete text field. initView restores any saved state, installs the spinner adapters and
 * listeners, reads the photo from the arguments and then selects its values through initValue. The
 * selection listeners and the text watcher push each choice into DateTagViewModel and ask
 * checkVisibilityUndoButton to compare the current values with the photo's own, which tells the
 * host whether to show an undo control. saveInDateTag and onStop both post the trimmed tag through
 * the view model and write year, month and tag to shared preferences.
 */
package com.epson.fastfoto.imageeditor.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.EditText
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.beforescan.data.model.PhotoDescription
import com.epson.fastfoto.beforescan.ui.PhotoDescriptionAdapter
import com.epson.fastfoto.databinding.FragmentDateTagBinding
import com.epson.fastfoto.imageeditor.viewmodel.DateTagViewModel
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.hideKeyboard

class DateTagFragment : BaseVMFragment<DateTagViewModel>() {

    private lateinit var binding: FragmentDateTagBinding
    private lateinit var tagAdapter: PhotoDescriptionAdapter

    // Photo attributes
    private lateinit var photoDescribe: PhotoDescription
    private var photoItem: PhotoItemScan? = null

    private var mPressScanButton = false
    /**
     * When true, initView restores the spinners and tag from the view model's description before
     * the photo's own values are applied.
     */
    private var isApplySaveState = false
    /**
     * While false, every year selection asks the view model to remove the hint entry from its
     * spinner lists.
     */
    private var isRemoveSpinnerHint = false
    private var ignoreSelectionListener = false
    /**
     * Set at the start of initView and cleared by the month listener, so the selections made
     * during setup do not report a change to the undo control.
     */
    private var isFirstInit = false

    // Callback
    var onReadyToSavedImageEditListener: OnReadyToSavedImageEditListener? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_date_tag
    override fun getTitle(): String?
        = null

    override fun observeData() {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDateTagBinding.inflate(inflater, container, false)
        // Binds observed data to the view's lifecycle rather than the fragment's, so updates stop
        // when the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun initView() {
        isFirstInit = true
        if (isApplySaveState) {
            returnStateMonthYearTag()
        }
        mPressScanButton = false
        initSpinnerData()
        setupUI(binding.main)

        // Returning false leaves the touch to the field's normal handling, so the cursor still
        // moves after the dropdown opens.
        binding.edtSubject.setOnTouchListener { _, _ ->
            binding.edtSubject.setCursorVisible(true)
            binding.edtSubject.showDropDown()
            false
        }

        val context: Context = requireActivity()
        tagAdapter = PhotoDescriptionAdapter(context, ArrayList())
        binding.edtSubject.setAdapter(tagAdapter)
        binding.spinnerYears.setOnItemSelectedListener(setOnItemSelectedListenerYear)
        binding.spinnerMonths.setOnItemSelectedListener(setOnItemSelectedListenerMonth)
        focusEditText()

        binding.edtSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkVisibilityUndoButton()
            }

        })

        // If the argument is missing, photoItem stays null and the !! checks in initValue throw.
        photoItem = arguments?.getSerializable("CURRENT_PHOTO_EDIT") as PhotoItemScan?
        initValue()
    }

    /**
     * Maps the photo's values to spinner positions by looking them up in the lists that feed the
     * adapters. For example, a monthChar that is the third month key selects position 2. Position
     * 0 stands for an undefined value.
     */
    private fun initValue() {
        if (photoItem!!.isMonthNotDefined) {
            binding.spinnerMonths.setSelection(0)
        } else {
            binding.spinnerMonths.setSelection(
                DateUtils.getListMonthsKey(requireContext()).indexOf(photoItem?.monthChar)
            )
        }
        if (photoItem!!.isYearNotDefined) {
            binding.spinnerYears.setSelection(0)
        } else {
            binding.spinnerYears.setSelection(
                mViewModel.listYears.indexOf(
                    photoItem?.year
                )
            )
        }
        if (photoItem!!.isTagNotDefined) {
            binding.edtSubject.setText("")
        } else {
            // For a defined tag, the text is the tag's string form.
            binding.edtSubject.setText(photoItem?.tag.toString())
        }
    }

    /**
     * Performs the same steps as onStop, so it can be called on demand. The !! assumes the view
     * model holds a description once postPhotoDescribe returns.
     */
    fun saveInDateTag() {
        mViewModel.updateCurrentTag(binding.edtSubject.text.toString().trim())
        mViewModel.postPhotoDescribe(requireActivity())
        SharePrefsUtils.put("KEY_YEAR_DATE_TAG", mViewModel.photoDescribe.value!!.year)
        SharePrefsUtils.put("KEY_MONTH_DATE_TAG", mViewModel.photoDescribe.value!!.month)
        SharePrefsUtils.put("KEY_TAG_DATE_TAG", mViewModel.photoDescribe.value!!.currentTag)
    }

    /**
     * Returns early during setup, then reports VISIBLE or INVISIBLE to the listener depending on
     * isChangedValue.
     */
    fun checkVisibilityUndoButton() {
        if (isFirstInit) {
            return
        }
        if (isChangedValue()) {
            onReadyToSavedImageEditListener?.onVisibilityUndoListener(View.VISIBLE)
        } else {
            onReadyToSavedImageEditListener?.onVisibilityUndoListener(View.INVISIBLE)
        }
    }

    /**
     * Undefined fields count as the empty string. So for a photo with no year, any view-model year
     * other than "" counts as a change. The tag is compared untrimmed, so an added trailing space
     * also counts.
     */
    private fun isChangedValue(): Boolean {
        val currentTag =
            if (photoItem!!.isTagNotDefined) "" else photoItem?.tag
        val currentYear =
            if (photoItem!!.isYearNotDefined) "" else photoItem?.year
        val currentMonth =
            if (photoItem!!.isMonthNotDefined) "" else photoItem?.monthChar

        if (mViewModel.year != currentYear || mViewModel.month != currentMonth) {
            return true
        }
        return binding.edtSubject.text.toString() != currentTag
    }

    /**
     * Saves on every stop, so the edits are stored even if saveInDateTag is never called.
     */
    override fun onStop() {
        super.onStop()
        mViewModel.updateCurrentTag(binding.edtSubject.text.toString().trim())

        mViewModel.postPhotoDescribe(requireActivity())
        SharePrefsUtils.put("KEY_YEAR_DATE_TAG", mViewModel.photoDescribe.value!!.year)
        SharePrefsUtils.put("KEY_MONTH_DATE_TAG", mViewModel.photoDescribe.value!!.month)
        SharePrefsUtils.put("KEY_TAG_DATE_TAG", mViewModel.photoDescribe.value!!.currentTag)
    }

    /**
     * Looks up the saved year and month in the same lists the spinners use. A value that is not
     * found (-1) leaves that spinner alone, and an empty saved tag leaves the field unchanged.
     */
    private fun returnStateMonthYearTag() {
        val currentPhotoDescribe = mViewModel.photoDescribe

        val yearPossition = mViewModel.listYears.indexOf(currentPhotoDescribe.value?.year)
        val monthPossition =
            mViewModel.getListMonths(requireContext()).indexOf(currentPhotoDescribe.value?.month)
        val tagDescibe = currentPhotoDescribe.value?.currentTag

        if (yearPossition > -1) {
            binding.spinnerYears.setSelection(yearPossition)
        }

        if (monthPossition > -1) {
            binding.spinnerMonths.setSelection(monthPossition)
        }

        if (!TextUtils.isEmpty(tagDescibe)) {
            binding.edtSubject.setText(tagDescibe)
        }
    }

    override fun onBackPressed(): Boolean {
        hideKeyboard()
        return super.onBackPressed()
    }

    /**
     * Update Spinner
     */
    private fun initSpinnerData() {
        // Init year and month lists
        binding.spinnerYears.setAdapter(
            PhotoDescriptionAdapter(
                requireActivity(),
                mViewModel.listYears
            )
        )
        // Month labels come from the view model, while initValue looks months up in DateUtils
        // keys. Both lists must keep the same order for the positions to match.
        binding.spinnerMonths.setAdapter(
            PhotoDescriptionAdapter(
                requireActivity(),
                mViewModel.getListMonths(requireContext())
            )
        )
    }

    /**
     * Hide keyboard when the done action is pressed on the editText
     */
    private fun focusEditText() {
        //Clear cursor
        binding.edtSubject.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done closes the keyboard, hides the cursor and closes the suggestions. Returning
                // true consumes the action.
                hideKeyboard()
                binding.edtSubject.setCursorVisible(false)
                binding.edtSubject.dismissDropDown()
                true
            } else {
                false
            }
        }
    }

    /**
     * Hide Keyboard when touch outside EditText
     *
     * @param view :view need hide keyboard
     */
    private fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Each non-EditText view in the tree gets this listener, and returning false lets the
            // view still handle the touch.
            view.setOnTouchListener { _: View?, _: MotionEvent? ->
                hideKeyboard()
                binding.edtSubject.setCursorVisible(false)
                false
            }
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recurses into every child, so nested layouts are covered too.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private val setOnItemSelectedListenerYear: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

            if (!isRemoveSpinnerHint) {
                mViewModel.removeHintSpinnerList()
            }

            // Position 0 means no year. The month is then reset to its own position 0 and locked,
            // which also fires the month listener.
            if (position == 0) {
                binding.tvYearTemp.visibility = View.VISIBLE
                binding.spinnerMonths.setSelection(0)
                binding.spinnerMonths.isEnabled = false
            } else {
                binding.tvYearTemp.visibility = View.INVISIBLE
                binding.spinnerMonths.isEnabled = true
            }

            // Called after the month spinner is updated, so the view model sees the year only
            // after the month lock has been applied.
            mViewModel.setYear(requireContext(), position)
            checkVisibilityUndoButton()
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /**
     * Set OnItemSelectedListener when select month.
     */
    private val setOnItemSelectedListenerMonth: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The view model receives the month before the undo check, so the check compares the
            // new value.
            mViewModel.setMonth(position, requireContext())
            checkVisibilityUndoButton()
            if (position == 0) {
                binding.tvMonthTemp.visibility = View.VISIBLE
            } else {
                binding.tvMonthTemp.visibility = View.INVISIBLE
            }
            // The first month selection comes from setup, so only later changes reach the undo
            // check.
            isFirstInit = false
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Hides the host toolbar each time this fragment becomes visible.
        mToolbar?.setDisplayToolBar(false)
    }

    /**
     * Reselects the photo's original values. isFirstInit is not set here, so the resulting
     * selections update the undo control.
     */
    fun resetValue() {
        initValue()
    }

    enum class TargetUiId {
        SPINNER_YEARS,
        SPINNER_MONTHS,
        EDIT_SUBJECT
    }

    /**
     * The month returns its spinner position as text, while the year returns the selected item's
     * text, so the two differ in kind.
     */
    fun getText(targetUi: TargetUiId): String {
        val value: String = when (targetUi) {
            TargetUiId.EDIT_SUBJECT -> binding.edtSubject.text.toString()
            TargetUiId.SPINNER_MONTHS -> binding.spinnerMonths.selectedItemPosition.toString()
            TargetUiId.SPINNER_YEARS -> binding.spinnerYears.selectedItem.toString()
        }
        return value
    }

    /**
     * Receives View.VISIBLE or View.INVISIBLE for the undo control.
     */
    interface OnReadyToSavedImageEditListener {
        fun onVisibilityUndoListener(visibility: Int)
    }

    /**
     * Only stores the given description in photoDescribe.
     */
    private fun fillData(result: PhotoDescription) {
        photoDescribe = result
    }


}
