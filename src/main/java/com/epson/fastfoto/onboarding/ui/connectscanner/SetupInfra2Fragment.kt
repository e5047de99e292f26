/*
 * Collects the home router's SSID and password during onboarding and sends them, with an optional
 * admin password, to the scanner through a DetailInfoAdapter. The SSID field is prefilled from
 * shared preferences, and Next stays gray and unclickable while it is empty. Next first runs
 * checkNeedAdminPassword, which loads the device's detail info and reads isNeedAdminPassword. It
 * then either shows PassInputDialogFragment, whose positive button leads to connectScanner, or
 * calls connectScanner directly. connectScanner checks that the phone is still joined to the
 * scanner's setup SSID before connectToHomeWiFi sends the settings and moves on to infra3. Both
 * asynchronous steps show a loading dialog and share a ten-second timeout, with a local haveResult
 * flag telling them whether any callback answered.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.content.Context
import android.content.res.ColorStateList
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.epson.documentscan.device.DetailInfoAdapter
import com.epson.enaclib.Device
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra2Binding
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.KeyboardVisibilityEvent
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.dismissDialogOnDestroy
import com.epson.fastfoto.utils.extension.hideKeyboard
import com.epson.fastfoto.utils.extension.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the router's SSID and password and sends them to the scanner.
 */
class SetupInfra2Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_infra2),
    PassInputDialogFragment.OnClickDialogButtonListener {
    /**
     * Carries the scanner and, when the previous screen had one, the adapter that talks to it.
     */
    private val args: SetupInfra2FragmentArgs by navArgs()
    /**
     * Its detailInfo is read in checkNeedAdminPassword only after getDetailInfo reports success.
     */
    private lateinit var mDevice: Device
    /**
     * Becomes true when the adapter arrives in args, or when doGetDetailInfo returns errCode 0.
     * Once true, getDetailInfo skips the fetch.
     */
    private var hasDetailInfo = false
    /**
     * Set from detailInfo.isNeedAdminPassword and used by onAdminPasswordChecked to decide whether
     * to ask for a password.
     */
    private var isAdminPass = false
    private var isRetry = false
    /**
     * Only assigned in onCreate when args supply an adapter, which is why onBackStep checks
     * isInitialized before passing it on.
     */
    private lateinit var mDetailInfoAdapter: DetailInfoAdapter
    /**
     * Inside the anonymous callbacks `this` means the callback object, so this field passes the
     * fragment itself to PassInputDialogFragment as its listener.
     */
    private val thisFragment = this

    private lateinit var binding: FragmentConnectScannerInfra2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isModeDebug() is true, args are not read, so mDevice and the adapter stay
        // uninitialized; the view setup also skips every step that uses them.
        if (isModeDebug()) return
        // A passed-in adapter is taken to already hold detail info, so no fetch is needed later.
        args.detailInfoAdapter?.let {
            this.mDetailInfoAdapter = it
            this.hasDetailInfo = true
        }
        mDevice = args.scanner
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectScannerInfra2Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The prefs default is an empty string, which leaves the field blank and Next disabled.
        if (!isModeDebug()) {
            // キーボード
            binding.edtSSID.setText(
                SharePrefsUtils.get(
                    "KEY_CONNECTED_NETWORK_NAME",
                    String::class.java,
                    ""
                )
            )
            // Hides Next while the soft keyboard is shown and restores it when the keyboard
            // closes.
            observe(
                KeyboardVisibilityEvent.keyboardVisibleChanged,
                this::onKeyboardVisibleChanged
            )
        }
        binding.appBarView.setOnClickBtnLeftListener {
            onBackStep()
        }
        // バックキー
        requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }.also { addCallback = it }
        binding.btnNext.setOnClickListener {
            if (isModeDebug()) {
                findNavController().navigate(R.id.action_infra2_to_infra3)
            } else {
                // This starts an asynchronous check; the next step runs once it reports.
                checkNeedAdminPassword()
            }
        }

        if (!isModeDebug()) {
            // テキスト変更
            binding.edtSSID.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Re-checks after every edit so the button state follows the SSID field.
                override fun afterTextChanged(s: Editable?) {
                    validateInput()
                }
            })
            // The first check covers a prefilled SSID, so Next can start enabled without any
            // typing.
            validateInput()
        }
    }

    /**
     * Reached through view.post from checkNeedAdminPassword after isAdminPass has been set. A
     * password entered in the dialog comes back through onClickPositive.
     */
    private fun onAdminPasswordChecked() {
        if (isAdminPass) {
            // パスワード入力ダイアログを表示する
            PassInputDialogFragment.show(
                thisFragment, null, "",
                getString(R.string.dialog_input_password_message)
            )
        } else {
            // 次へ
            connectScanner(null)
        }
    }

    private fun onKeyboardVisibleChanged(visible: Boolean) {
        binding.btnNext.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    /**
     * If info is cached, onSuccess runs at once on the caller's thread. Otherwise it runs from the
     * adapter's callback whatever the errCode, so callers must read hasDetailInfo to tell success
     * from failure.
     */
    private fun getDetailInfo(onSuccess: () -> Unit) {
        if (hasDetailInfo) {
            onSuccess()
        } else {
            mDetailInfoAdapter.doGetDetailInfo { errCode, _ ->
                if (errCode == 0) {
                    hasDetailInfo = true
                }
                onSuccess()
            }
        }
    }

    private fun connectToHomeWiFi(adminPass: String?) {
        val ctx = requireContext()
        val dialog = DialogUtils.showLoadingDialog(ctx)
        dismissDialogOnDestroy(dialog)
        // Every outcome sets this, and the timeout after delay() reads it to see whether any
        // callback answered in time.
        var haveResult = false
        lifecycleScope.launch {
            getDetailInfo {
                if (!hasDetailInfo) {
                    haveResult = true
                    // isActive belongs to the launched coroutine, so after lifecycleScope is
                    // cancelled the callbacks leave the UI alone.
                    if (isActive) {
                        // post runs the dialog work on the view's thread, and nothing runs if the
                        // view is already gone.
                        view?.post {
                            DialogUtils.dismissLoadingDialog()
                            DialogUtils.showMessageDialog(
                                context, getString(R.string.dialog_connection_failed_title),
                                getString(R.string.dialog_connection_failed),
                                getString(R.string.ok),
                                cancelable = false, canceledOnTouchOutside = false
                            )
                        }
                    }
                } else if (isActive) {
                    // Handles the three results of doSetDetailInfo: success, general failure and a
                    // rejected admin password.
                    val callback = object : DetailInfoAdapter.DetailInfoSetCallback {
                        override fun onDetailInfoSet(device: Device) {
                            haveResult = true
                            if (isActive) {
                                view?.post {
                                    DialogUtils.dismissLoadingDialog()
                                    findNavController().navigate(R.id.action_infra2_to_infra3)
                                }
                            }
                        }

                        override fun onDetailInfoSetFail() {
                            haveResult = true
                            if (isActive) {
                                view?.post {
                                    DialogUtils.dismissLoadingDialog()
                                    DialogUtils.showMessageDialog(
                                        context,
                                        getString(R.string.dialog_connection_failed_title),
                                        getString(R.string.dialog_connection_failed),
                                        getString(R.string.ok),
                                        cancelable = false,
                                        canceledOnTouchOutside = false
                                    )
                                }
                            }
                        }

                        // After OK the password dialog opens again, and a new entry repeats
                        // connectScanner through onClickPositive.
                        override fun onDetailInfoSetAdminPassError() {
                            haveResult = true
                            if (isActive) {
                                view?.post {
                                    DialogUtils.dismissLoadingDialog()
                                    DialogUtils.showMessageDialog(
                                        context,
                                        getString(R.string.dialog_connection_failed_title),
                                        getString(R.string.dialog_connection_failed),
                                        getString(R.string.ok), {
                                            DialogUtils.dismissMessageDialog()
                                            // パスワード入力ダイアログを表示する
                                            PassInputDialogFragment.show(
                                                thisFragment,
                                                null,
                                                "",
                                                getString(R.string.dialog_input_password_message)
                                            )
                                        },
                                        cancelable = false, canceledOnTouchOutside = false
                                    )
                                }
                            }
                        }
                    }
                    // Both values are trimmed, so "  Home " is sent as "Home".
                    val ssid = binding.edtSSID.text.toString().trim()
                    val password = binding.edtPasswordRouter.text.toString().trim()
                    mDetailInfoAdapter.doSetDetailInfo(callback, ssid, password, adminPass)
                }
            }

            // Waits 10000 ms, about ten seconds. If no callback has set haveResult by then, the
            // failure dialog is shown.
            delay(10000)
            if (!haveResult) {
                withContext(Dispatchers.Main) {
                    DialogUtils.dismissLoadingDialog()
                    DialogUtils.showMessageDialog(
                        context, getString(R.string.dialog_connection_failed_title),
                        getString(R.string.dialog_connection_failed),
                        getString(R.string.ok),
                        cancelable = false, canceledOnTouchOutside = false
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Closes the soft keyboard for whichever view has focus before the view goes away.
        activity?.currentFocus?.let {
            it.hideKeyboard()
        }
        super.onDestroyView()
    }

    private fun validateInput() {
        // Only the SSID counts; an empty router password still enables Next.
        val isExistText = binding.edtSSID.length() > 0// true: ボタン有効、false: ボタン無効.

        binding.btnNext.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (isExistText) R.color.blue_dark else R.color.blue_gray
            )
        )
        // A disabled look alone would not stop taps, so clickability is switched together with the
        // tint.
        binding.btnNext.isClickable = isExistText
    }

    override fun onBackStep() {
        // Goes back to infra1 with the scanner and, if one was set, the adapter, packed with this
        // screen's args class.
        findNavController().navigate(
            R.id.action_infra2_to_infra1,
            SetupInfra2FragmentArgs(
                args.scanner,
                if (::mDetailInfoAdapter.isInitialized) mDetailInfoAdapter else null
            ).toBundle()
        )
    }

    /**
     * Continues only while the phone's Wi‑Fi is still on the SSID saved under
     * KEY_SETUP_SCANNER_SSID, the network used to reach the scanner directly.
     */
    private fun connectScanner(adminPass: String?) {
        // スマホが無線LAN接続, 接続先: スキャナー直接接続用のSSID.
        val wifiManager = context?.applicationContext
            ?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val netInfo = wifiManager.connectionInfo
        var tSSID = netInfo.ssid
        // WifiManager reports a UTF-8 SSID in double quotes, so "\"ScanNet\"" becomes ScanNet
        // before the comparison.
        tSSID = tSSID.replace("\"", "")
        val setupScannerSSID = SharePrefsUtils.get(
            "KEY_SETUP_SCANNER_SSID",
            String::class.java, ""
        )
        // On a mismatch the message names the expected SSID, and nothing is sent to the scanner.
        if (tSSID != setupScannerSSID) {
            val msg = String.format(
                getString(R.string.dialog_disconnect_direct),
                setupScannerSSID
            )
            DialogUtils.showMessageDialog(context, "", msg, getString(R.string.ok),
                cancelable = true, canceledOnTouchOutside = true)
        } else {
            connectToHomeWiFi(adminPass)
        }
    }

    private fun checkNeedAdminPassword() {
        val ctx = requireContext()
        val dialog = DialogUtils.showLoadingDialog(ctx)
        dismissDialogOnDestroy(dialog)
        var haveResult = false
        lifecycleScope.launch {
            getDetailInfo {
                if (!hasDetailInfo) {
                    haveResult = true
                    if (isActive) {
                        view?.post {
                            DialogUtils.dismissLoadingDialog()
                            DialogUtils.showMessageDialog(
                                context, getString(R.string.dialog_connection_failed_title),
                                getString(R.string.dialog_connection_failed),
                                getString(R.string.ok),
                                cancelable = false, canceledOnTouchOutside = false
                            )
                        }
                    }
                } else if (isActive) {
                    // Set before the null check. If detailInfo is null the flag is cleared again,
                    // so the timeout later shows the failure dialog.
                    haveResult = true
                    // Called here directly rather than through view.post.
                    DialogUtils.dismissLoadingDialog()
                    val detailInfo = mDevice.detailInfo
                    if (detailInfo != null) {
                        isAdminPass = detailInfo.isNeedAdminPassword
                        // For example, with isNeedAdminPassword true the password dialog opens;
                        // with false, connectScanner(null) runs.
                        view?.post { onAdminPasswordChecked() }
                    } else {
                        haveResult = false
                    }
                }
            }

            delay(10000)
            if (!haveResult) {
                withContext(Dispatchers.Main) {
                    DialogUtils.dismissLoadingDialog()
                    DialogUtils.showMessageDialog(
                        context, getString(R.string.dialog_connection_failed_title),
                        getString(R.string.dialog_connection_failed),
                        getString(R.string.ok),
                        cancelable = false, canceledOnTouchOutside = false
                    )
                }
            }
        }
    }

    /**
     * The entered text is sent as the scanner's admin password.
     */
    override fun onClickPositive(pass: String) {
        connectScanner(pass)
    }

    /**
     * Cancelling leaves the user on this screen with nothing sent.
     */
    override fun onClickNegative() {}

}
