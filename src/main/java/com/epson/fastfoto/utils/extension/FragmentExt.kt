/*
 * Ties one-off actions to a fragment's lifecycle and forwards toast and keyboard calls to its
 * context or activity. The observers in dismissDialogOnDestroy and awaitResume remove themselves
 * on their first event, so each action runs once. The toast, keyboard and delayed-action helpers
 * do nothing while the fragment has no context, activity or view.
 */
package com.epson.fastfoto.utils.extension

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Dismisses the dialog, if still showing, when the fragment is destroyed.
 */
fun Fragment.dismissDialogOnDestroy(dialog: Dialog) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Removing the observer before acting stops it from firing again and lets the
            // lifecycle drop its reference to the dialog.
            lifecycle.removeObserver(this)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    })
}

fun Fragment.awaitResume(block: () -> Unit) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            lifecycle.removeObserver(this)
            block.invoke()
        }
    })
}

fun Fragment.postDelayed(delayInMillis: Long, action: () -> Unit) {
    // The view is null before onCreateView and after onDestroyView, so the action is silently
    // dropped then.
    view?.postDelayed(object :Runnable {
      override  fun run() {
            action()
        }
    }, delayInMillis)
}

fun Fragment.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    this.context?.showToast(message, duration)
}

fun Fragment.hideKeyboard(view: View? = null) {
    this.activity?.hideKeyboard(view)
}
