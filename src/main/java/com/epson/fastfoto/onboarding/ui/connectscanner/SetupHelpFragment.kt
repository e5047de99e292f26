/*
 * Shows the scanner-connection help screen, where three buttons get an underlined label and each
 * opens a confirmation dialog. On OK, one dialog moves to one direct-connection action, another
 * closes and moves to a second action, and the third goes back a screen; Cancel only closes the
 * dialog. The buttons are set up in onActivityCreated, after onCreateView has bound the layout, so
 * the binding already exists when they are read.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerHelpBinding
import com.epson.fastfoto.utils.DialogUtils

class SetupHelpFragment : BaseNavFragment(R.layout.fragment_connect_scanner_help) {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentConnectScannerHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerHelpBinding.inflate(inflater, container, false)
        // Lets layout data bindings follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fresh Spannable and UnderlineSpan are built for each button, all from the same string
        // resource.
        var spannable: Spannable = Spannable.Factory.getInstance()
            .newSpannable(getString(R.string.show_connect_solution_btn))
        val spansU1 = UnderlineSpan()
        // The span end is the button's current text length, not the new string's, so the button's
        // text must be no longer than the string or setSpan throws.
        spannable.setSpan(
            spansU1, 0,
            binding.btnReturnDirectConnection.length(), spannable.getSpanFlags(spansU1)
        )
        binding.btnReturnDirectConnection
            .setText(spannable, TextView.BufferType.SPANNABLE)

        spannable = Spannable.Factory.getInstance()
            .newSpannable(getString(R.string.show_connect_solution_btn))
        val spansU2 = UnderlineSpan()
        spannable.setSpan(
            spansU2, 0,
            binding.btnReturnFirstStep2.length(), spannable.getSpanFlags(spansU1)
        )
        binding.btnReturnFirstStep2
            .setText(spannable, TextView.BufferType.SPANNABLE)

        spannable = Spannable.Factory.getInstance()
            .newSpannable(getString(R.string.show_connect_solution_btn))
        val spansU3 = UnderlineSpan()
        spannable.setSpan(
            spansU3, 0,
            binding.btnReturnFirstStep.length(), spannable.getSpanFlags(spansU3)
        )
        binding.btnReturnFirstStep
            .setText(spannable, TextView.BufferType.SPANNABLE)

        // OK follows action_help_to_direct3; Cancel closes the dialog and the screen stays put.
        binding.btnReturnDirectConnection.setOnClickListener {
            DialogUtils.showMessageDialog(context, "",
                getString(R.string.dialog_home_wifi_connection_failure),
                getString(R.string.ok),
                {
                    findNavController()
                        .navigate(R.id.action_help_to_direct3)
                },
                getString(R.string.cancel),
                {
                    DialogUtils.dismissMessageDialog()
            }, false, false)
        }

        // Same dialog pattern with a different message; OK leads to action_help_to_direct1.
        binding.btnReturnFirstStep2.setOnClickListener {
            DialogUtils.showMessageDialog(context, "",
                getString(R.string.dialog_scanner_not_connected),
                getString(R.string.ok),
                {
                    // The dialog is closed before navigating away.
                    DialogUtils.dismissMessageDialog()
                    findNavController()
                        .navigate(R.id.action_help_to_direct1)
                },
                getString(R.string.cancel),
                {
                    DialogUtils.dismissMessageDialog()
                }, false, false)
        }

        binding.btnReturnFirstStep.setOnClickListener {
            DialogUtils.showMessageDialog(context, "",
                getString(R.string.dialog_please_wait_light_change),
                getString(R.string.ok),
                {
                    DialogUtils.dismissMessageDialog()
                    // Returns to the previous screen on the back stack rather than to a fixed
                    // destination.
                    findNavController()
                        .popBackStack()
                },
                getString(R.string.cancel),
                {
                    DialogUtils.dismissMessageDialog()
                }, false, false)
        }

        // The app bar's left button also pops back, but without a dialog.
        binding.appBarView.setOnClickBtnLeftListener {
            findNavController()
                .popBackStack()
        }
    }
}
