package com.epson.fastfoto.utils.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.epson.fastfoto.R
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

/**
 * Treats the keyboard as shown when the window's visible frame is more than 100dp shorter than the
 * root view. At density 3.0 the threshold is 300px, so a 2400px root with a 1500px visible frame
 * gives a diff of 900 and returns true.
 */
fun Activity.isKeyboardVisible(): Boolean {
    val r = Rect()
    val activityRoot = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    val visibleThreshold = dpToPx(100f).roundToInt()
    activityRoot.getWindowVisibleDisplayFrame(r)
    val heightDiff = activityRoot.rootView.height - r.height()
    return heightDiff > visibleThreshold
}

/**
 * Falls back to the focused view, then to a new View, so a view is always passed on even when
 * nothing has focus.
 */
fun Activity.hideKeyboard(view: View? = null) {
    (view ?: currentFocus ?: View(this)).hideKeyboard()
}

/**
 * Show snack bar
 *
 * @param message message
 * @param duration duration
 */
fun Activity.showSnackBar(
    message: CharSequence,
    duration: Int
) {
    val snackbar = Snackbar.make(findViewById(android.R.id.content), message, duration)
    val snackbarLayout = snackbar.view
    // A transparent snackbar background leaves only the text view's gray box visible.
    snackbarLayout.setBackgroundColor(getColor(android.R.color.transparent))

    val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
    textView.gravity = Gravity.CENTER
    // Raises the line limit so long messages wrap instead of being cut off.
    textView.maxLines = 100
    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    textView.setBackgroundColor(Color.LTGRAY)
    textView.setTextColor(Color.BLACK)

    snackbar.show()
}

/**
 * Show snack bar
 *
 * @param stringRes string res
 * @param duration duration
 */
fun Activity.showSnackBar(
    stringRes: Int,
    duration: Int = Snackbar.LENGTH_SHORT
) {
    showSnackBar(getText(stringRes), duration)
}

/**
 * Show snack bar base on view
 *
 * @param v v
 * @param message message
 * @param duration duration
 */
fun showSnackBarView(
    v: View,
    message: CharSequence,
    duration: Int
) {
    // This version keeps the snackbar's default background.
    val snackbar = Snackbar.make(v, message, duration)
    val snackbarLayout = snackbar.view

    val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
    textView.gravity = Gravity.CENTER
    textView.maxLines = 100
    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    textView.setBackgroundColor(Color.LTGRAY)
    textView.setTextColor(Color.BLACK)

    snackbar.show()
}

/**
 * Starts activity [T]. [init] can add extras or flags to the intent before it is sent.
 */
inline fun <reified T : Activity> Activity.launchActivity(
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {}
) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent, options)
}
