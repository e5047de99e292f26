/*
 * First step of the direct-connection setup. Next goes on to the second step, while the app bar's
 * left button and the system back key both navigate to the find-scanner screen with arguments. The
 * back callback is stored in addCallback, so the base class removes it when the view is destroyed.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect1Binding

class SetupDirect1Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_direct1) {

    private lateinit var binding: FragmentConnectScannerDirect1Binding
    override fun onBackStep() {
        // The bundle for find-scanner is built from SetupFindScannerFragmentArgs with the values
        // false and true.
        val args = SetupFindScannerFragmentArgs(false, true).toBundle()
        findNavController().navigate(
            R.id.action_direct1_to_findScanner,
            args
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectScannerDirect1Binding.inflate(inflater, container, false)
        // Ties data-binding updates to the view's lifecycle rather than to the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            btnNext.setOnClickListener {
                findNavController().navigate(R.id.action_direct1_to_direct2)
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
