package com.epson.fastfoto.utils.extension

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Minimum time between two accepted clicks of [setSingleClick].
 */
private const val SINGLE_CLICK_INTERVAL_MS = 600L

/**
 * Click listener that ignores a click arriving within [SINGLE_CLICK_INTERVAL_MS] of the last
 * accepted one, so a double tap does not run the action twice (e.g. navigating twice).
 */
fun View.setSingleClick(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= SINGLE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            action(view)
        }
    }
}

/**
 * Gives this view the focus and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Closes the soft keyboard of the window this view is attached to.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Detaches this view from its parent; does nothing when it has none.
 */
fun View.removeFromParentView() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Sets the layout width and height in pixels (or MATCH_PARENT / WRAP_CONTENT).
 */
fun View.resize(width: Int, height: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
}

/**
 * Inflates [layoutId] into this view group (attached as a child) and returns its binding.
 */
fun <T : ViewDataBinding> ViewGroup.bind(@LayoutRes layoutId: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true)
