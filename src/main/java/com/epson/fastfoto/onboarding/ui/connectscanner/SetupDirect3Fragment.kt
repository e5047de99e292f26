/*
 * Runs the third direct-connection setup screen, which checks whether the phone has already joined
 * the scanner's own Wi-Fi network. The binding is inflated in onCreateView and the handlers are
 * wired in onActivityCreated, so the binding exists before any listener runs. Tapping Next reads
 * the current SSID and chooses between the scanner search and step four. Both the app bar's left
 * button and the system back button go through onBackStep, which returns to step two.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect3Binding

class SetupDirect3Fragment :
    BaseNavFragment(R.layout.fragment_connect_scanner_direct3) {

    private lateinit var binding: FragmentConnectScannerDirect3Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerDirect3Binding.inflate(inflater, container, false)
        // Ties data-bound layout updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnNext.setOnClickListener {
            val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            // SSIDの名前が存在する場合は、SSIDのが必ず「”」2重引用符で囲まれます。
            // SSIDの名前が存在しない場合は、SSIDのが「０x」もしくは「<unknown ssid>」なります。
            val ssidName = connectionInfo.ssid.replace("\"", "")
            // Only the prefix is tested: an SSID of "DIRECT-AB" becomes DIRECT-AB once the quotes
            // are stripped, so the search opens with connectScannerToHomeWiFi true and
            // isFirstSearch false, while an unknown SSID leads to step four.
            if (ssidName.startsWith("DIRECT-")) {
                // スキャナーの検索画面へ遷移する。
                findNavController().navigate(
                    R.id.action_direct3_to_findScanner,
                    SetupFindScannerFragmentArgs(
                        connectScannerToHomeWiFi = true,
                        isFirstSearch = false
                    ).toBundle()
                )
            } else {
                // スキャナーに直接接続できていないので次の手順へ遷移する。
                findNavController().navigate(R.id.action_direct3_to_direct4)
            }
        }

        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }

        requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }.also {
            addCallback = it
        }
    }

    override fun onBackStep() {
        findNavController().navigate(R.id.action_direct3_to_direct2)
    }
}
