/*
 * Shows the third setup step, which explains why location permission is needed and then sends the
 * user to scanner search. The text is built from three string resources, with the second one in
 * bold, and is rendered as compact HTML. Next navigates to find-scanner with
 * connectScannerToHomeWiFi false and isFirstSearch true, the same values the second step uses for
 * its shortcut. Back returns to the second step, whose Next button runs its checks again.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.FragmentConnectScannerStart3Binding

class SetupStart3Fragment : BaseNavFragment(R.layout.fragment_connect_scanner_start3) {

    private lateinit var binding: FragmentConnectScannerStart3Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectScannerStart3Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ロケーション権限についての説明
        run {
            // Appended to only once, so the message is just the three resource strings joined with
            // markup.
            var message = ""
            message += (getString(R.string.dialog_permission_location_pre_message1)
                    + "\n\n<b>" + getString(R.string.dialog_permission_location_pre_message2)
                    + "</b>\n" + getString(R.string.dialog_permission_location_pre_message3))
            // Newlines become <br> before parsing because HTML parsing collapses raw newlines into
            // spaces, so "A\n\n<b>B</b>\nC" becomes "A<br><br><b>B</b><br>C".
            binding.tvMessage.text = HtmlCompat
                .fromHtml(
                    message.replace("\n", "<br>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            // START follows the layout direction, so the text aligns right in right-to-left
            // locales.
            binding.tvMessage.gravity = Gravity.START
        }

        // Requests no permission itself; the button only navigates.
        binding.btnNext.setOnClickListener {
            // 次の画面へ
            findNavController().navigate(
                R.id.action_start3_to_findScanner,
                SetupFindScannerFragmentArgs(connectScannerToHomeWiFi = false, isFirstSearch = true).toBundle()
            )
        }

        // toolbar setting
        binding.appBarView.setOnClickBtnLeftListener { onBackStep() }
        val callback =
            requireActivity().onBackPressedDispatcher.addCallback { onBackStep() }
        addCallback = callback
    }

    override fun onBackStep() {
        findNavController().navigate(R.id.action_start3_to_start2)
    }
}
