/*
 * Shows the third infrastructure setup screen. Next asks for confirmation in a yes/no dialog
 * before moving to step four, and back presses are consumed without effect. onCreateView must run
 * before onActivityCreated, which uses the lateinit binding.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra3Binding
import com.epson.fastfoto.utils.DialogUtils

class SetupInfra3Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_infra3) {

    private lateinit var binding: FragmentConnectScannerInfra3Binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerInfra3Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnNext.setOnClickListener {
            // Only the positive button is given a navigation action, so answering no leaves the
            // user on this step.
            DialogUtils.showMessageDialog(
                context = context,
                message = getString(R.string.dialog_wait_scanaer_lamp_turnon),
                textPositive = getString(R.string.yes),
                positiveListener = { findNavController().navigate(R.id.action_infra3_to_infra4) },
                textNegative = getString(R.string.no)
            )
        }
        // The callback is registered with no lifecycle owner and kept in the inherited addCallback
        // property. It routes system back to the empty onBackStep.
        addCallback = requireActivity().onBackPressedDispatcher.addCallback { onBackStep() }
    }

    // Going back from this step is intentionally disabled.
    override fun onBackStep() {

    }

}
