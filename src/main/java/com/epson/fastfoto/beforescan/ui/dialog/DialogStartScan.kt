package com.epson.fastfoto.beforescan.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.DialogStartScanBinding
import com.epson.fastfoto.settings.ScanSettings

/**
 * Dialog confirming the start of a scan
 */
class DialogStartScan constructor(
    private val onClick: IClickOkDialog?,     // Event Ok when click dialog
    private val scannablePhotosNumber: Int
) : DialogFragment() {
    /**
     * The fragment manager makes the dialog again with this after a rotation or a restored
     * process; the caller's listener is gone then, so the dialog closes at once.
     */
    constructor() : this(null, 0)

    /**
     * View binding
     */
    private lateinit var binding: DialogStartScanBinding

    /**
     * A single-method interface so callers can pass a lambda, and the flag is the checkbox state
     * when OK was pressed.
     */
    fun interface IClickOkDialog {
        fun navigateFragment(isDismissDialogStartScan: Boolean)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialog)
        if (onClick == null) dismiss()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogStartScanBinding.inflate(inflater, container, false)
        // Ties data binding to the view's lifecycle, so observers stop when the view is destroyed
        // rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // label for the configured scan resolution
        val resolutionStr = when (ScanSettings.resolution) {
            // Any resolution other than 600, not only 300, is shown with the 300 dpi label.
            300 -> this.requireContext().applicationContext.getString(R.string._300dpi)
            600 -> this.requireContext().applicationContext.getString(R.string._600dpi)
            else -> this.requireContext().applicationContext.getString(R.string._300dpi)
        }

        var strTemplate = this.requireContext().applicationContext.getString(R.string.message_dialog_start_scan)
        // The template takes the photo count first and the resolution label second, for example 12
        // and the 600 dpi label.
        strTemplate = String.format(strTemplate, scannablePhotosNumber, resolutionStr)
        binding.tvMessage.text = strTemplate

        binding.btnOkStartScan.setOnClickListener(btnOkStartScanOnclick)
        binding.btnCancelStartScan.setOnClickListener(btnCancelStartScanOnclick)
    }

    /**
     * Ok Listener when click Ok in dialog
     */
    private val btnOkStartScanOnclick = View.OnClickListener {
        // Dismissed before the callback so the dialog is closing when the caller navigates, and
        // binding still holds the checkbox for the read below.
        dismiss()
        onClick?.navigateFragment(binding.btnCheckboxStartScan.isChecked)
    }

    /**
     * Listener when click Cancel in dialog
     */
    private val btnCancelStartScanOnclick = View.OnClickListener {
        dismiss()
    }
}
