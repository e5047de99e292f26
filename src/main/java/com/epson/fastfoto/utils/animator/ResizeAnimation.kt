/*
 * Animates a view's height linearly from startHeight to startHeight plus addHeight, setting the
 * layout height each frame.
 */
package com.epson.fastfoto.utils.animator

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeAnimation(var view: View?, var addHeight: Float, var startHeight: Float) :
    Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: startHeight 100, addHeight 50, interpolatedTime 0.5 gives 125; a negative
        // addHeight shrinks the view.
        val newHeight = startHeight + addHeight * interpolatedTime
        view!!.layoutParams.height = newHeight.toInt()
        view!!.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

}
