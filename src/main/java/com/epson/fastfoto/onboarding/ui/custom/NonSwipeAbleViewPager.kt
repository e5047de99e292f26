/*
 * A ViewPager whose touch paging can be switched off and whose page changes animate for a fixed
 * time. Both constructors install MyScroller. With swiping disabled, both touch overrides return
 * false, so pages change only from code, for example by setting currentItem.
 */
package com.epson.fastfoto.onboarding.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class NonSwipeAbleViewPager : ViewPager {

    // Swipe-state is enabled on default
    private var swipeEnabled = true

    constructor(context: Context) : super(context) {
        setMyScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setMyScroller()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(ev)
        } else
            false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(ev)
        } else false
    }

    /**
     * Replaces ViewPager's private mScroller field by reflection. If the lookup or assignment
     * throws, the stack trace is printed and the default scroller stays.
     */
    private fun setMyScroller() {
        try {
            val viewPager = ViewPager::class.java
            val scroller = viewPager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, MyScroller(context))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Enables or disables paging by touch
    fun setSwipeEnabled(enable: Boolean) {
        this.swipeEnabled = enable
    }

    class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

        /**
         * Ignores the duration passed in and always animates for 350 ms.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
