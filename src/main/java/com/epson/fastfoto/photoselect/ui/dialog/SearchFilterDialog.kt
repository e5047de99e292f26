/*
 * Full-screen dialog that lets the user pick a scanning side, a year, a month, a sort order and a
 * set of tags, and reports them through Callback.search when Done is tapped. The caller creates it
 * with newInstance, calls init to pass the view model, current values and callback, and then calls
 * show. init must come before the user opens a list or taps Done, since those paths read the view
 * model and the callback. One binding holds several panels (main settings, side picker, sort
 * picker, year, month and tag lists), and onClick plus the list handlers swap their visibility to
 * move between them. The mSelected fields hold the working choice, and only Done passes it on.
 */
package com.epson.fastfoto.photoselect.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.BottomSheetSelectPhotoSearchFilterBinding
import com.epson.fastfoto.photoselect.model.TagFilterItem
import com.epson.fastfoto.photoselect.viewmodel.BaseSelectPhotoViewModel
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.Logger
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SearchFilterDialog : DialogFragment(), View.OnClickListener, TextWatcher {
    /**
     * Holds one of the side constants below. init may replace it with any Int or null, and
     * initDisplayingSideSelected then shows a blank label with no check mark for anything outside
     * the three cases.
     */
    private var mSelectedSide: Int? = FRONT_AND_BACK_SELECTED
    /**
     * These are display strings. Empty means nothing has been chosen, and visibleOrHideSelect then
     * shows the placeholder text.
     */
    private var mSelectedYear: String? = DEFAULT_NO_YEAR
    private var mSelectedMonth: String? = DEFAULT_NO_MONTH
    private var mSelectedSortType: Int? = SORT_TYPE_DESC
    /**
     * Tag names as shown in the tag list, in the order they were picked. The tag list's click
     * handler appends to it and skips duplicates, and tagSelectedAdapter displays it.
     */
    private var mSelectedTags = ArrayList<String>()

    private lateinit var binding: BottomSheetSelectPhotoSearchFilterBinding
    /**
     * Cached display strings for the year list. When this is null or empty, displayToSelectYear
     * rebuilds it along with its adapter, and onDestroyView nulls it so the next view gets a fresh
     * adapter.
     */
    private var yearList: ArrayList<String>? = null
    private var monthList: ArrayList<String>? = null
    /**
     * True only between onStart and onDestroyView. onTextChanged ignores edits that fall outside
     * that window.
     */
    private var isDialogStarted = false
    private lateinit var tagList: ArrayList<TagFilterItem>

    private lateinit var selectPhotoViewModel: BaseSelectPhotoViewModel
    private lateinit var yearAdapter: YearSelectAdapter
    /**
     * Assigned only in showTagList. The selected-tag delete handler calls it, so showTagList must
     * have run before a tag is deleted.
     */
    private lateinit var tagFilterAdapter: TagFilterAdapter
    private lateinit var tagSelectedAdapter: TagSelectedAdapter

    private lateinit var callback: Callback

    private lateinit var yearListSmoothScroller: RecyclerView.SmoothScroller  // scroller
    private lateinit var monthListSmoothScroller: RecyclerView.SmoothScroller  // scroller

    /**
     * Side values 2 to 4 match the three rows of the side picker. Sort value 1 means oldest first
     * and 2 means newest first.
     */
    companion object {
        const val DEFAULT_NO_YEAR = ""
        const val DEFAULT_NO_MONTH = ""
        const val DEFAULT_SIDE_SELECTED = 1
        const val FRONT_AND_BACK_SELECTED = 2
        const val FRONT_SIDE_ONLY_SELECTED = 3
        const val BACK_SIDE_ONLY_SELECTED = 4
        const val SORT_TYPE_ASC = 1
        const val SORT_TYPE_DESC = 2
        fun newInstance(): SearchFilterDialog {
            return SearchFilterDialog()
        }
    }

    //init data pass to dialog
    fun init(selectPhotoViewModel: BaseSelectPhotoViewModel, side: Int?, year: String?, month: String?, sortType: Int?, callback: Callback) {
        this.selectPhotoViewModel = selectPhotoViewModel
        this.callback = callback
        this.mSelectedSide = side
        if (this.mSelectedYear.isNullOrEmpty()) {
            this.mSelectedYear = year//First open, keep the Year of year month dialog = the Year of photo of File list fragment
        }
        if (this.mSelectedMonth.isNullOrEmpty()) {
            this.mSelectedMonth = month//First open, keep the month of year month dialog = the month of photo of File list fragment
        }
        this.mSelectedSortType = sortType
    }

    override fun onStart() {
        super.onStart()

        Logger.d("onStart")
        val dialog = dialog
        if (dialog != null) {
            // The window is stretched to the full screen in both directions so the layout draws
            // its own background and outside area.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            //Remove window shadow of dialog, Top (full screen)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //Keep keyboard hidden
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        // Set last, so onTextChanged starts reacting only once the window has been configured.
        isDialogStarted = true
    }

    /**
     * Runs after onCreateView has set binding. It fills each summary row from the mSelected fields
     * and then wires the listeners. Clicks go to this class's onClick, except for the tag field's
     * text, focus and editor-action handlers and the outside area.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //scroller declaration
        // Each scrolls the selected row to the top of its list rather than just into view.
        yearListSmoothScroller = YearListSmoothScroller(context)
        monthListSmoothScroller = MonthListSmoothScroller(context)

        initDisplayingSideSelected()
        initDisplayingMonthYear()
        initDisplaySearchOrderType()
        initDisplayTagsSelected()
        binding.apply {
            frScanningSide.setOnClickListener(this@SearchFilterDialog)
            frFrontAndBackSide.setOnClickListener(this@SearchFilterDialog)
            frFrontSideOnly.setOnClickListener(this@SearchFilterDialog)
            frBackSideOnly.setOnClickListener(this@SearchFilterDialog)

            frYearSelected.setOnClickListener(this@SearchFilterDialog)
            frMonthSelected.setOnClickListener(this@SearchFilterDialog)
            frSortTypeSelected.setOnClickListener(this@SearchFilterDialog)
            frNewestFirst.setOnClickListener(this@SearchFilterDialog)
            frOldestFirst.setOnClickListener(this@SearchFilterDialog)
            tvCancel.setOnClickListener(this@SearchFilterDialog)
            tvDone.setOnClickListener(this@SearchFilterDialog)
            edtTagFilter.addTextChangedListener(this@SearchFilterDialog)
            // Focusing the tag field swaps the main settings for the full tag list and shows the
            // cancel button.
            edtTagFilter.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    showTagList()
                    tvCancelFilterTag.visibility = View.VISIBLE
                }
            }
            // For the search key, the keyboard is hidden and returning true consumes the action.
            // Any other action returns false and gets the default handling.
            edtTagFilter.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtil.hideKeyboardFrom(
                        context = requireContext(),
                        view = binding.edtTagFilter
                    )
                    return@setOnEditorActionListener true

                }
                return@setOnEditorActionListener false

            }
            tvCancelFilterTag.setOnClickListener(this@SearchFilterDialog)
            // Tapping outside dismisses without calling the callback, so any changes made in the
            // dialog are dropped.
            viewOutside.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

    }

    /**
     * Rebuilds the tag items from the view model on every call, so selection marks reflect the
     * current mSelectedTags. An entry containing semicolons becomes one item per non-blank piece,
     * so "a;b;" gives "a" and "b". An entry without a semicolon is kept whole, except the literal
     * "Not Defined", which is shown as FilterNotDefined.
     */
    private fun showTagList() {
        tagList = ArrayList()
        selectPhotoViewModel.getTagList()?.let {
            for (item in it) {
                if (item.contains(";")) {
                    val splitItems = item.split(";")
                    splitItems.forEach { splitItem ->
                        if (!splitItem.isBlank())
                            tagList.add(TagFilterItem(splitItem, false))
                    }
                } else {
                    val displayTagName = if (item == "Not Defined") {
                        getString(R.string.FilterNotDefined)
                    } else {
                        item
                    }
                    tagList.add(TagFilterItem(displayTagName, false))
                }
            }
        }

        // Marks each item whose name is in mSelectedTags. The labelled return ends only the
        // current inner lambda call, so it acts like continue and the inner loop still visits the
        // remaining selected tags.
        tagList.forEach { tag ->
            mSelectedTags.forEach { selectedTag ->
                if (tag.tagName == selectedTag) {
                    tag.selected = true
                    return@forEach
                }
            }
        }

        binding.lnMainSetting.visibility = View.GONE
        binding.rvTagList.visibility = View.VISIBLE
        binding.rvTagList.layoutManager = LinearLayoutManager(requireActivity().applicationContext,
            RecyclerView.VERTICAL, false)
        // context is non-null while the view exists. The !! turns a null into an exception rather
        // than leaving tagFilterAdapter unassigned.
        tagFilterAdapter = context?.let {
            // distinct() removes items that are equal under TagFilterItem's equals, such as a tag
            // listed in two entries.
            TagFilterAdapter(it, ArrayList(tagList.distinct()),
                object : TagFilterAdapter.ItemClickListener {
                    // Because forEach is inline, the return leaves onClick itself, so a tag
                    // already in mSelectedTags is not added again. A new tag goes at the end, and
                    // tagSelectedAdapter is told about that single insert at the last index.
                    override fun onClick(position: Int, selectedTag: String) {
                        mSelectedTags.forEach { tag ->
                            if (tag == selectedTag) {
                                return
                            }
                        }
                        mSelectedTags.add(selectedTag)
                        tagSelectedAdapter.notifyItemInserted(mSelectedTags.size - 1)
                    }
                })
        }!!
        binding.rvTagList.adapter = tagFilterAdapter
    }


    /**
     * Shows each placeholder only while its matching value is empty. Both values must be non-null
     * here, since the !! assertions throw otherwise.
     */
    fun visibleOrHideSelect() {
        if (mSelectedMonth!!.isEmpty()) {
            binding.tvMonthSelect.visibility = View.VISIBLE
        } else {
            binding.tvMonthSelect.visibility = View.GONE
        }
        if (mSelectedYear!!.isEmpty()) {
            binding.tvYearSelect.visibility = View.VISIBLE
        } else {
            binding.tvYearSelect.visibility = View.GONE
        }
    }

    /**
     * Matches the clicked view by identity against the bound views. Each branch hides and shows
     * panels so that only one picker replaces the main settings at a time.
     */
    override fun onClick(v: View?) {
        when {
            v === binding.frScanningSide -> {
                //Main setting before the side
                //Scanning side
                binding.lnMainSetting.visibility = View.GONE
                binding.lnSelectSide.visibility = View.VISIBLE
                binding.rvYearList.visibility = View.GONE
                binding.lnTagFilterArea.visibility = View.GONE
            }
            // Picking a side stores it, returns to the main settings and refreshes the side label
            // and check marks.
            v === binding.frFrontAndBackSide -> {
                mSelectedSide = FRONT_AND_BACK_SELECTED
                binding.lnMainSetting.visibility = View.VISIBLE
                binding.lnTagFilterArea.visibility = View.VISIBLE
                binding.lnSelectSide.visibility = View.GONE
                binding.rvYearList.visibility = View.GONE

                initDisplayingSideSelected()
            }
            v === binding.frFrontSideOnly -> {
                mSelectedSide = FRONT_SIDE_ONLY_SELECTED
                binding.lnMainSetting.visibility = View.VISIBLE //Switch back to setting screen
                binding.lnTagFilterArea.visibility = View.VISIBLE
                binding.lnSelectSide.visibility = View.GONE
                binding.rvYearList.visibility = View.GONE

                initDisplayingSideSelected()
            }
            v === binding.frBackSideOnly -> {
                mSelectedSide = BACK_SIDE_ONLY_SELECTED
                binding.lnMainSetting.visibility = View.VISIBLE //Switch back to setting screen
                binding.lnTagFilterArea.visibility = View.VISIBLE
                binding.lnSelectSide.visibility = View.GONE
                binding.rvYearList.visibility = View.GONE

                initDisplayingSideSelected()
            }
            // Opens the year list, and visibleOrHideSelect keeps the placeholder in step with the
            // current value.
            v === binding.frYearSelected -> {
                //Main setting before the year
                displayToSelectYear()
                visibleOrHideSelect()
            }
            v === binding.frMonthSelected -> {
                //Main setting before the month
                displayToSelectMonth()
                visibleOrHideSelect()
            }
            // The sort check marks are refreshed from mSelectedSortType each time this picker
            // opens, because frNewestFirst and frOldestFirst update only the label.
            v === binding.frSortTypeSelected -> {
                //Main setting before the sort order
                binding.lnMainSetting.visibility = View.GONE
                binding.lnTagFilterArea.visibility = View.GONE
                binding.lnSelectSide.visibility = View.GONE
                binding.rvYearList.visibility = View.GONE
                binding.lnSelectSortType.visibility = View.VISIBLE

                initDisplaySearchOrderType()
            }
            // Newest first maps to SORT_TYPE_DESC and oldest first to SORT_TYPE_ASC.
            v === binding.frNewestFirst -> {
                binding.lnMainSetting.visibility = View.VISIBLE
                binding.lnTagFilterArea.visibility = View.VISIBLE
                binding.lnSelectSortType.visibility = View.GONE
                binding.tvCurrentSortTypeSelected.text =
                    getText(R.string.search_filter_newest_first)
                mSelectedSortType = SORT_TYPE_DESC
            }
            v === binding.frOldestFirst -> {
                binding.lnMainSetting.visibility = View.VISIBLE
                binding.lnTagFilterArea.visibility = View.VISIBLE
                binding.lnSelectSortType.visibility = View.GONE
                binding.tvCurrentSortTypeSelected.text =
                    getText(R.string.search_filter_oldest_first)
                mSelectedSortType = SORT_TYPE_ASC
            }
            // Dismisses without reporting, then clears focus from the tag field.
            v === binding.tvCancel -> {
                back()
                binding.edtTagFilter.clearFocus()
            }
            // Done clears the typed filter and converts any localized FilterNotDefined back to the
            // literal "Not Defined" used by the view model lists. It then passes side, year,
            // month, sort and tags on before dismissing. For example, a year shown as the
            // FilterNotDefined string is sent as "Not Defined", while "2020" is sent unchanged.
            v === binding.tvDone -> {
                binding.edtTagFilter.setText("")
                val tags = ArrayList<String>()
                val selectedYear =
                    if (mSelectedYear != getString(R.string.FilterNotDefined)) {
                        mSelectedYear
                    } else {
                        "Not Defined"
                    }
                val selectedMonth = if (mSelectedMonth != getString(R.string.FilterNotDefined)) {
                    mSelectedMonth
                } else {
                    "Not Defined"
                }
                mSelectedTags.forEach {
                    val displayTag =
                        if (it == getString(R.string.FilterNotDefined)) "Not Defined" else it
                    tags.add(
                        displayTag
                    )
                }
                callback.search(
                    mSelectedSide,
                    selectedYear,
                    selectedMonth,
                    mSelectedSortType,
                    tags
                )
                dismissAllowingStateLoss()
            }
            // Hides the keyboard and leaves the tag list for the main settings.
            v === binding.tvCancelFilterTag -> {
                CommonUtil.hideKeyboardFrom(context = requireContext(), view = binding.edtTagFilter)
                // setText("") runs onTextChanged immediately, which calls showTagList and shows
                // the list and cancel button again. The visibility changes below run after that,
                // so they decide what finally stays shown.
                binding.edtTagFilter.setText("")
                binding.edtTagFilter.clearFocus()

                binding.rvTagList.visibility = View.GONE
                binding.tvCancelFilterTag.visibility = View.GONE
                binding.lnMainSetting.visibility = View.VISIBLE
                binding.lnTagFilterArea.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Detaches the text and editor-action listeners and drops the cached year and month lists.
     * This makes displayToSelectYear and displayToSelectMonth build new adapters for the next
     * view.
     */
    override fun onDestroyView() {
        Logger.d("onDestroyView>>")
        binding.edtTagFilter.removeTextChangedListener(this)
        binding.edtTagFilter.setOnEditorActionListener(null)

        yearList = null
        monthList = null
        isDialogStarted = false
        super.onDestroyView()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Empty text rebuilds and shows the full tag list. Non-empty text runs the adapter's filter on
     * it, and first rebuilds the list if it was hidden, so the filter works on fresh items that
     * carry the current selections.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.d("focus: ${binding.edtTagFilter.isFocused}")
        if (!isDialogStarted) return

        if (s != null && s.isNotEmpty())
            binding.tvCancelFilterTag.visibility = View.VISIBLE
        Logger.d("onTextChanged>> $s")
        if (s.isNullOrEmpty()) {
            showTagList()
            binding.tvCancelFilterTag.visibility = View.VISIBLE
            return
        } else {
            if (binding.rvTagList.visibility == View.GONE) {
                showTagList()
                tagFilterAdapter.filter.filter(s)
            } else {
                binding.lnMainSetting.visibility = View.GONE
                binding.rvTagList.visibility = View.VISIBLE
                tagFilterAdapter.filter.filter(s)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Receives the final choice. Side and sort come as the constants above, year and month as
     * display strings with FilterNotDefined converted back to "Not Defined", and tags in the order
     * they were picked.
     */
    interface Callback {
        fun search(
            sideType: Int?,
            year: String?,
            month: String?,
            sorType: Int?,
            tag: ArrayList<String>
        )
    }

    private fun back() {
        dismissAllowingStateLoss()
    }

    /**
     * Adds the dialog through a plain transaction and does nothing if it is already added. An
     * IllegalStateException from commit, such as one thrown after the manager has saved its state,
     * is printed instead of propagated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (isAdded) {
                return
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }


    private fun backToMainSettingView() {
        binding.rvYearList.visibility = View.GONE
        binding.rvMonthList.visibility = View.GONE
        binding.rvTagList.visibility = View.GONE
        binding.lnSelectSide.visibility = View.GONE
        binding.lnSelectSortType.visibility = View.GONE
        binding.tvCancelFilterTag.visibility = View.GONE

        binding.lnMainSetting.visibility = View.VISIBLE
        binding.lnTagFilterArea.visibility = View.VISIBLE
        CommonUtil.hideKeyboardFrom(context = requireContext(), view = binding.edtTagFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated here because onViewCreated and every handler read it. Setting
        // lifecycleOwner ties data binding updates to the view's lifecycle.
        binding = BottomSheetSelectPhotoSearchFilterBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Initializes the displaying month and year
     */
    private fun initDisplayingMonthYear() {
        binding.tvCurrentYearSelected.text = mSelectedYear
        binding.tvCurrentMonthSelected.text = mSelectedMonth
        visibleOrHideSelect()
    }
    /**
     * Init search tag list view
     */
    private fun initDisplayTagsSelected() {
        // The adapter receives mSelectedTags and a delete handler that clears that tag's selection
        // in tagFilterAdapter. That adapter exists only after showTagList has run.
        tagSelectedAdapter =
            TagSelectedAdapter(requireContext(), mSelectedTags, object : TagSelectedAdapter.ItemClickListener {
                override fun onDelete(position: Int, deletedTag: String) {
                    tagFilterAdapter.deselect(deletedTag)
                }
            })

        binding.rvTagListSelected.adapter = tagSelectedAdapter
        // A row direction with FLEX_START lays the selected tags out left to right from the top
        // left, wrapping onto new lines as each fills.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START
        binding.rvTagListSelected.layoutManager = layoutManager
    }
    /**
     * Init search order type view
     */
    private fun initDisplaySearchOrderType() {
        // A null sort type, or any value other than the two sort constants, leaves the label blank
        // and both check marks hidden.
        when {
            mSelectedSortType == SORT_TYPE_DESC -> {
                binding.tvCurrentSortTypeSelected.setText(R.string.search_filter_newest_first)
                binding.ivNewestFirst.visibility = View.VISIBLE
                binding.ivOldestFirst.visibility = View.GONE
            }
            mSelectedSortType == SORT_TYPE_ASC -> {
                binding.tvCurrentSortTypeSelected.setText(R.string.search_filter_oldest_first)
                binding.ivNewestFirst.visibility = View.GONE
                binding.ivOldestFirst.visibility = View.VISIBLE
            }
            else -> {
                binding.tvCurrentSortTypeSelected.text = ""
                binding.ivNewestFirst.visibility = View.GONE
                binding.ivOldestFirst.visibility = View.GONE
            }
        }
    }
    /**
     * Init search scanning side filer view
     */
    private fun initDisplayingSideSelected() {
        // Only one of the three side check marks is ever visible, and it matches the label text.
        when {
            mSelectedSide == FRONT_AND_BACK_SELECTED -> {
                binding.tvScanningSideSelected.setText(R.string.search_filter_side_front_and_back)
                binding.ivFrontAndBackSide.visibility = View.VISIBLE
                binding.ivFrontSideOnly.visibility = View.GONE
                binding.ivBackSideOnly.visibility = View.GONE
            }
            mSelectedSide == FRONT_SIDE_ONLY_SELECTED -> {
                binding.tvScanningSideSelected.setText(R.string.search_filter_side_front_only)
                binding.ivFrontAndBackSide.visibility = View.GONE
                binding.ivFrontSideOnly.visibility = View.VISIBLE
                binding.ivBackSideOnly.visibility = View.GONE
            }
            mSelectedSide == BACK_SIDE_ONLY_SELECTED -> {
                binding.tvScanningSideSelected.setText(R.string.search_filter_side_back_only)
                binding.ivFrontAndBackSide.visibility = View.GONE
                binding.ivFrontSideOnly.visibility = View.GONE
                binding.ivBackSideOnly.visibility = View.VISIBLE
            }
            else -> {
                binding.tvScanningSideSelected.text = ""
                binding.ivFrontAndBackSide.visibility = View.GONE
                binding.ivFrontSideOnly.visibility = View.GONE
                binding.ivBackSideOnly.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the year list and its adapter only when the cache is null or empty, mapping the
     * literal "Not Defined" to FilterNotDefined. Picking a row stores it, updates the summary and
     * returns to the main settings.
     */
    private fun displayToSelectYear() {
        if (yearList == null || yearList!!.isEmpty()) {
            yearList = ArrayList()
            selectPhotoViewModel.getYearList()?.let {
                for (item in it) {
                    val displayYear = if (item == "Not Defined") {
                        getString(R.string.FilterNotDefined)
                    } else {
                        item
                    }
                    yearList?.add(displayYear)
                }
            }

            yearAdapter =
                YearSelectAdapter(requireContext(), mSelectedYear, yearList!!,
                    object : YearSelectAdapter.ItemClickListener {
                        override fun onClick(position: Int, year: String) {
                            Logger.d("Selected year: $year")
                            //Return setting screen
                            binding.lnMainSetting.visibility = View.VISIBLE
                            binding.lnTagFilterArea.visibility = View.VISIBLE
                            binding.rvYearList.visibility = View.GONE
                            mSelectedYear = year
                            binding.tvCurrentYearSelected.text = year
                            visibleOrHideSelect()
                        }
                    })
            // Set recyclerview in year list for dg
            binding.rvYearList.adapter = yearAdapter
            binding.rvYearList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        }

        // Hides every other panel before the year list is shown.
        binding.lnTagFilterArea.visibility = View.GONE
        binding.lnMainSetting.visibility = View.GONE // Hide setting screen
        binding.rvMonthList.visibility = View.GONE //To avoid overlap with month
        binding.lnSelectSide.visibility = View.GONE //To avoid overlap with side selection
        binding.lnSelectSortType.visibility = View.GONE // To avoid overlap with sort
        // Navigate recyclerview to selected item
        (binding.rvYearList.adapter as YearSelectAdapter).setSelectedYear(mSelectedYear)
        (binding.rvYearList.adapter as YearSelectAdapter).notifyDataSetChanged()
        binding.rvYearList.visibility = View.VISIBLE // Display list of year list for dg

        // Scrolls to the first entry equal to mSelectedYear: with ["2022","2021","2020"] and
        // "2021", the target is position 1. The scroll is posted 100 ms later on the current
        // thread's looper, so it runs after the list has been made visible and refreshed. The
        // break limits it to a single scroll.
        for (i in yearList!!.indices) {
            if (yearList!![i] == mSelectedYear) {
                Handler().postDelayed({
                    yearListSmoothScroller.targetPosition = i
                    (binding.rvYearList.layoutManager as LinearLayoutManager).startSmoothScroll(
                        yearListSmoothScroller
                    )
                }, 100)
                break
            }
        }
    }


    /**
     * Mirrors displayToSelectYear for months. The adapter is kept only in rvMonthList, which is
     * why it is read back below by casting the RecyclerView's adapter.
     */
    private fun displayToSelectMonth() {
        if (monthList == null || monthList!!.isEmpty()) {
            monthList = ArrayList()
            selectPhotoViewModel.getMonthList()?.let {
                for (item in it) {
                    val displayMonth = if (item == "Not Defined") {
                        getString(R.string.FilterNotDefined)
                    } else {
                        item
                    }
                    monthList?.add(displayMonth)
                }
            }
            val monthAdapter =
                MonthSelectAdapter(requireContext(), mSelectedMonth, monthList,
                    object : MonthSelectAdapter.ItemClickListener {
                        override fun onClick(position: Int, month: String) {
                            Logger.d("Selected month: $month")
                            binding.lnMainSetting.visibility = View.VISIBLE
                            binding.lnTagFilterArea.visibility = View.VISIBLE
                            binding.rvMonthList.visibility = View.GONE
                            mSelectedMonth = month
                            binding.tvCurrentMonthSelected.text = month
                            visibleOrHideSelect()
                        }
                    })
            // Set recyclerview in month list for dg
            binding.rvMonthList.adapter = monthAdapter
            binding.rvMonthList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        }
        binding.lnMainSetting.visibility = View.GONE // Hide setting screen
        binding.lnTagFilterArea.visibility = View.GONE
        binding.lnSelectSide.visibility = View.GONE //To avoid overlap with side selection
        binding.rvYearList.visibility = View.GONE //To avoid overlap with year
        binding.lnSelectSortType.visibility = View.GONE // To avoid overlap with sort
        binding.rvMonthList.visibility = View.VISIBLE // Display list view of month list for dg
        // Navigate recyclerview to selected item
        (binding.rvMonthList.adapter as MonthSelectAdapter).setSelectedMonth(mSelectedMonth)
        (binding.rvMonthList.adapter as MonthSelectAdapter).notifyDataSetChanged()

        // The same delayed scroll as for years, here to the first month equal to mSelectedMonth.
        for (i in monthList!!.indices) {
            if (monthList!![i] == mSelectedMonth) {
                Handler().postDelayed({
                    monthListSmoothScroller.targetPosition = i
                    (binding.rvMonthList.layoutManager as LinearLayoutManager).startSmoothScroll(
                        monthListSmoothScroller
                    )
                }, 100)
                break
            }
        }
    }

}
