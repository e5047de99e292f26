/*
 * Reports a view's measured width and height once, after the next global layout pass, through a
 * small callback interface.
 */
package com.epson.fastfoto.utils

import android.view.View
import android.view.ViewTreeObserver

object ViewUtils {
    interface OnFinishedDrawListener {
        fun onFinishedDraw(width: Int, height: Int)
    }

    fun handleFinishDraw(view: View, drawFinishListener: OnFinishedDrawListener) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it run for a single layout pass; if that pass
                // gives zero width or height, the callback never runs.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = view.measuredWidth
                val height = view.measuredHeight
                if (0 < width && 0 < height) {
                    drawFinishListener.onFinishedDraw(width, height)
                }
            }
        })
    }
}
