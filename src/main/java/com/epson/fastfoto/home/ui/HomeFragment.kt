/*
 * Home screen that shows whether the registered scanner can be found on the network and sends taps
 * on its buttons to other screens. While the fragment is started, a Timer task runs at once and
 * then every REFRESH_INTERVAL ms. Each run starts a scanner search on the main thread and arms a
 * watchdog job that marks the scanner not ready if no match arrives within TIMEOUT ms. A result
 * whose MAC address matches the registered scanner marks it ready and stores its IP address. The
 * search callback, the watchdog and updateScannerState share isCurrentScannerReady; onStop halts
 * the searching and onDestroy shuts the timer down.
 */
package com.epson.fastfoto.home.ui

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.common.scan.SearchScannerHelper
import com.epson.fastfoto.databinding.FragmentHomeBinding
import com.epson.fastfoto.home.viewmodel.HomeFragmentViewModel
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.WelcomeDialogFragment
import com.epson.fastfoto.utils.extension.setSingleClick
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseVMFragment<HomeFragmentViewModel>() {
    /**
     * Created with the fragment and set to null in onDestroy; after that, the safe call in
     * searchScanner schedules nothing.
     */
    private var timer: Timer? = Timer()
    private var searchScannerTimerTask: TimerTask? = null
    private var isSetup = false
    private var showErrorWhenTimeoutJob: Job? = null
    /**
     * Starts false, so the status shows not ready until a search returns a matching scanner.
     */
    private var isCurrentScannerReady = false

    private lateinit var binding: FragmentHomeBinding

    /**
     * Built on the first timer tick and reused by later ticks through start(). onStop and
     * onDestroyView stop it but leave the field set.
     */
    private var searchScannerHelper: SearchScannerHelper? = null

    companion object {
        /**
         * Period between searches in ms, so searches run at 0 s, 15 s, 30 s and so on while the
         * fragment is started.
         */
        private const val REFRESH_INTERVAL: Long = 15000
        /**
         * Used both as the helper's search timeout and as the watchdog delay, so a search with no
         * match flips the status to not ready 7 s after the tick.
         */
        private const val TIMEOUT: Long = 7000
    }

    private fun searchScanner() {
        // With no registered scanner there is nothing to match, so no task is scheduled and the
        // status keeps its last value.
        if (RegistedScannerList.getCurrentScanner(context) == null) {
            return
        }

        // Cancels the previous task so that repeated onStart calls don't leave two repeating
        // tasks.
        searchScannerTimerTask?.cancel()

        searchScannerTimerTask = timer?.schedule(0, REFRESH_INTERVAL, {
            // Timer tasks run on the timer's background thread, so the work moves to the main
            // thread, where the binding views may be changed.
            lifecycleScope.launch(Dispatchers.Main) {
                // The callback is built only on the first tick and captures that tick's flag. On
                // later ticks a match stops the watchdog by cancelling the showErrorWhenTimeoutJob
                // field instead.
                var haveResult = false
                // Drops the previous tick's watchdog so that only one countdown runs at a time.
                showErrorWhenTimeoutJob?.cancel()
                // Mark the scanner as not ready if it is not found before the timeout
                showErrorWhenTimeoutJob = launch(Dispatchers.Main) {
                    delay(TIMEOUT)
                    if (!haveResult) {
                        isCurrentScannerReady = false
                        updateScannerState()
                    }
                }

                if (searchScannerHelper == null) {
                    searchScannerHelper = SearchScannerHelper.startSearchingWithTimeout(
                        lifecycle,
                        {
                            if (it.isSuccess) {
                                val device = it.getOrThrow()
                                val currentScanner = RegistedScannerList.getCurrentScanner(context)

                                // Both MACs are lowercased with Locale.US, so "AA:BB" and "aa:bb"
                                // match whatever the device locale is.
                                if (currentScanner.macAddress.getString("").lowercase(Locale.US) == device.macAddress.lowercase(Locale.US)) {
                                    haveResult = true
                                    showErrorWhenTimeoutJob?.cancel()
                                    isCurrentScannerReady = true
                                    // A null IP becomes a string that fails the IP_ADDRESS match,
                                    // so the stored address is kept.
                                    val ip = device.ipAddress ?: ""
                                    if (Patterns.IP_ADDRESS.matcher(ip).matches()) {
                                        currentScanner.ipAddress = ip
                                    }
                                    updateScannerState()
                                }
                            }
                        },
                        TIMEOUT
                    )
                } else {
                    searchScannerHelper!!.start()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        searchScanner()
    }

    /**
     * Stops the periodic search while the screen is hidden; onStart schedules it again.
     */
    override fun onStop() {
        searchScannerTimerTask?.cancel()
        searchScannerTimerTask = null
        searchScannerHelper?.stop()
        super.onStop()
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is cleared and no more tasks can be
     * scheduled.
     */
    override fun onDestroy() {
        timer?.purge()
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun observeData() {
        // The observer body is empty, so changes to the home data update nothing on screen.
        mViewModel.getHome()?.observe(viewLifecycleOwner) {
        }
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before the superclass's onViewCreated and initView touch its
        // views.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs before observeData, which reads mViewModel.
        setupViewModel()
        observeData()
        mToolbar?.setDisplayBackBtn(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lnAddScanner.isClickable = true
        binding.lnAddScanner.isFocusable = true
        binding.apply {
            lnAddScanner.setOnClickListener {
                navController?.navigate(R.id.action_homeFragment_to_connect_scanner)
            }
        }

        // Passing false makes the header depend only on whether a scanner is registered.
        updateHeaderView(false)

        // When the first-setup flag is set, the welcome dialog is shown and a storage permission
        // check may follow.
        isSetup = SharePrefsUtils.get("KEY_FIRST_SETUP", Boolean::class.java, false)
        if (isSetup) {
            launchWelcomeDialog()
            // This scope isn't bound to the fragment's lifecycle; the launch posts the check to
            // the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                if (FastFotoApplication.INSTANCE.isStartUpHome() && !isEnabledStoragePermission()) {
                    checkStoragePermissionHome()
                }
            }
        }
        val onboading = SharePrefsUtils.get("KEY_ONBOADING", Boolean::class.java, false)
        // Each of the two flags launches the permission check on its own.
        if (onboading) {
            CoroutineScope(Dispatchers.Main).launch {
                if (FastFotoApplication.INSTANCE.isStartUpHome() && !isEnabledStoragePermission()) {
                    checkStoragePermissionHome()
                }
            }
        }
        return
    }

    private fun launchWelcomeDialog() {
        WelcomeDialogFragment().show(childFragmentManager, "TAG_DIALOG_START_SCAN")
        return
    }

    override fun initView() {
        binding.tvDeviceName.text = getString(R.string.ff_680w_series)
        // Shows the status from isCurrentScannerReady right away, before any search has reported.
        updateScannerState()
        binding.setupScanner.setSingleClick {
            navController?.navigate(R.id.action_homeFragment_toChangeScannerFragment)
        }

        binding.toCreateStoryFragment.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_createStoryFragment)
        }

        binding.toCreateStoryFragmentFromImageView.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_createStoryFragment)
        }

        binding.lnSelectPhoto.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("KEY_TYPE_PHOTO_SELECT", AppConstants.PHOTO_SELECT_FROM_HOME)
            navController?.navigate(R.id.action_homeFragment_to_selectPhotoFragment, bundle)
        }

        binding.layoutScan.setOnClickListener {
            // With no registered scanner, a dialog offers to open the connect screen instead of
            // starting a scan.
            if (RegistedScannerList.getCurrentScanner(context) == null) {
                DialogUtils.dismissLoadingDialog()
                DialogUtils.showMessageDialog(
                    context,
                    getString(R.string.scan_progress_scanner_not_found_error_title),
                    getString(R.string.ScannerNotFoundFirsttime_Message),
                    getString(R.string.ok),
                    {
                        navController?.navigate(R.id.action_homeFragment_to_connect_scanner)
                    },
                    getString(R.string.cancel),
                    {
                        DialogUtils.dismissMessageDialog()
                    },
                    false,
                    false
                )

                return@setOnClickListener
            } else {
                // Both import-story flags are reset to false before the scan flow opens.
                SharePrefsUtils.put("KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY", false)
                SharePrefsUtils.put("KEY_SCANNING_PHOTO_IMPORT_STORY", false)
                navController?.navigate(R.id.action_homeFragment_to_photoDescribeFragment)
            }
        }

        binding.btnSetting.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_settings_fragment)
        }

        binding.btnInfo.setOnClickListener {
            navController?.navigate(R.id.action_homeFragment_to_infomation_fragment)
        }
    }

    /**
     * Reads only isCurrentScannerReady and repaints the icon, label and scanner image to match it.
     */
    private fun updateScannerState() {
        if (isCurrentScannerReady) {
            binding.btnDeviceStatus.setImageResource(R.drawable.ic_check_circle)
            binding.tvDeviceStatus.text = getString(R.string.ready)
            binding.ivScanner.setBackgroundResource(R.drawable.image_scanner_connected)
        } else {
            binding.btnDeviceStatus.setImageResource(R.drawable.ic_not_check_circle)
            binding.tvDeviceStatus.text = getString(R.string.not_ready)
            binding.ivScanner.setBackgroundResource(R.drawable.image_scanner_not_connected)
        }
    }

    override fun getTitle() = getString(R.string.epson_fastfoto)

    override fun onResume() {
        super.onResume()
        mToolbar?.apply {
            setDisplayToolBar(true)
            setDisplayBackBtn(false)
            setDisplayDoneBtn(null, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The home screen hides the back button, so it is shown again with its icon for the
        // screens that follow.
        mToolbar?.apply {
            setDisplayBackBtn(true)
            setIconButtonBack(R.drawable.ic_back)
        }
        searchScannerHelper?.stop()
    }

    /**
     * Back on the home screen closes the activity, and returning true consumes the event.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    private fun updateHeaderView(isConnected: Boolean) {
        // Does nothing until the view exists. isConnected set to true forces the connected header
        // even when no scanner is registered.
        view?.let {
            if (isConnected || RegistedScannerList.getCurrentScanner(context) != null) {
                binding.lnAddScanner.visibility = View.GONE
                binding.setupScanner.visibility = View.VISIBLE
            } else {
                binding.lnAddScanner.visibility = View.VISIBLE
                binding.setupScanner.visibility = View.GONE
            }
        }
    }
}
