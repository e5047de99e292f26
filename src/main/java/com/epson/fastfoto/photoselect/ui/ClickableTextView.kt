/*
 * Text view that marks itself selected when pressed and unselected on release or cancel, so a
 * state-based background can show a pressed look. It does this only while a click listener is
 * attached, and never consumes the touch.
 */
package com.epson.fastfoto.photoselect.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class ClickableTextView : AppCompatTextView, View.OnTouchListener {

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, checkableId: Int) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }

    private fun setup() {
        setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!hasOnClickListeners()) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> isSelected = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isSelected = false
        }

        // Returning false leaves the event to the view's normal handling, so the click listener
        // still fires after the selection change.
        return false
    }
}
