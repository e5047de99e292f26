/*
 * Shows a bottom sheet at the end of a scan that reports the photo count from its arguments and
 * offers two choices: finish, or scan the next photos. The sheet cannot be cancelled or closed by
 * tapping outside. It is forced to full height when shown and snaps back if dragged, so the user
 * must pick a button or press back. Each button dismisses the sheet before calling the matching
 * listener method. Back key releases go to the listener without dismissing anything. The listener
 * is nullable, so with none set the buttons only close the sheet.
 */
package com.epson.fastfoto.scan.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.BottomSheetScanBinding
import com.epson.fastfoto.utils.extension.setSingleClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FinishScanDialog(var listener: FinishScanDialogListener?) :
    BottomSheetDialogFragment(), DialogInterface.OnShowListener {

    private lateinit var binding: BottomSheetScanBinding
    var size = -1


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags are off so that only the buttons, or the listener reacting to back, decide
        // when the sheet goes away.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Registers this fragment so that onShow can reach the sheet view once the dialog is laid
        // out.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetScanBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The count is read as a string under this key; if the argument is missing, the value is
        // null.
        val numberPhotos = arguments?.getString("KEY_BOTTOM_SHEET_SCANNING")
        binding.tvNumberPhotos.text = getString(R.string.fragment_scanning_photo, numberPhotos)
        // In both buttons, dismiss runs first and the listener is called afterwards.
        binding.btnFinish.setSingleClick {
            dismiss()
            listener?.onFinish()
        }
        binding.btnScanNextPhotos.setSingleClick {
            dismiss()
            listener?.onNextScan()
        }
        // The root view must be focusable and hold focus to receive the back key events handled
        // below.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key release is consumed and forwarded, giving the listener one call
                    // per press; the press-down returns false.
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        listener?.onBackKey()
                        return true
                    }
                }
                return false
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Focus is requested again on resume so that back key handling keeps working after the
        // fragment returns to the foreground.
        view?.requestFocus()
    }

    override fun onShow(dialog: DialogInterface?) {
        val dialogs = dialog as BottomSheetDialog
        // Finds the material bottom sheet container by its library id so that its behavior can be
        // forced to expanded.
        val sheet = dialogs.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(sheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Keep the sheet expanded: any drag snaps it back.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
    }


    /**
     * onFinish and onNextScan are called after the sheet is dismissed, while onBackKey is called
     * with the sheet still shown.
     */
    interface FinishScanDialogListener {
        fun onFinish()

        fun onNextScan()

        fun onBackKey()
    }

}
