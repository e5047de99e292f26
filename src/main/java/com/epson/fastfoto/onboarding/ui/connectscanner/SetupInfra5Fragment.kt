/*
 * Shows a setup step that sends the user to the system Wi-Fi settings and moves on to the
 * find-scanner screen once they come back connected. onActivityCreated wires an underlined help
 * link, the settings button and the app-bar back button. onResume then uses isOpenDisplay to run
 * the Wi-Fi check only on returns to this screen, not on its first display. If Wi-Fi is off or not
 * joined to a network, the user simply stays on this step.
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
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra5Binding

/**
 * SetupInfra5Fragment : Setup of a connection on an infrastructure mode 5 fragment.
 */
class SetupInfra5Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_infra5) {
    private lateinit var binding: FragmentConnectScannerInfra5Binding

    /**
     * True until the first onResume after the view is set up, which lets onResume tell a first
     * display apart from a return, for example from the settings screen.
     */
    private var isOpenDisplay = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerInfra5Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reset on every view setup, so a recreated view does not navigate away on its first
        // resume.
        isOpenDisplay = true

        // Underline text for button
        val spannable = Spannable.Factory.getInstance().newSpannable(
            getString(R.string.failure_direct_connection_btn)
        )

        val span = UnderlineSpan()
        spannable.setSpan(span, 0, binding.btnHelp.length(), spannable.getSpanFlags(span))
        binding.btnHelp.setText(spannable, TextView.BufferType.SPANNABLE)

        binding.btnHelp.setOnClickListener {
            findNavController().navigate(
                R.id.action_infra5_to_help
            )
        }

        // Leaving for the settings screen pauses this fragment; on return, onResume runs the
        // connection check.
        binding.btnOpenWifiSetting.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }

        binding.appBarView.setOnClickBtnLeftListener {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        // The check must come before the flag is cleared. On the first resume the flag is true, so
        // nothing happens and it becomes false. After the user returns from settings, the flag is
        // false and transNextStep runs.
        if (!isOpenDisplay) {
            transNextStep()
        }
        isOpenDisplay = false
    }

    private fun transNextStep() {
        val wm = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A networkId of -1 means the device is not associated with any Wi-Fi network, so both
        // conditions are needed to move on.
        if (wm.isWifiEnabled && wm.connectionInfo.networkId != -1) {
            // Passes false as the first SetupFindScannerFragmentArgs parameter and leaves the
            // other parameters at their defaults.
            findNavController().navigate(
                R.id.action_infra5_to_findScanner,
                SetupFindScannerFragmentArgs(false).toBundle())
        }
    }
}
