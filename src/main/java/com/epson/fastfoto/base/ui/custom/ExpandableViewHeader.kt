/*
 * Animates a view open to its natural height, or shut, over 400 ms by rewriting its layout height
 * on each frame and requesting layout.
 */
package com.epson.fastfoto.base.ui.custom

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandableViewHeader {
    fun expand(v: View) {
        // Measures at the parent's exact width with unbounded height to find the natural height;
        // the parent must be a View for the cast.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Height grows linearly, e.g. a 200 px target is 100 px halfway, and ends as
                // WRAP_CONTENT so later content changes still resize it.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 400
        v.startAnimation(animation)
    }

    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    // Shrinks from the last measured height, e.g. 200 px becomes 150 px a quarter
                    // in; the final frame hides the view instead of setting 0.
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 400
        v.startAnimation(animation)
    }
}
