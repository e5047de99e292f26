/*
 * Detects the soft keyboard opening and closing by watching layout passes of an activity's content
 * root, and publishes the state through a LiveData shared by all callers. startDetectEvent reads
 * the first child of the content view, so it needs the layout already set. The window must use a
 * resize or unspecified soft input mode so the visible frame shrinks when the keyboard appears.
 * The layout listener is removed when the activity is destroyed.
 */
package com.epson.fastfoto.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

object KeyboardVisibilityEvent {
    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

    /**
     * Shared by every activity that registers; true when the keyboard opens and false when it
     * closes, with no value until the first change.
     */
    val keyboardVisibleChanged: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun startDetectEvent(activity: AppCompatActivity) {
        // The range test is numeric: with ADJUST_RESIZE 0x10 and ADJUST_PAN 0x20, the accepted
        // values are 0 and 16 through 31, and anything else throws IllegalArgumentException.
        val softInputMode = activity.window.attributes.softInputMode
        // Allows ADJUST_UNSPECIFIED or ADJUST_RESIZE (with any state bits)
        require(
            softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED ||
                softInputMode in WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE until WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        ) { "Parameter:activity window SoftInputMethod is not ADJUST_RESIZE" }

        val activityRoot = getActivityRoot(activity)
        val rect = Rect()

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // Each registration has its own state and starts as closed with height 0, so the first
            // measured frame is always compared.
            private var usableHeightPrevious = 0
            private var wasOpened = false

            override fun onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(rect)
                val usableHeight = rect.bottom - rect.top
                // Skips passes where the visible height is unchanged; the stored height is updated
                // only when the open state flips.
                if (usableHeight == usableHeightPrevious) return
                val height = activityRoot.rootView.height
                // Open when the hidden part is more than 15% of the root height: with a 2000 px
                // root, a 1400 px visible frame hides 600 > 300 (open), while 1800 px hides 200
                // (closed).
                val isOpen = height - usableHeight > height * KEYBOARD_MIN_HEIGHT_RATIO
                if (isOpen == wasOpened) return
                wasOpened = isOpen
                usableHeightPrevious = usableHeight
                // Closing is published 200 ms later through the root view, while opening is
                // published at once. The posted lambda captured isOpen, so it still sends false if
                // the keyboard reopens within that delay.
                if (!isOpen) {
                    activityRoot.postDelayed({
                        keyboardVisibleChanged.value = isOpen
                    }, 200)
                }else {
                    keyboardVisibleChanged.value = isOpen
                }
            }
        }

        activityRoot.viewTreeObserver.apply {
            addOnGlobalLayoutListener(listener)
            // The listener is removed only while the observer is alive, because removing from a
            // dead ViewTreeObserver throws IllegalStateException.
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun unregister() = if (isAlive) removeOnGlobalLayoutListener(listener) else Unit
            })
        }
    }

    /**
     * The first child of the android.R.id.content frame, which is the root of the layout passed to
     * setContentView.
     */
    private fun getActivityRoot(activity: Activity): View {
        return (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }
}
