package com.epson.fastfoto.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that can sit inside a BottomSheetBehavior sheet.
 *
 * BottomSheetBehavior looks for the nested scrolling child by walking the sheet's children from
 * index 0, so with a plain ViewPager it always finds the first page, not the one on screen. Here
 * child 0 and the current page swap places in [getChildAt], so the walk reaches the page that is
 * shown. After a page change the sheet is laid out again, which makes the behavior look again.
 */
class BottomSheetViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The parent chain up to the CoordinatorLayout re-runs onLayoutChild, where the
                // behavior picks its scrolling child.
                post { requestLayout() }
            }
        })
    }

    /**
     * The page view that shows the current item, or null while the adapter has not made it yet.
     * ViewPager keeps each page's position in its package-private LayoutParams.position field.
     */
    private fun currentPageView(): View? {
        val current = currentItem
        for (i in 0 until childCount) {
            val child = super.getChildAt(i)
            val lp = child.layoutParams as? ViewPager.LayoutParams ?: continue
            if (!lp.isDecor && positionOf(lp) == current) {
                return child
            }
        }
        return null
    }

    override fun getChildAt(index: Int): View? {
        val current = currentPageView() ?: return super.getChildAt(index)
        val currentIndex = indexOfChild(current)
        // A swap of two indices keeps every child reachable exactly once.
        return when (index) {
            0 -> current
            currentIndex -> super.getChildAt(0)
            else -> super.getChildAt(index)
        }
    }

    companion object {
        private val positionField by lazy {
            ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
        }

        private fun positionOf(lp: ViewPager.LayoutParams): Int =
            try {
                positionField.getInt(lp)
            } catch (e: Exception) {
                -1
            }
    }
}
