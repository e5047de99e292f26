/*
 * Shows the final setup screen and handles its OK button. In MainActivity the button unwinds the
 * back stack, first to the change-scanner screen if it is there and otherwise to home. In any
 * other host activity it starts MainActivity and finishes itself. Both paths then clear the stored
 * connected network name.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.databinding.FragmentConnectScannerFinishBinding
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.launchActivity

class SetupFinishFragment : BaseNavFragment(R.layout.fragment_connect_scanner_finish) {

    private lateinit var binding: FragmentConnectScannerFinishBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is first assigned here, so onActivityCreated must run after this
        // to use it safely.
        binding = FragmentConnectScannerFinishBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.btnOk.setOnClickListener {
            val activity = requireActivity()
            if (activity is MainActivity) {
                // popBackStack returns false when the destination is not on the back stack.
                // Passing false for inclusive keeps the destination itself visible.
                val isPopChangeScannerFragment = activity.navController.popBackStack(R.id.changeScannerFragment, false)
                if (!isPopChangeScannerFragment) {
                    activity.navController.popBackStack(R.id.homeFragment, false)
                }
            } else {
                // Outside MainActivity there is no NavController to unwind, so the host activity
                // is replaced instead.
                activity.launchActivity<MainActivity>()
                activity.finish()
            }
            // Runs after either branch, so the value is cleared however the screen exits.
            SharePrefsUtils.put("KEY_CONNECTED_NETWORK_NAME", "") // reset connected network name
        }
    }
}
