/*
 * Builds and shows confirmation, text-input, general, loading and message dialogs, most of them
 * returned so callers can keep or dismiss them. The confirm variants and showDialog call show() on
 * the builder, while showDialogError only creates the dialog and leaves showing it to the caller.
 * Loading and message dialogs are tracked in two shared fields, so opening a new one closes the
 * one tracked before it, and the dismiss helpers close whichever is tracked. When the context is a
 * LifecycleOwner, an observer dismisses the dialog on ON_DESTROY and clears the field if it still
 * points at that dialog.
 */
package com.epson.fastfoto.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.epson.fastfoto.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogUtils {
    /**
     * Last dialog opened by showMessageDialog; closed by dismissMessageDialog or by the next
     * showMessageDialog call, and set to null by the owner's ON_DESTROY observer only while it
     * still refers to that dialog.
     */
    var messageDialog: Dialog? = null
    /**
     * Last dialog opened by showLoadingDialog, managed the same way as messageDialog.
     */
    var loadingDialog: Dialog? = null

    /**
     * Fixed ok/cancel labels; cancel gets a null listener, so pressing it only closes the dialog.
     * The returned dialog is already showing.
     */
    fun showConfirmDialog(
        context: Context, title: String,
        message: String, yesAction: DialogInterface.OnClickListener
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, yesAction)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Same as the overload above, but both labels are string resource ids from the caller; the
     * negative button still only closes the dialog.
     */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        yesBtn: Int,
        yesAction: DialogInterface.OnClickListener,
        noBtn: Int
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(yesBtn, yesAction)
            .setNegativeButton(noBtn, null)
            .show()
    }

    /**
     * Single ok button; setCancelable(false) stops back-press and outside-touch cancelling, so the
     * user can close it only through ok.
     */
    fun showConfirmDialogYesOnly(
        context: Context, title: String,
        message: String, yesAction: DialogInterface.OnClickListener
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, yesAction)
            .setCancelable(false)
            .show()
    }

    fun showConfirmDialogWithNoAction(
        context: Context, title: String,
        message: String, yesAction: DialogInterface.OnClickListener,
        noAction: DialogInterface.OnClickListener?, isCancelable: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, yesAction)
            .setCancelable(isCancelable)
        // The cancel button is added only when a listener is given; with null the dialog shows ok
        // alone.
        return if (noAction != null) {
            builder.setNegativeButton(R.string.cancel, noAction).show()
        } else {
            builder.show()
        }
    }

    /**
     * Receives the text typed into showInputDialog when ok is pressed.
     */
    interface DialogMessageListener {
        fun onMessageSend(message: String)
    }

    /**
     * Uses a custom layout with the AppDialog style and returns nothing, so the typed text reaches
     * the caller only through the listener.
     */
    fun showInputDialog(context: Context, title: String, dialogMessageListener: DialogMessageListener) {
        val dialog = Dialog(context, R.style.AppDialog)
        dialog.setContentView(R.layout.layout_prompts_dialog)
        val input = dialog.findViewById<EditText>(R.id.editTextDialogUserInput)
        val okBtn = dialog.findViewById<Button>(R.id.btnOk)
        val cancelButton = dialog.findViewById<Button>(R.id.btnCancel)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        // Ok hands over the current text, which may be empty, before dismissing; cancel dismisses
        // without calling the listener.
        okBtn.setOnClickListener {
            dialogMessageListener.onMessageSend(input.text.toString())
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showDialog(
        context: Context, title: String,
        message: String, textActionOne: String, textActionTwo: String?,
        actionOne: DialogInterface.OnClickListener,
        actionTwo: DialogInterface.OnClickListener?, isCancelable: Boolean
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(textActionOne, actionOne)
            .setCancelable(isCancelable)
        // The second button is added only when actionTwo is non-null; textActionTwo is not used
        // otherwise.
        return if (actionTwo != null) {
            builder.setNegativeButton(textActionTwo, actionTwo).show()
        } else {
            builder.show()
        }
    }

    fun showDialogError(
        context: Context, title: String,
        message: String, textActionOne: String, textActionTwo: String?,
        actionOne: DialogInterface.OnClickListener,
        actionTwo: DialogInterface.OnClickListener?, isCancelable: Boolean
    ): AlertDialog {
        // Builds the same dialog as showDialog, but sets the negative button without checking
        // actionTwo and returns the result of create() unshown, so the caller must call show().
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(textActionOne, actionOne)
            .setCancelable(isCancelable)
            .setNegativeButton(textActionTwo, actionTwo)
            .create()
    }

    /**
     * Extension on Context. When the context is also a LifecycleOwner, such as an
     * AppCompatActivity, the dialog is tied to its lifecycle; otherwise it stays until dismissed.
     */
    fun Context.showLoadingDialog(
        cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false
    ): AlertDialog {
        val lifecycleOwner = this
        return MaterialAlertDialogBuilder(lifecycleOwner)
            .setView(R.layout.layout_loading_dialog)
            .create()
            .apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                // Transparent window background, so only what the loading layout itself draws is
                // visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // On ON_DESTROY the dialog is dismissed, and the shared field is cleared only if
                // it still holds this dialog, so a newer loading dialog shown from another owner
                // stays tracked.
                if (lifecycleOwner is LifecycleOwner) {
                    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            dismiss()
                            if (loadingDialog == this@apply) {
                                loadingDialog = null
                            }
                        }
                    })
                }

                // Order matters: this dialog is shown first, then the previously tracked one is
                // dismissed if still showing, then this one is recorded; recording it before the
                // check would make the check dismiss the new dialog.
                show()

                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }

                loadingDialog = this
            }
    }

    /**
     * Closes the dialog but keeps the reference, so loadingDialog still points at it until another
     * is shown or its owner is destroyed.
     */
    fun dismissLoadingDialog(){
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Both buttons get a click handler that runs the optional lambda, so a null listener just lets
     * the click close the dialog.
     */
    fun Context?.showMessageDialog(
        title: String? = null,
        message: String? = null,
        textPositive: String? = null,
        positiveListener: (() -> Unit)? = null,
        textNegative: String? = null,
        negativeListener: (() -> Unit)? = null,
        cancelable: Boolean = false,
        canceledOnTouchOutside: Boolean = true
    ): AlertDialog? {
        // this ?: return null leaves the whole function with null when the context is null, before
        // anything is built.
        return with(this ?: return null) {
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(textPositive) { _, _ ->
                    positiveListener?.invoke()
                }
                .setNegativeButton(textNegative) { _, _ ->
                    negativeListener?.invoke()
                }
                .setCancelable(cancelable)
                .create().apply {
                    // Outside touches cancel only when both flags are true; with the defaults,
                    // cancelable=false and canceledOnTouchOutside=true, the result is false.
                    setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)

                    // Unlike showLoadingDialog, the previous message dialog is dismissed before
                    // this one is recorded and shown.
                    if (messageDialog?.isShowing == true) {
                        messageDialog?.dismiss()
                    }

                    if (this@with is LifecycleOwner) {
                        this@with.lifecycle.addObserver(object : LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun onDestroy() {
                                dismiss()
                                if (messageDialog == this@apply) {
                                    messageDialog = null
                                }
                            }
                        })
                    }

                    // Recorded after the check above, so that check cannot close the new dialog.
                    messageDialog = this

                    show()
                }
        }
    }

    /**
     * Same as [Context.showLoadingDialog], for callers that pass the context as the first argument.
     */
    @JvmName("showLoadingDialogFor")
    fun showLoadingDialog(
        context: Context, cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false
    ): AlertDialog = context.showLoadingDialog(cancelable, canceledOnTouchOutside)

    /**
     * Same as [Context.showMessageDialog], for callers that pass the context as the first argument.
     */
    @JvmName("showMessageDialogFor")
    fun showMessageDialog(
        context: Context?,
        title: String? = null,
        message: String? = null,
        textPositive: String? = null,
        positiveListener: (() -> Unit)? = null,
        textNegative: String? = null,
        negativeListener: (() -> Unit)? = null,
        cancelable: Boolean = false,
        canceledOnTouchOutside: Boolean = true
    ): AlertDialog? = context.showMessageDialog(
        title, message, textPositive, positiveListener, textNegative, negativeListener,
        cancelable, canceledOnTouchOutside
    )

    /**
     * Like dismissLoadingDialog, closes the tracked dialog without clearing the field.
     */
    fun dismissMessageDialog(){
        if (messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }
    }

}
