/*
 * When its animation starts, puts the story_option_voice_play drawable on the given button and
 * makes the button visible. The animation's end is left alone.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageButton
import com.epson.fastfoto.R

class PauseAnimateListener(private val button: ImageButton) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        button.setImageResource(R.drawable.story_option_voice_play)
        button.visibility = View.VISIBLE
    }
}
