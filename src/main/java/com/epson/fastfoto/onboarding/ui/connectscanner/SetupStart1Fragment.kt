/*
 * Shows the first connect-scanner step. Its next button moves to step 2, and both the app-bar back
 * button and the system back button go through onBackStep. Each time the step is set up, it clears
 * the stored connected-network name. Back handling depends on the host: inside MainActivity it
 * pops the back stack, and in any other activity it starts MainActivity and closes the current
 * one.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.databinding.FragmentConnectScannerStart1Binding
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.launchActivity

class SetupStart1Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_start1) {

    private lateinit var binding: FragmentConnectScannerStart1Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerStart1Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.action_start1_to_start2)
        }

        binding.appBarView.setOnClickBtnLeftListener {
            onBackStep()
        }

        // Routes the system back button through the same logic as the app-bar button, and keeps
        // the callback in the inherited addCallback field.
        addCallback = requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }

        // Clears any previously saved network name, so the setup flow starts without one.
        SharePrefsUtils.put("KEY_CONNECTED_NETWORK_NAME", "")
    }

    /**
     * Process when returning to the beginning.
     */
    override fun onBackStep() {
        // Move to the Home screen if navigation occurs on the Home screen.
        when (val activity = requireActivity()) {
            is MainActivity -> {
                // Return to the change-scanner screen if it is on the back stack, otherwise to home
                if (!activity.navController.popBackStack(R.id.changeScannerFragment, false)) {
                    // The first popBackStack returns false when changeScannerFragment is not on
                    // the stack, and in that case this fallback pops to homeFragment.
                    activity.navController.popBackStack(R.id.homeFragment, false)
                }
            }
            else -> {
                // Here the host is not MainActivity, so there is no back stack to pop; starting
                // MainActivity and finishing this activity leaves the user on the main screen.
                activity.apply {
                    launchActivity<MainActivity>()
                    finish()
                }
            }
        }
    }
}
