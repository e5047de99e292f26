/*
 * Hides the given button and takes it out of layout once its animation ends. The animation's start
 * is left alone.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageButton

class PlayAnimateListener(private val button: ImageButton) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        button.visibility = View.GONE
    }
}
