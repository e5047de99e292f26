/*
 * Turns touch events on an item view into a click or a long-click callback. Both are decided by
 * one Runnable that runs 700 ms after each press. onTouch only records the latest y position, the
 * view's top and bottom, the press time and two flags. The Runnable reads them later on the
 * Handler's thread, and every event is consumed.
 */
package com.epson.fastfoto.storyv2.narration.ui.customview

import android.os.Handler
import android.view.MotionEvent
import android.view.View

class ItemTouchListener(private val onLongClickListener: OnLongClickListener) : View.OnTouchListener {
    interface OnLongClickListener {
        fun onLongClicked(longClicked: Boolean, touchYCoordinate: Float, yFromTop: Float, yFromBottom: Float)
        fun onClicked()
    }

    private val handler = Handler()
    private var currentTime: Long = 0
    private var mMoveTime: Long = 0
    private var isBeingLongClicked = false
    private var isBeingClicked = false

    private var touchYCoordinate: Float = 0.toFloat()
    private var touchYFromTop: Float = 0.toFloat()
    private var touchYFromBottom: Float = 0.toFloat()

    /**
     * At the 700 ms mark, a press that is still held counts as a long click, and one already
     * released within 700 ms counts as a click. Example: press at 0 ms and release at 200 ms give
     * mMoveTime 200, so onClicked fires at 700 ms rather than on release.
     */
    private val runnableCatchLongTouchIfNeed = Runnable {
        if (isBeingLongClicked) {
            onLongClickListener.onLongClicked(true, touchYCoordinate, touchYFromTop, touchYFromBottom)
        }

        if (isBeingClicked && mMoveTime < DELAY_TIME_TO_DECIDE_IS_TOUCH) {
            onLongClickListener.onClicked()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val touchXCoordinate = event.x
        touchYCoordinate = event.y
        touchYFromTop = v.top.toFloat()
        touchYFromBottom = v.bottom.toFloat()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentTime = System.currentTimeMillis()
                // Cancels the check left by an earlier press, so a quick second tap is judged only
                // once, from this press.
                handler.removeCallbacks(runnableCatchLongTouchIfNeed)
                handler.postDelayed(runnableCatchLongTouchIfNeed, DELAY_TIME_TO_DECIDE_IS_TOUCH)
                isBeingLongClicked = true
                isBeingClicked = false

            }
            MotionEvent.ACTION_UP -> {
                mMoveTime = System.currentTimeMillis() - currentTime

                if (isBeingLongClicked) {
                    isBeingLongClicked = false
                    isBeingClicked = true
                    touchYCoordinate = 0f
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mMoveTime = System.currentTimeMillis() - currentTime
                isBeingLongClicked = false
                isBeingClicked = false
            }
        }
        return true
    }

    companion object {
        private const val LOG_TAG = "MyAdapter"
        private const val DELAY_TIME_TO_DECIDE_IS_TOUCH: Long = 700
    }
}
