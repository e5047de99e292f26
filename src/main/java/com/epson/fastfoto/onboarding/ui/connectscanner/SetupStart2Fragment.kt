/*
 * Runs the second step of scanner setup. Its Next button goes straight to scanner search only when
 * three checks pass: fine location permission is granted, LocationUtils reports location on, and
 * WifiUtils reports Wi-Fi enabled. In every other case it opens the location-permission
 * explanation instead. The toolbar left button and system back both call onBackStep, which returns
 * to the first step. The binding is created in onCreateView and used in onActivityCreated, so the
 * listeners are attached only after the view exists.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerStart2Binding
import com.epson.fastfoto.utils.LocationUtils
import com.epson.fastfoto.utils.WifiUtils

class SetupStart2Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_start2) {

    /**
     * Lateinit, so reading it before onCreateView has run throws.
     */
    private lateinit var binding: FragmentConnectScannerStart2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerStart2Binding.inflate(inflater, container, false)
        // Ties data-binding observers to the view's lifecycle, not the fragment's, so they stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.btnNext.setOnClickListener {
            // Starts true and is cleared only when all three checks pass, so one tap runs exactly
            // one of the two navigate calls.
            var onLocationMessageScreen = true

            // ロケーション権限が許可済みで
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                // GPSがONの場合
                if (LocationUtils.checkLocation(requireActivity())) {
                    // Wi-Fiが有効な場合は、ロケーション権限の説明の画面をskipして次の画面へ進む
                    if (WifiUtils.isWifiEnabled(requireContext())) {
                        onLocationMessageScreen = false

                        findNavController().navigate(
                            R.id.action_start2_to_findScanner, SetupFindScannerFragmentArgs(
                                connectScannerToHomeWiFi = false,
                                isFirstSearch = true
                            ).toBundle()
                        )
                    }
                }
            }

            // Example: permission granted and location on but Wi-Fi off leaves the flag true, so
            // the explanation screen opens.
            if (onLocationMessageScreen) {
                // 次の画面へ（ロケーション権限の説明）
                findNavController().navigate(R.id.action_start2_to_start3)
            }
        }

        // toolbar setting
        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }
        // Registering with the activity's dispatcher routes system back to onBackStep, and the
        // callback is kept in the inherited addCallback property.
        val callback =
            requireActivity().onBackPressedDispatcher.addCallback { onBackStep() }
        addCallback = callback
    }

    override fun onBackStep() {
        // Back is an explicit navigate action to the first step rather than a pop of the back
        // stack.
        findNavController().navigate(R.id.action_start2_to_start1)
    }
}
