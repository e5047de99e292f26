/*
 * Second step of the direct-connection setup. Next navigates to the third step, and the app bar's
 * left button and the system back key both go to the first step through a navigation action rather
 * than by popping the stack. The back-press callback is kept in addCallback so the base class
 * removes it in onDestroyView.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect2Binding

class SetupDirect2Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_direct2) {
    private lateinit var binding: FragmentConnectScannerDirect2Binding
    override fun onBackStep() {
        findNavController().navigate(R.id.action_direct2_to_direct1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectScannerDirect2Binding.inflate(inflater, container, false)
        // Ties binding updates to the view lifecycle, so observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            btnNext.setOnClickListener {
                findNavController().navigate(R.id.action_direct2_to_direct3)
            }
            appBarView.setOnClickBtnLeftListener {
                onBackStep()
            }
        }

        //addCallbackはonDestroyViewで削除する.
        addCallback = requireActivity().onBackPressedDispatcher.addCallback {
            onBackStep()
        }
    }
}
