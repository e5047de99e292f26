/*
 * Runs the fourth direct-connection step, which sends the user to the system Wi-Fi settings and
 * checks the connection when they come back. The isOpenDisplay flag is set in onActivityCreated
 * and cleared at the end of onResume. This separates the first display from later resumes, and
 * only later resumes run transNextStep or, in debug mode, go straight to the scanner search. A
 * failed SSID check shows the help button and an error dialog held in dialog. onDestroyView
 * dismisses that dialog along with any loading dialog, and back navigation returns to step three.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.content.Context
import android.content.Intent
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
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect4Binding
import com.epson.fastfoto.onboarding.ui.adapter.ConnectScannerAdapter
import com.epson.fastfoto.utils.DialogUtils

class SetupDirect4Fragment :
    BaseNavFragment(R.layout.fragment_connect_scanner_direct4) {

    private lateinit var binding: FragmentConnectScannerDirect4Binding
    /**
     * Holds the incorrect-SSID error dialog so that it can be dismissed when the view is
     * destroyed.
     */
    private var dialog: AlertDialog? = null
    private var connectScannerAdapter: ConnectScannerAdapter? = null
    /**
     * Stays true until the first onResume after the view is set up, and while it is true onResume
     * skips the connection check.
     */
    private var isOpenDisplay = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerDirect4Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reset on every view setup so that the resume which follows it does not run the check.
        isOpenDisplay = true
        // ヘルプボタンに下線を付ける
        val spannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.failure_direct_connection_btn))
        val span = UnderlineSpan()
        spannable.setSpan(
            span,
            0,
            binding.btnHelp.length(),
            spannable.getSpanFlags(span)
        )
        binding.btnHelp.setText(spannable, TextView.BufferType.SPANNABLE)
        binding.btnHelp.setOnClickListener {
            findNavController().navigate(R.id.action_direct4_to_help_direct)
        }

        // Wi-Fi設定を開くボタン
        binding.btnOpenWifiSetting.setOnClickListener {
            // The lambda passed with the OK label opens the system Wi-Fi settings. Coming back
            // from there resumes this fragment with isOpenDisplay already false.
            DialogUtils.showMessageDialog(context, "",
                    getString(R.string.dialog_return_app),
                    getString(R.string.ok), {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }, null, null, false, false)
        }

        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }

        requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }.also {
            addCallback = it
        }
    }

    /**
     * 画面復帰時に処理を継続します。
     */
    override fun onResume() {
        super.onResume()
        // For example, when the screen opens, onResume sees true and only clears the flag. When
        // the user goes to Wi-Fi settings and returns, onResume sees false and runs the check. Any
        // later resume without a new view setup takes the same path.
        if (!isOpenDisplay) {
            // Wi-Fi設定を開くボタンから戻ってきた場合、次の画面に遷移する必要があるか判断する。
            if (isModeDebug()) {
                // Debugモードの場合、確認なしで接続する
                findNavController().navigate(
                    R.id.action_direct4_to_findScanner,
                    SetupFindScannerFragmentArgs(
                        connectScannerToHomeWiFi = true,
                        isFirstSearch = false
                    ).toBundle()
                )
            } else {
                // Releaseモードの場合、接続できているか確認し、次に進む
                transNextStep()
            }
        }
        isOpenDisplay = false
    }

    /**
     * 次の画面に遷移する必要があるか確認を行います。
     */
    private fun transNextStep() {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A networkId of -1 means there is no current network. So with Wi-Fi off or no network
        // joined, nothing happens: there is no navigation and no dialog.
        if (wifiManager.isWifiEnabled && (wifiManager.connectionInfo.networkId != -1)) {
            // SSIDの名前が存在する場合は、SSIDのが必ず「”」2重引用符で囲まれます。
            // SSIDの名前が存在しない場合は、SSIDのが「０x」もしくは「<unknown ssid>」なります。
            val connectionInfo = wifiManager.connectionInfo
            val ssidName = connectionInfo.ssid.replace("\"", "")
            // The loading dialog is closed before either outcome, so it does not stay over the
            // next screen or over the error dialog.
            DialogUtils.dismissLoadingDialog()
            if (ssidName.startsWith("DIRECT-")) {
                findNavController().navigate(
                    R.id.action_direct4_to_findScanner,
                    SetupFindScannerFragmentArgs(
                        connectScannerToHomeWiFi = true,
                        isFirstSearch = false
                    ).toBundle()
                )
            } else {
                // スキャナーに直接接続できていないのでエラーメッセージを表示する。
                binding.btnHelp.visibility = View.VISIBLE
                // Keeping the reference lets onDestroyView close this dialog if the view goes away
                // while it is still shown.
                dialog = DialogUtils.showMessageDialog(context, getString(R.string.dialog_incorrect_ssid_title),
                                        getString(R.string.dialog_incorrect_ssid),
                                        getString(R.string.ok), null, null, null, false, false)
            }
        }
    }

    /**
     * Viewが破棄される時に呼び出されます。
     */
    override fun onDestroyView() {
        // 既に表示されているアラートダイアログがあれば削除をする
        dialog?.dismiss()
        // 既に表示されているローディングがあれば削除をする
        DialogUtils.dismissLoadingDialog()
        connectScannerAdapter = null
        super.onDestroyView()
    }

    override fun onBackStep() {
        findNavController().navigate(R.id.action_direct4_to_direct3)
    }
}
