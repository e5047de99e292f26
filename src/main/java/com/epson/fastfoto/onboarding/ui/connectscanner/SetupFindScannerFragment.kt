/*
 * Drives the onboarding screen that searches the network for a scanner and routes the user on,
 * depending on what is found and on the nav arguments connectScannerToHomeWiFi and isFirstSearch.
 * onActivityCreated wires the buttons and starts the requestLocationPermissions chain, which shows
 * one dialog per call until WiFi, fine location permission and location services all pass, then
 * calls searchScanner. searchScanner runs EnpcFinder with a timeout and retry counter, and passes
 * each usable device to onFoundScanner. onFoundScanner filters by connection type and then lists
 * the scanner, jumps to infra setup, or finishes onboarding. showLoading switches between the
 * searching and result layouts, and isWaitingRequestPermissionResult carries a pending recheck
 * across trips to system settings into onResume; a null connectScannerAdapter marks that the view
 * is gone.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.epson.documentscan.device.MacAddress
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.device.ScannerInfo
import com.epson.enaclib.Device
import com.epson.fastfoto.R
import com.epson.fastfoto.common.scan.EnpcFinder
import com.epson.fastfoto.databinding.FragmentConnectScannerFindScannerBinding
import com.epson.fastfoto.onboarding.ui.adapter.ConnectScannerAdapter
import com.epson.fastfoto.settings.Scanner
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.LocationUtils
import com.epson.fastfoto.utils.PermissionUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.WifiUtils
import kotlinx.coroutines.Job

class SetupFindScannerFragment : BaseNavFragment(R.layout.fragment_connect_scanner_find_scanner) {
    private lateinit var binding: FragmentConnectScannerFindScannerBinding
    private val args: SetupFindScannerFragmentArgs by navArgs()

    private var connectScannerAdapter: ConnectScannerAdapter? = null
    private var enpcFinder: EnpcFinder = EnpcFinder
    /**
     * Number of retries allowed after a failed search on later (non-first) searches, so up to
     * three attempts run in total: counter values 0, 1 and 2.
     */
    private var retryCnt = 2
    /**
     * Index of the current search attempt, which picks the timeout in searchScanner; it is reset
     * to 0 before each fresh search and set to 10 in onDestroyView so no retry starts later.
     */
    private var counter = 0
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and the adapter
     * is notified instead of a new list being submitted.
     */
    private val listScanner = ArrayList<Scanner>()
    private var dialog: AlertDialog? = null
    private var dismissLoadingIfTimeoutJob: Job? = null

    /**
     * save connected network name
     */
    private fun saveConnectedNetworkName(context: Context) {
        // Stores the SSID of the current WiFi network, unless it is a scanner's own DIRECT-
        // network, so that a later step can know the user's home network name.
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A networkId of -1 means WifiManager reports no connected network, so nothing is saved in
        // that case.
        if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1) {
            var wifiSsid =
                wifiManager.connectionInfo.ssid
            // The platform returns the SSID wrapped in double quotes, e.g. "Home" with its quotes,
            // so they are stripped before the prefix test and storage.
            wifiSsid = wifiSsid.replace("\"", "")
            if (!wifiSsid.startsWith("DIRECT-")) {
                SharePrefsUtils.put("KEY_CONNECTED_NETWORK_NAME", wifiSsid)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerFindScannerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds an underlined label for the add-another-scanner button; the span's end index
        // comes from the button's current text length.
        val spannableText =
            Spannable.Factory.getInstance().newSpannable(getString(R.string.add_another_scanner_btn))
        val underlineSpan =
            UnderlineSpan()
        spannableText.setSpan(
            underlineSpan,
            0,
            binding.btnAnother.length(),
            spannableText.getSpanFlags(underlineSpan)
        )
        binding.btnAnother.setText(spannableText, TextView.BufferType.SPANNABLE)
        //台紙貼付時の接続を行う場合のみの動作
        if (args.connectScannerToHomeWiFi) {
            // In home-WiFi mode the second message is hidden; on a repeat search the title and
            // message are switched to the last-search texts instead.
            binding.tvMessage2.visibility = View.GONE
        } else if (!args.isFirstSearch) {
            binding.tvTitle2.text =
                getString(R.string.scanner_last_search_title)
            binding.tvMessage2.text =
                getString(R.string.scanner_last_search)
        }
        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }
        //back key
        addCallback = (
            requireActivity().onBackPressedDispatcher.addCallback {
                run {
                    onBackStep()
                }
            }
        )
        // next button
        binding.btnNext.setOnClickListener {
            // Both the next and add-another buttons release the finder library before moving to
            // the direct-connection setup flow.
            enpcFinder.releaseLibrary()
            findNavController().navigate(R.id.action_findScanner_to_direct1)
        }
        // add another scanner
        binding.btnAnother.setOnClickListener { view ->
            enpcFinder.releaseLibrary()
            findNavController().navigate(R.id.action_findScanner_to_direct1)
        }

        // cancel btn
        binding.btnCancel.setOnClickListener {
            // Stops the running probe and shows the result state immediately without waiting for
            // the search timeout.
            enpcFinder.stopProbe()
            dismissLoadingIfTimeoutJob?.cancel()
            showLoading(false)
        }

        //search again
        binding.btnSearchScanner.setOnClickListener {
            // Search again starts from attempt 0, so it gets the first-attempt timeout and the
            // full retry budget.
            dismissLoadingIfTimeoutJob?.cancel()
            counter = 0
            searchScanner()
        }

        //list selected scanner
        connectScannerAdapter = ConnectScannerAdapter { scanner, _, _ ->
            onSelectScanner(scanner)
        }
        binding.recycleViewScanner.adapter = connectScannerAdapter
        connectScannerAdapter?.submitList(listScanner)
        // Starts the permission, WiFi and location check chain; the search begins only once every
        // check passes.
        requestLocationPermissions(
            !SharePrefsUtils.get("KEY_PERMISSION_LOCALE", Boolean::class.java, false)
        )
    }


    override fun onResume() {
        super.onResume()
        //if already confirm check location permission and wifi status
        if (isWaitingRequestPermissionResult) {
            isWaitingRequestPermissionResult = false
            requestLocationPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // location permission request
        if (requestCode == 3) {
            // grantResults[0] is the result for ACCESS_COARSE_LOCATION, the first entry in the
            // request at 258; a pass re-enters the check chain, which tests fine location again. A
            // denial leaves setup for the start3 screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions()
            } else {
                enpcFinder.releaseLibrary()
                findNavController().navigate(R.id.action_findScanner_to_start3)
            }
        }
    }

    /**
     * Re-entry point used after a permission result or a return from settings.
     */
    private fun requestLocationPermissions() {
        requestLocationPermissions(false)
    }

    /**
     * 位置情報の許可を依頼する
     */
    private fun requestLocationPermissions(isInitRequest: Boolean) {

        //すでに許可済みの場合は許可依頼しない
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && LocationUtils.checkLocation(requireActivity())
            && WifiUtils.isWifiEnabled(requireContext())
        ) {
            //Done with location permission
            SharePrefsUtils.put("KEY_PERMISSION_LOCALE", false)
            // All three checks passed, so the current network name is saved and the search is
            // posted 500 ms later on the view.
            saveConnectedNetworkName(requireContext())
            counter = 0

            //検索
            requireView().postDelayed({
                searchScanner()
            }, 500)
            return
        }

        // The checks run in order: WiFi first, then fine location permission, then location
        // services. Only the first failing check shows a dialog, and each dialog's cancel button
        // goes back.
        if (!WifiUtils.isWifiEnabled(requireContext())) {
            val strMessage = getString(R.string.str_no_wifi)
            dialog = DialogUtils.showMessageDialog(
                context,
                null,
                strMessage,
                getString(R.string.OK),
                { //start wifi settings and want user start again this fragment
                    // The flag is set before opening WiFi settings, because onResume, not an
                    // activity result, is what rechecks WiFi when the user comes back.
                    isWaitingRequestPermissionResult = true
                    WifiUtils.showOsWifiSettings(requireActivity(), 5)
                },
                getString(R.string.cancel), { onBackStep() },
                false,
                false
            )

        } else if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            //ダイアログ表示
            var isPermissionDisplay =
                (PermissionUtils.isFirstRequest(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                        || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION))

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                isPermissionDisplay =
                    (PermissionUtils.isFirstRequest(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                            || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
            }
            var strMessage =
                getString(R.string.dialog_permission_location_title) + "\n\n" + getString(
                    R.string.dialog_permission_location
                )
            // When the system prompt will no longer appear, the message adds instructions for
            // enabling location in app settings, and Next opens the app details screen instead of
            // requesting.
            if (!isPermissionDisplay) {
                val format = getString(R.string.dialog_permission_settings)
                var locationTxt: String = getString(R.string.dialog_permission_function_location)
                locationTxt = String.format(format, locationTxt)
                strMessage += "\n\n$locationTxt"
            }
            dialog = DialogUtils.showMessageDialog(
                context,
                null,
                strMessage,
                getString(R.string.next),
                {
                    DialogUtils.dismissMessageDialog()
                    if (isPermissionDisplay) {
                        // Request code 3 is matched in onRequestPermissionsResult.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            3
                        )
                    } else {
                        // The user leaves for app settings, so the recheck happens in onResume
                        // through this flag.
                        isWaitingRequestPermissionResult = true
                        val settingsIntent =
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireActivity().packageName, null)
                            )
                        startActivity(settingsIntent)
                    }
                },
                getString(R.string.cancel), { onBackStep() },
                false,
                false
            )

        } else if (!LocationUtils.checkLocation(requireActivity())) {
            // Permission is granted and WiFi is on, but device location services are off, so the
            // user is sent to the location setting.
            val strMessage =
                getString(R.string.dialog_permission_location_title) + "\n\n" + getString(
                    R.string.str_need_location_setting
                )
            dialog = DialogUtils.showMessageDialog(
                context,
                null,
                strMessage,
                getString(R.string.next), {
                    LocationUtils.locationSetting(requireActivity(), this)
                }, getString(R.string.cancel), { onBackStep() },
                false,
                false
            )
        }

    }

    /**
     * For request code 4, a non-OK result abandons the step via onBackStep, and OK arms the flag
     * so onResume runs the checks again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4 -> {
                if (resultCode != Activity.RESULT_OK) {
                    isWaitingRequestPermissionResult = false
                    onBackStep()
                } else {
                    isWaitingRequestPermissionResult = true
                }
            }
        }
    }

    private fun onSelectScanner(scanner: Scanner) {
        // In home-WiFi mode the tapped row is not used: per the comment above, index 0 holds the
        // directly connected scanner, and its device is passed to infra setup.
        if (args.connectScannerToHomeWiFi) {
            //台紙貼付時の接続を行う場合はスキャナーwifiとインフラ切り替えを実行。検索されたリストの中では０番目にDirect接続されたスキャナーが含まれている
            findNavController().navigate(
                R.id.action_findScanner_to_infra1,
                SetupInfra2FragmentArgs(listScanner[0].device!!, null).toBundle()
            )
        } else {
            // Otherwise the chosen scanner becomes the selected registered scanner, onboarding is
            // marked done, and the flow finishes.
            RegistedScannerList.getInstance(requireContext())
                .select(scanner.scannerInfo)
            SharePrefsUtils.put("KEY_ONBOADING", true)
            enpcFinder.releaseLibrary()
            findNavController().navigate(R.id.action_findScanner_to_finish)
        }
    }

    private fun searchScanner() {
        // Each attempt clears earlier results and shows the searching layout before probing.
        showLoading(true)
        listScanner.clear()
        connectScannerAdapter?.notifyDataSetChanged()

        // first search and first try wait 7 seconds, first retry 3 seconds, later retries 15 seconds
        var timeOut: Long = 7000
        // First searches always wait 7000 ms. Later searches wait 7000, 3000, then 15000 ms for
        // counter values 0, 1 and 2, which is 25 s in all before giving up.
        if (!args.isFirstSearch) {
            timeOut = when (counter) {
                0 -> 7000L
                1 -> 3000L
                else -> 15000L
            }
        }
        // The callback runs per search outcome: success carries one device, and failure drives the
        // retry logic.
        enpcFinder.startSearch(timeOut) { result: Result<Device> ->
            if (result.isSuccess) {
                val device = result.getOrThrow()
                // Devices reporting no NIC firmware version are skipped and the probe continues.
                if (device.nicFirmwareVersion != null) {
                    onFoundScanner(device)
                } else {
                    //don't care
                    enpcFinder.reSearch()
                }
            } else {
                // When isModeDebug() is true and the view is alive, a failure leaves the screen in
                // its searching state.
                if (isModeDebug() && connectScannerAdapter != null) {
                    //nothing
                } else if (counter < retryCnt && !args.isFirstSearch) {
                    // Example on a later search: failures at counter 0 and 1 each trigger another
                    // attempt; at counter 2, 2 < 2 is false, so the counter resets and results are
                    // shown.
                    counter++
                    searchScanner()
                } else {
                    counter = 0
                    showLoading(false)
                }
            }
        }
    }

    private fun onFoundScanner(device: Device) {
        // The colon-separated MAC string is the key into the registered scanner list; an unknown
        // MAC gets a new ScannerInfo whose userDefineName is scannerReplyName.
        val macAddress = MacAddress(device.macAddress)
        val macAddressString = macAddress.getString(":")
        val item: ScannerInfo =
            RegistedScannerList.getInstance(context).getItem(macAddressString)
                ?: //新規登録ScannerInfo
                //macAddressが同じものが存在しないため新規追加
                ScannerInfo(device.modelName, macAddress).apply {
                    userDefineName = scannerReplyName
                }

        //接続しているSSIDの確認
        val wifiManager =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The SSID is refreshed only while connected; otherwise a registered scanner keeps its
        // stored SSID and a new one keeps its default.
        if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1) {
            item.ssid = wifiManager.connectionInfo.ssid.replace("\"", "")
        }

        // A SSID starting with DIRECT- means the phone is on the scanner's own network, i.e. a
        // direct connection.
        item.wifiDirect = item.ssid.startsWith("DIRECT-")
        //接続形態が目的と異なるスキャナーは一覧に追加しない
        if (args.connectScannerToHomeWiFi && !item.wifiDirect || (!args.connectScannerToHomeWiFi && item.wifiDirect)) {
            showLoading(false)
            return
        }

        val setupDirect6Scanner = Scanner(item)
        setupDirect6Scanner.device = device
        listScanner.add(setupDirect6Scanner)

        //前回選択したスキャナー名を取得
        val deviceName =
            SharePrefsUtils.mSharedPreferences.getString("KEY_SETUP_SCANNER_NAME", "")
        //wifiDirectの場合はinfra接続設定のため遷移
        if (item.wifiDirect) {
            // For a direct connection, the scanner's SSID and bonjour name are saved before moving
            // straight to infra setup with the found device.
            SharePrefsUtils.put(
                "KEY_SETUP_SCANNER_SSID",
                item.ssid
            )
            SharePrefsUtils.put(
                "KEY_SETUP_SCANNER_NAME",
                device.bonjourName
            )
            findNavController().navigate(
                R.id.action_findScanner_to_infra1,
                SetupInfra2FragmentArgs(listScanner[0].device!!, null).toBundle()
            )
        }
        //infraの場合
        else if (!args.isFirstSearch) {
            //前回登録したスキャナーと同一の場合は、次の画面へ
            if (device.bonjourName == deviceName) {
                EnpcFinder.releaseLibrary()
                RegistedScannerList.getInstance(requireContext()).select(item)

                //Onboarding済み設定
                SharePrefsUtils.put("KEY_ONBOADING", true)
                enpcFinder.releaseLibrary()
                findNavController().navigate(R.id.action_findScanner_to_finish)
            } else {
                //前回使用したスキャナーとは異なるスキャナーが検出されたため検索を続ける
                enpcFinder.reSearch()
            }
        } else {
            // On a first search the found scanner stays listed and the result layout is shown for
            // the user to choose.
            showLoading(false)
        }
    }

    /**
     * The early return covers callbacks that arrive after onDestroyView or onBackStep have cleared
     * the adapter.
     */
    private fun showLoading(show: Boolean) {
        //すでに画面が閉じている場合
        if (connectScannerAdapter == null) return
        // Example with show=false, an empty list and a first search: the result layout,
        // search-again and next buttons and both not-found texts are shown, and the title asks to
        // set up the scanner.
        binding.layoutScannerResult.visibility = if (!show) View.VISIBLE else View.GONE
        binding.layoutSearchingScanner.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvAnother.visibility =
            if (!show && !listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        binding.btnAnother.visibility =
            if (!show && !listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        binding.btnSearchScanner.visibility =
            if (!show && listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        // Cancel is enabled only while a search is running.
        binding.btnCancel.isEnabled = show
        binding.btnNext.visibility =
            if (!show && listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        if (!show && args.isFirstSearch) {
            if (listScanner.isEmpty()) {
                binding.tvTitle.text =
                    getString(R.string.let_start_up_setup_scanner_title)
            } else {
                binding.tvTitle.text =
                    getString(R.string.scanner_first_select_title)
            }
        }
        binding.tvMessageNotFound.visibility =
            if (!show && listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        binding.tvMessageNotFoundNote.visibility =
            if (!show && listScanner.isEmpty() && args.isFirstSearch) View.VISIBLE else View.GONE
        // On a repeat search, every call that hides loading shows a not-found dialog, because a
        // found scanner there navigates away instead. The target is infra5 in normal mode, or
        // direct4 with an argument of true in home-WiFi mode.
        if (!show && !args.isFirstSearch) {
            if (!args.connectScannerToHomeWiFi) {
                dialog = DialogUtils.showMessageDialog(
                    context,
                    null,
                    getString(R.string.dialog_not_find_scanner_last_search),
                    getString(R.string.ok), {
                        enpcFinder.releaseLibrary()
                        DialogUtils.dismissMessageDialog()
                        findNavController().navigate(R.id.action_findScanner_to_infra5)
                    },
                    null, null, false, false
                )
            } else {
                dialog = DialogUtils.showMessageDialog(
                    context,
                    getString(R.string.dialog_scanner_not_found_title),
                    getString(R.string.dialog_scanner_not_found),
                    getString(R.string.ok), {
                        enpcFinder.releaseLibrary()
                        DialogUtils.dismissMessageDialog()
                        findNavController().navigate(
                            R.id.action_findScanner_to_direct4,
                            SetupDirect4FragmentArgs(true).toBundle()
                        )
                    },
                    null, null, false, false
                )
            }
        }
    }

    override fun onDestroyView() {
        // Setting counter to 10 makes any late failure callback fail the counter < retryCnt test,
        // so no new search starts; clearing the adapter stops showLoading from touching the view.
        counter = 10
        connectScannerAdapter = null
        enpcFinder.stopProbe()
        enpcFinder.releaseLibrary()
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Clearing the adapter and releasing the finder first keeps in-flight search callbacks from
     * updating the screen during navigation.
     */
    override fun onBackStep() {
        connectScannerAdapter = null
        enpcFinder.stopProbe()
        enpcFinder.releaseLibrary()
        // On a first search the destination depends on whether all checks now pass (start2) or not
        // (start3). Later searches return to direct4 in home-WiFi mode or infra4 otherwise.
        if (args.isFirstSearch) {
            //すでに許可済みの場合は許可依頼しない
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && LocationUtils.checkLocation(requireActivity())
                && WifiUtils.isWifiEnabled(requireContext())
            ) {
                findNavController().navigate(R.id.action_findScanner_to_start2)
            } else {
                findNavController().navigate(R.id.action_findScanner_to_start3)
            }
        } else {
            if (args.connectScannerToHomeWiFi) {
                findNavController().navigate(R.id.action_findScanner_to_direct4)
            } else {
                findNavController().navigate(R.id.action_findScanner_to_infra4)
            }
        }
    }

    /**
     * Set just before leaving for a system settings screen and cleared by onResume, so the checks
     * re-run exactly once on return.
     */
    internal var isWaitingRequestPermissionResult = false

}
