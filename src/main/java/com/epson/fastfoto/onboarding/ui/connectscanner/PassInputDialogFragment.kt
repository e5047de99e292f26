/*
 * Shows a non-cancelable alert dialog that asks for a password; the optional title and message
 * come from the fragment arguments. OK is enabled only while the input is 1 to 20 characters, and
 * onResume disables it again whenever the field is empty, since the text watcher fires only after
 * edits. On OK or Cancel the dialog closes. The result goes to the parent fragment if it
 * implements OnClickDialogButtonListener, otherwise to the activity if that does, and if neither
 * does, nothing is reported.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.epson.fastfoto.R
import com.google.android.material.textfield.TextInputEditText

/**
 * パスワード入力を求めるためのダイアログクラス
 */
class PassInputDialogFragment : DialogFragment() {

    interface OnClickDialogButtonListener {
        fun onClickPositive(pass: String)
        fun onClickNegative()
    }

    /**
     * Title and message travel in the arguments bundle, so they are restored when the fragment is
     * recreated.
     */
    private object Keys {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
    }

    companion object {

        /**
         * ダイアログを作成します。
         */
        fun createDialogFragment(title: String?, message: String?): PassInputDialogFragment {
            val args = Bundle()
            args.putString(Keys.TITLE, title)
            args.putString(Keys.MESSAGE, message)
            val fragment = PassInputDialogFragment().apply {
                arguments = args
            }
            // Back presses cannot dismiss the dialog, so the host learns the outcome only through
            // OK or Cancel.
            fragment.isCancelable = false
            return fragment
        }

        /**
         * ダイアログを表示します。
         */
        fun show(fragment: Fragment, tag: String?, title: String?, message: String?) {
            val dialog = createDialogFragment(title, message)
            // Shown through the child fragment manager, the given fragment becomes parentFragment
            // and receives the callbacks first.
            dialog.show(fragment.childFragmentManager, tag)
        }

        /**
         * ダイアログを表示します。
         */
        fun show(
            activity: AppCompatActivity,
            tag: String?,
            title: String?,
            message: String?
        ) {
            val dialog = createDialogFragment(title, message)
            // With the activity's manager there is no parent fragment, so callbacks reach the
            // activity if it implements the listener.
            dialog.show(activity.supportFragmentManager, tag)
        }
    }

    private var mEditText: TextInputEditText? = null
    private var mPasswordInputDialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mInflater = requireActivity().layoutInflater
        val mRootView = mInflater.inflate(R.layout.layout_dialog_alert_password, null)

        mEditText = mRootView.findViewById(R.id.password)

        mEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // mPasswordInputDialog is assigned before the dialog is returned, so it exists by
                // the time the user types; a 21-character entry, for example, disables OK.
                mPasswordInputDialog!!.getButton(Dialog.BUTTON_POSITIVE).isEnabled =
                    text.isNotEmpty() && text.length <= 20
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        val mAlertDialogBuilder = AlertDialog.Builder(requireActivity())
        val title = requireArguments().getString(Keys.TITLE)
        title?.let {
            mAlertDialogBuilder.setTitle(it)
        }
        mAlertDialogBuilder.setMessage(requireArguments().getString(Keys.MESSAGE))
        mAlertDialogBuilder.setView(mRootView)

        mAlertDialogBuilder.setPositiveButton(
            getString(R.string.ok)
        ) { dialog, _ ->
            dialog.dismiss()
            if (parentFragment is OnClickDialogButtonListener) {
                val password = mEditText?.text.toString()
                (parentFragment as OnClickDialogButtonListener?)?.onClickPositive(password)
            } else if (activity is OnClickDialogButtonListener) {
                val password = mEditText?.text.toString()
                (activity as OnClickDialogButtonListener?)?.onClickPositive(password)
            }
        }
        mAlertDialogBuilder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, _ ->
            dialog.cancel()
            if (parentFragment is OnClickDialogButtonListener) {
                (parentFragment as OnClickDialogButtonListener?)?.onClickNegative()
            } else if (activity is OnClickDialogButtonListener) {
                (activity as OnClickDialogButtonListener?)?.onClickNegative()
            }
        }

        val alertDialog = mAlertDialogBuilder.create()
        mPasswordInputDialog = alertDialog
        // Together with isCancelable = false, a tap outside the dialog cannot close it either.
        alertDialog.setCanceledOnTouchOutside(false)
        return mPasswordInputDialog!!
    }

    override fun onResume() {
        super.onResume()
        // DialogFragment shows its dialog in onStart, so the positive button exists by now; an
        // empty field, as on first open, leaves OK disabled.
        if (TextUtils.isEmpty(mEditText!!.text.toString())) {
            mPasswordInputDialog!!.getButton(Dialog.BUTTON_POSITIVE).isEnabled = false
        }
    }
}
