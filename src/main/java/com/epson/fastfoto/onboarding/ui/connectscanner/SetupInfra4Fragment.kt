/*
 * Shows the fourth infrastructure setup screen. Next leads to the scanner search and Help opens
 * help. Both the app bar's left button and system back return to step three through onBackStep.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra4Binding

class SetupInfra4Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_infra4) {
    private lateinit var binding: FragmentConnectScannerInfra4Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerInfra4Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnNext.setOnClickListener {
            // The search screen gets SetupFindScannerFragmentArgs built with false, packed with
            // toBundle so that its fromBundle can read them back.
            findNavController().navigate(
                R.id.action_infra4_to_findScanner,
                SetupFindScannerFragmentArgs(false).toBundle()
            )
        }
        binding.btnHelp.setOnClickListener {
            findNavController().navigate(R.id.action_infra4_to_help)
        }
        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }
        addCallback = requireActivity().onBackPressedDispatcher.addCallback { onBackStep() }
    }

    /**
     * Goes back by navigating the infra4-to-infra3 action rather than popping the back stack, so
     * any back-stack behaviour comes from that action's definition in the navigation graph.
     */
    override fun onBackStep() {
        findNavController().navigate(R.id.action_infra4_to_infra3)
    }
}
