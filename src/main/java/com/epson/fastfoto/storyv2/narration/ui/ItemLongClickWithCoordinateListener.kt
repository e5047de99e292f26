/*
 * Converts a view's long click into a callback carrying the window y of the view's top edge and
 * its top and bottom within its parent. The callback is posted to the main looper, so it runs
 * after onLongClick has returned.
 */
package com.epson.fastfoto.storyv2.narration.ui

import android.os.Handler
import android.os.Looper
import android.view.View

class ItemLongClickWithCoordinateListener(private val onLongClickWithCoordinatesListener: OnLongClickWithCoordinatesListener) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val yFromTop: Float
        val yFromBottom: Float
        val touchYCoordinate: Float

        val location = IntArray(2)
        v.getLocationInWindow(location)
        touchYCoordinate = location[1].toFloat()
        yFromTop = v.top.toFloat()
        yFromBottom = v.bottom.toFloat()

        Handler(Looper.getMainLooper()).post {
            onLongClickWithCoordinatesListener.onLongClicked(
                touchYCoordinate,
                yFromTop,
                yFromBottom
            )
        }

        // Returning true consumes the long click.
        return true
    }

    interface OnLongClickWithCoordinatesListener {
        fun onLongClicked(touchYCoordinate: Float, yFromTop: Float, yFromBottom: Float)
    }
}
