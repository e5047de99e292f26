package com.epson.fastfoto.settings.powersave

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener for +/- buttons that keeps clicking while held: one click on touch-down, the
 * next after [initialInterval] ms, then one every [normalInterval] ms until the touch ends or the
 * button is disabled.
 */
class RepeatListener(
    private val initialInterval: Int,
    private val normalInterval: Int,
    private val clickListener: View.OnClickListener
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var touchedView: View? = null

    private val repeat = object : Runnable {
        override fun run() {
            val view = touchedView ?: return
            if (view.isEnabled) {
                handler.postDelayed(this, normalInterval.toLong())
                clickListener.onClick(view)
            } else {
                stop()
            }
        }
    }

    init {
        require(initialInterval >= 0 && normalInterval >= 0) { "negative interval" }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(repeat)
                handler.postDelayed(repeat, initialInterval.toLong())
                touchedView = view
                view.isPressed = true
                clickListener.onClick(view)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stop()
                return true
            }
        }
        return false
    }

    private fun stop() {
        handler.removeCallbacks(repeat)
        touchedView?.isPressed = false
        touchedView = null
    }
}
