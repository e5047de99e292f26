/*
 * Shows a welcome dialog that can be left only through its Next button, which dismisses it,
 * navigates from home to the scanner connection screen and records that first setup is done.
 */
package com.epson.fastfoto.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.databinding.WelcomeDialogBinding

class WelcomeDialogFragment : DialogFragment() {

    private lateinit var binding: WelcomeDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = WelcomeDialogBinding.inflate(inflater, container, false)
        // Ties the binding to the view's lifecycle so bound data stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnNext.setOnClickListener(btnNextOnclick)

        // Back press and outside taps do not dismiss the dialog.
        isCancelable = false
    }

    private val btnNextOnclick = View.OnClickListener {
        dismiss()
        (activity as? BaseActivity)?.navController?.navigate(R.id.action_homeFragment_to_connect_scanner)
        SharePrefsUtils.put("KEY_FIRST_SETUP", false)
    }
}
