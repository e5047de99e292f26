/*
 * Shows the registered scanners in a list and lets the user pick one, open the connect-scanner
 * screen, or cancel back. onCreateView binds the layout and starts observing the view model's
 * scanner list. Each list update rewrites the heading and is passed to the adapter that
 * initRecyclerView creates. A scanner search is started in onStart and on pull-to-refresh, and
 * cancelled in onStop. The view model's loading signals drive the swipe-refresh spinner.
 */
package com.epson.fastfoto.settings.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.databinding.FragmentScannerListBinding
import com.epson.fastfoto.settings.adapter.ScannerListAdapter
import com.epson.fastfoto.settings.viewmodel.ChangeScannerViewModel

class ChangeScannerFragment : BaseVMFragment<ChangeScannerViewModel>() {
    companion object {
        private const val TAG = "ChangeScannerFragment"
    }
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentScannerListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScannerListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViewModel()
        observeData()
        return binding.root
    }

    private var scannerListAdapter: ScannerListAdapter? = null

    /**
     * Get title string of toolbar
     */
    override fun getTitle(): String {
        return getString(R.string.change_scanner)
    }

    //LiveData
    override fun observeData() {
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed.
        mViewModel.observeScannerList(viewLifecycleOwner, Observer { scannerList ->
            Log.d(TAG, "observeScannerList ${scannerList.size}")
            // An empty list shows the no-scanner message; otherwise the count is formatted into
            // the heading, so three scanners give registered_devices filled with 3.
            if (scannerList.isEmpty()) {
                binding.tvRegisteredScanner.setText(R.string.no_scanner_registered)
            } else {
                binding.tvRegisteredScanner.text = getString(R.string.registered_devices, scannerList.size)
            }
            // Null-safe, so an update that arrives before initRecyclerView has run, or after
            // onDestroyView, changes only the heading.
            scannerListAdapter?.setScannersList(scannerList)
        })
    }


    /**
     * Initial child widget
     */
    override fun initView() {
        mToolbar?.setDisplayToolBar(true)
        initRecyclerView()
        // Runs after initRecyclerView, so the adapter exists when the loaded list is observed.
        mViewModel.loadRegisteredScannerList(requireContext())

        binding.btnCancel.setOnClickListener(onCancelClick)
        binding.btnAdd.setOnClickListener(onAddClicked)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Pulling down restarts the search, tied to the fragment lifecycle.
        binding.swipeRefreshLayout.setOnRefreshListener {
            mViewModel.startScannerSearcher(lifecycle)
        }
    }

    override fun showLoading(cancelable: Boolean, canceledOnTouchOutside: Boolean) {
        // Loading is shown only as the refresh spinner, and both dialog flags are ignored.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onStart() {
        super.onStart()
        // The search results from an earlier visit are cleared before a new search starts, so old
        // entries do not mix with new ones.
        mViewModel.clearSearchingScannerList()
        mViewModel.startScannerSearcher(lifecycle)
    }

    /**
     * Stop component before change screen
     */
    override fun onStop() {
        // The search is cancelled before super.onStop, while the view model is still in a started
        // state.
        mViewModel.cancelSearchScanner()
        super.onStop()
    }

    override fun onDestroyView() {
        // Hides the toolbar Done button for the next screen, and drops the adapter so no reference
        // to the destroyed views is kept.
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        scannerListAdapter = null
        super.onDestroyView()
    }


    /**
     * Navigate to connect scanner screen
     */
    private val onAddClicked = View.OnClickListener {
        navController?.navigate(R.id.action_changeScanner_to_connect_scanner)
    }

    private val onCancelClick = View.OnClickListener {
        navController?.popBackStack()
    }

    private fun initRecyclerView() {
        binding.rvScannerList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        scannerListAdapter = ScannerListAdapter(context, object : ScannerListAdapter.OnScannerSelectedListener {
            override fun onScannerSelectedListener(position: Int) {
                // A tap does nothing unless the view model reports that position as available;
                // otherwise the selection is applied and the screen pops back.
                if (mViewModel.isScannerAvailable(position)) {
                    mViewModel.onScannerSelected(requireContext(), position)
                    navController?.popBackStack()
                }
            }

        })
        binding.rvScannerList.adapter = scannerListAdapter

    }

    /**
     * Setup layout ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_scanner_list
    }
}
