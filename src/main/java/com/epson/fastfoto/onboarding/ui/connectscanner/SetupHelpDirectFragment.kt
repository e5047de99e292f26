/*
 * Guides the user through connecting the phone to the scanner over Wi-Fi Direct: it shows a help
 * screen with a collapsible section and a back button, and checks the phone's connection when the
 * user comes back to the screen. The first onResume after creation only clears isOpenDisplay. Each
 * later onResume resets counter and calls transNextStep. transNextStep reads the current SSID and
 * navigates to the find-scanner step once the phone is on a "DIRECT-" network. Otherwise it
 * schedules itself again on lifecycleScope until counter reaches retryCnt.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerHelpDirectBinding
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.animator.ResizeAnimation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetupHelpDirectFragment :
    BaseNavFragment(R.layout.fragment_connect_scanner_help_direct) {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentConnectScannerHelpDirectBinding
    /**
     * Whether the accordion is expanded; accordion() flips it after starting its animations.
     */
    var isOpen = false
    /**
     * Pixel height of the collapsible area, loaded in onActivityCreated.
     */
    var llAccordionHeight = 0f
    val duration = 250

    /**
     * With counter starting at 0, retries happen while counter is 0, 1 or 2, giving at most 3
     * retries after the first check.
     */
    private var retryCnt = 3
    private var counter = 0
    /**
     * Starts true so that the first onResume, which follows creation, skips the connection check.
     */
    private var isOpenDisplay = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectScannerHelpDirectBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getDimension returns the dimension in pixels; the !! throws if the fragment has no
        // context.
        llAccordionHeight = context?.resources?.getDimension(R.dimen.dp_200)!!

        binding.llAccordionBtn.setOnClickListener() {
            accordion()
        }
        binding.btnAccordion.setOnClickListener {
            accordion()
        }

        binding.appBarView.setOnClickBtnLeftListener {
            findNavController().popBackStack()
        }
    }

    private fun accordion() {
        if (isOpen) {
            // The expanded branch passes the negated height, while the collapsed branch passes the
            // height and 0f; the arrow turns back from 180 to 0 degrees.
            ResizeAnimation(binding.llAccordion, -llAccordionHeight, llAccordionHeight).also { resizeAnimation ->
                resizeAnimation.duration = duration.toLong()
                binding.llAccordion.startAnimation(resizeAnimation)
            }
            binding.btnAccordion.startAnimation(rotate(180f, 0f))
        } else {
            ResizeAnimation(binding.llAccordion, llAccordionHeight, 0f).also { resizeAnimation ->
                resizeAnimation.duration = duration.toLong()
                binding.llAccordion.startAnimation(resizeAnimation)
            }
            binding.btnAccordion.startAnimation(rotate(0f, 180f))
        }
        // Toggled only after the animations start, so the next tap takes the opposite branch.
        isOpen = !isOpen
    }

    private fun rotate(from: Float, to: Float): RotateAnimation {
        // The pivot is the view's centre (0.5, 0.5), and fillAfter keeps the final angle instead
        // of snapping back to the start.
        return RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).also {
            it.duration = duration.toLong()
            it.fillAfter = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isOpenDisplay) {
            counter = 0
            transNextStep()
        }
        isOpenDisplay = false
    }

    // Moves on once the phone is on a Wi-Fi Direct network, rechecking every second up to retryCnt times.
    private fun transNextStep() {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A networkId of -1 means no network is joined; in that case, or with Wi-Fi off, no retry
        // is scheduled.
        if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1) {
            // Android reports UTF-8 SSIDs wrapped in double quotes, so they are stripped before
            // the prefix test.
            val curSsid = wifiManager.connectionInfo.ssid.replace("\"", "")
            DialogUtils.dismissLoadingDialog()
            if (curSsid.startsWith("DIRECT-")) {
                findNavController().navigate(
                    R.id.action_help_direct_to_findScanner,
                    SetupFindScannerFragmentArgs(true).toBundle()
                )
            }else if(counter < retryCnt) {
                // The coroutine is tied to the fragment's lifecycle, so pending retries are
                // cancelled when it is destroyed.
                lifecycleScope.launch {
                    delay(1000)
                    counter++
                    transNextStep()
                }
            }
        }
    }

}
