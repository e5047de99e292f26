/*
 * Serves as the shared base for photo-selection screens. It checks storage permission when
 * created, skipping the check when opened from a scan, and once access is granted builds a
 * four-column photo grid fed by the view model's photoItems. A broadcast receiver on the refresh
 * action reloads the list through the view model; it is registered in onCreate, swapped in
 * setRecycleView and unregistered in onDestroy. While a permission result is pending, onResume
 * checks again and either builds the grid or shows a dialog that leaves the screen. Subclasses
 * must override the recycler view, adapter, layout id, name and selection hooks, because the
 * defaults throw.
 */
package com.epson.fastfoto.photoselect.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.guideview.shape.Guide
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.photoselect.ui.SpacesItemDecoration
import com.epson.fastfoto.photoselect.ui.adapter.BaseSelectPhotoAdapter
import com.epson.fastfoto.photoselect.ui.dialog.SearchFilterDialog
import com.epson.fastfoto.photoselect.viewmodel.BaseSelectPhotoViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.observe

/**
 * TAdapter is bound to an adapter of the same view model type, so the adapter and the fragment
 * share one view model class.
 */
abstract class BaseSelectPhotoFragment<TViewModel : BaseSelectPhotoViewModel, TAdapter : BaseSelectPhotoAdapter<TViewModel>> :
    BaseVMFragment<TViewModel>() {

    companion object {
        /**
         * Action string a broadcast must carry for the receiver below to reload the list; senders
         * must use this exact value, not the constant's name.
         */
        const val REQUEST_REFRESH_LIST_WHEN_IMPORT_PHOTO = "REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO"
        /**
         * Request code matched in onActivityResult to start a camera-roll import.
         */
        const val REQUEST_CODE_PICK_IMAGE_FROM_CAMERA_ROLL = 1
        /**
         * Column count of the grid; header items span all of these columns.
         */
        private const val GRID_PHOTO_SPAN_COUNT = 4
        const val MINIMUM_SELECTED_PHOTOS = 1
        const val FROM_WHICH_SELECT_PHOTO_FRAGMENT = "FROM_WHICH_SELECT_PHOTO_FRAGMENT"
    }

    /**
     * Cleared in onDestroyView, so code that runs between views must reach it through safe calls.
     */
    protected var mAdapter: TAdapter? = null

    private var dialog: AlertDialog? = null

    /**
     * Read right after the layout manager is attached, before any layout pass, so it can be
     * RecyclerView.NO_POSITION (-1).
     */
    protected var firstVisibleInRecycleView: Int = 0

    private var guide: Guide? = null
    /**
     * Set from the stored preference when permission is missing; onResume consumes it once to skip
     * the denial dialog.
     */
    private var isNeverAskAgain = false
    /**
     * While true, onResume checks permission again, for example after the user returns from system
     * settings.
     */
    private var isWaitingRequestPermissionResult = false
    /**
     * Gates initView; the grid is only built once this is true.
     */
    private var mIsEnabledPermission = false

    /**
     * Created once with the fragment and reused; showSearchFilterDialog checks isAdded so it is
     * never shown twice.
     */
    private var searchFilterDialog: SearchFilterDialog? = SearchFilterDialog.newInstance()

    private var listFilterType = ArrayList<String>()
    private var yearSelected = ""
    private var monthSelected = ""
    private var tagSelected = ""
    /**
     * Assigned in onCreate; onDestroy unregisters it without checking, so it must be set by then.
     */
    private lateinit var requestUpdatePhotoListByImportPhotoReceiver: RequestRefreshListAfterImportPhotoReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cleared first so a recreated fragment does not collect duplicate entries.
        listFilterType.clear()
        listFilterType.add("original")
        listFilterType.add("enhanced")
        listFilterType.add("back")
        var type = arguments?.getInt("KEY_TYPE_PHOTO_SELECT")
        // Coming from the scan skips the storage check and counts as granted. Missing arguments give
        // null here, which still goes through the check.
        if (type != AppConstants.PHOTO_SELECT_FROM_SCAN) {
            scanPhoto()
        } else {
            mIsEnabledPermission = true
        }
        // Registered on the activity rather than the view, so it keeps receiving until onDestroy.
        requestUpdatePhotoListByImportPhotoReceiver = RequestRefreshListAfterImportPhotoReceiver()
        requireActivity().registerReceiver(
            requestUpdatePhotoListByImportPhotoReceiver,
            IntentFilter(REQUEST_REFRESH_LIST_WHEN_IMPORT_PHOTO), getReceiverFlags()
        )
    }

    override fun onDestroy() {
        Logger.d("Destroy: ${getFragmentName()}")
        requireActivity().unregisterReceiver(requestUpdatePhotoListByImportPhotoReceiver)
        super.onDestroy()
    }

    /**
     * Runs once access is granted, either from initView or from onResume. It swaps in a fresh
     * receiver, scans and parses arguments through the view model, then wires the decoration,
     * adapter and grid layout in that order.
     */
    protected fun setRecycleView() {
        // Unregistering before registering the new instance keeps exactly one receiver active,
        // which matches the single unregister in onDestroy.
        if (::requestUpdatePhotoListByImportPhotoReceiver.isInitialized) {
            requireActivity().unregisterReceiver(requestUpdatePhotoListByImportPhotoReceiver)
        }
        requestUpdatePhotoListByImportPhotoReceiver = RequestRefreshListAfterImportPhotoReceiver()
        requireActivity().registerReceiver(
            requestUpdatePhotoListByImportPhotoReceiver,
            IntentFilter(REQUEST_REFRESH_LIST_WHEN_IMPORT_PHOTO), getReceiverFlags()
        )

        mViewModel.scanPhoto(requireContext())
        // requireArguments throws if the fragment was created without arguments.
        mViewModel.parseArguments(requireArguments())
        // On the first call mAdapter may still be null, because initAdapter runs below, and then
        // this does nothing.
        mAdapter?.notifyDataSetChanged()

        initBottomBar()

        var spaceDividerWith = resources.getDimension(R.dimen.dp_1).toInt()
        getMainRecyclerView().addItemDecoration(SpacesItemDecoration(spaceDividerWith))
        getMainRecyclerView().setHasFixedSize(true)

        // Subclasses must assign mAdapter here, or the recycler view is left without an adapter.
        initAdapter()
        getMainRecyclerView().adapter = mAdapter
        val layoutManager = GridLayoutManager(requireContext(), GRID_PHOTO_SPAN_COUNT)
        getMainRecyclerView().layoutManager = layoutManager
        // With 4 columns, a header returns 4 and fills its row, so the photos after it start on a
        // fresh row; a photo returns 1 and four photos fill a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A photo takes one cell, a month/year header the whole row
                val itemType = mAdapter?.getItemAt(position)?.itemType
                return when (itemType) {
                    PhotoItem.PHOTO_ITEM_TYPE -> 1
                    PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> GRID_PHOTO_SPAN_COUNT
                    else -> 0
                }
            }
        }

        firstVisibleInRecycleView = layoutManager.findFirstVisibleItemPosition()
    }


    open fun getFragmentName(): String
        = throw UnsupportedOperationException("Please override this method")

    override fun getTitle(): String
        = getString(R.string.toolbar_title_photo_select)

    /**
     * Only a cancel is ignored; any other result code goes on to import, even when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE_FROM_CAMERA_ROLL -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                importListPhotoFromCamera(data)
            }
        }
    }

    abstract fun getMainRecyclerView(): RecyclerView

    /**
     * Without permission nothing is built here; onResume builds the grid after a later check
     * succeeds.
     */
    override fun initView() {
        if (mIsEnabledPermission) {
            isWaitingRequestPermissionResult = false
            setRecycleView()
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.d("Resume: ${getFragmentName()}")
        // Runs on every resume so photos deleted outside the app drop out of the list.
        mViewModel.deletePhotoIfNotExist(mViewModel.getPhotoList())
        if (isWaitingRequestPermissionResult) {
            if (isEnabledStoragePermission()) {
                // Resets the stored never-ask flag once access is granted.
                SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
                dialog?.dismiss()
                mIsEnabledPermission = true
                setRecycleView()
            } else {
                // Without the never-ask flag, any previous dialog is replaced by one whose OK pops
                // this screen.
                if (isNeverAskAgain.not()) {
                    dialog?.dismiss()
                    dialog = DialogUtils.showMessageDialog(
                        context,
                        "",
                        getString(R.string.dialog_cannot_access_photos),
                        getString(R.string.ok),
                        {
                            navController?.popBackStack()
                        },
                        null,
                        null,
                        false,
                        false
                    )
                } else {
                    // Cleared so that the next resume without permission shows the dialog.
                    isNeverAskAgain = false
                }
            }
        }
    }

    override fun onDestroyView() {
        Logger.d("onDestroyView: ${getFragmentName()}")
        // getMainRecyclerView must still return the view at this point, before super tears it
        // down.
        mAdapter = null
        getMainRecyclerView().adapter = null
        super.onDestroyView()
    }

    override fun observeData() {
        Logger.d("observeData>> start observeData!!!")

        // Both observers follow the view lifecycle; each emission replaces the adapter's whole
        // data set.
        viewLifecycleOwner.observe(mViewModel.photoItems) { list ->
            mAdapter?.setData(list!!)
        }
        viewLifecycleOwner.observe(mViewModel.hasSelectedPhoto()) {
            notifyWhenPhotoSelectOrDeselect()
        }
    }

    open fun notifyWhenPhotoSelectOrDeselect() {
        throw UnsupportedOperationException("Please override this method")
    }

    override fun getLayoutId(): Int
        = throw UnsupportedOperationException("Please override this method")

    private fun initBottomBar() {
    }

    /**
     * Records permission state only. If storage access is granted, it clears the stored flag.
     * Otherwise it marks the result as pending and loads the stored never-ask value, which
     * defaults to false.
     */
    private fun scanPhoto() {
        if (isEnabledStoragePermission()) {
            SharePrefsUtils.put("KEY_PERMISSION_WRITE_STORAGE", false)
            mIsEnabledPermission = true
        } else {
            isWaitingRequestPermissionResult = true
            mIsEnabledPermission = false
            isNeverAskAgain =
                SharePrefsUtils.get("KEY_PERMISSION_WRITE_STORAGE", Boolean::class.java, false)
        }
    }

    /**
     * Leaves directly when every photo or no photo is selected; otherwise asks first. Example: 10
     * photos with 3 selected shows the dialog, while 0 or 10 selected leaves. If photosData is
     * null, only 0 selected leaves directly. Always returns false.
     */
    override fun onBackPressed(): Boolean {
        val photoSelectedCount = mViewModel.imageSelected.value!!.listCheckItem.size
        val photoDataCount = mViewModel.photosData?.size
        if (photoDataCount == photoSelectedCount || photoSelectedCount <= 0) {
            if (backToPreviousScreen().not()) {
                backToHome()
            }
        } else {
            DialogUtils.showConfirmDialog(
                requireContext(),
                getString(R.string.title_dialog_exit),
                getString(R.string.message_exit_dialog),
            ) { _, _ ->
                if (backToPreviousScreen().not()) {
                    backToHome()
                }
            }
        }
        return false
    }

    /**
     * Returns true after popping when opened to add a story or from story creation; false tells
     * callers to go home instead.
     */
    open fun backToPreviousScreen(): Boolean {
        return if (arguments?.getString("KEY_ADD_STORY") == "VALUE_ADD_STORY" || arguments?.getInt(
                "KEY_TYPE_PHOTO_SELECT"
            ) == AppConstants.PHOTO_SELECT_FROM_CREATE_STORY
        ) {
            navController?.popBackStack()
            true
        } else false
    }

    open fun initAdapter() {
        throw UnsupportedOperationException("Please override this method")
    }

    /**
     * Passes the view model's current side, year, month and sort filters, so the dialog opens
     * showing them.
     */
    protected fun showSearchFilterDialog() {
        if (searchFilterDialog != null && searchFilterDialog?.isAdded == false) {
            searchFilterDialog?.init(
                mViewModel,
                mViewModel.filterSide,
                mViewModel.filterYear,
                mViewModel.filterMonth,
                mViewModel.filterSortType,
                searchFilterCallback
            )
            searchFilterDialog?.show(childFragmentManager, "searchFilterDialog")
        }
    }

    /**
     * Forwards the dialog's choices unchanged to the view model's filter.
     */
    private val searchFilterCallback = object : SearchFilterDialog.Callback {
        override fun search(
            sideType: Int?,
            year: String?,
            month: String?,
            sorType: Int?,
            tag: java.util.ArrayList<String>
        ) {
            mViewModel.filter(sideType, year, month, sorType, tag)
        }
    }

    private fun importListPhotoFromCamera(data: Intent?) {
        // The list is refreshed only from the import's completion callback, after the photos are
        // stored.
        mViewModel.importPhotoFromCamera(data) {
            mViewModel.refreshPhotoList()
        }
    }

    private fun backToHome() {
        // Pops back to the home destination and keeps home on the stack.
        navController?.popBackStack(R.id.homeFragment, false)
    }


    private val onClickTvHome = View.OnClickListener {
        val type = arguments?.getInt("KEY_TYPE_PHOTO_SELECT")
        // Clear the current data unless the screen was opened from home
        if (type != AppConstants.PHOTO_SELECT_FROM_HOME) {
            mViewModel.clearData()
        }
        backToHome()
    }

    /**
     * Inner so it can reach mViewModel; any action other than the refresh action is ignored.
     */
    inner class RequestRefreshListAfterImportPhotoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d("Action: ${intent?.action}")
            when (intent?.action) {
                REQUEST_REFRESH_LIST_WHEN_IMPORT_PHOTO -> {
                    mViewModel.refreshPhotoList()
                }
            }
        }

    }

    /**
     * Scroll hooks that do nothing by default; subclasses override the ones they need.
     */
    open fun onListScrollDown() {}

    open fun onListScrollUp() {}

    open fun onScrolledToTop() {}
}
