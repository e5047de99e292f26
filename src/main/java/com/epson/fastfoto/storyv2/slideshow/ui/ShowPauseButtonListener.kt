/*
 * When its animation starts, puts the pause drawable on the owner fragment's ibtnPlayPause button,
 * makes the button visible, then calls the owner's playAnimate.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.epson.fastfoto.R

class ShowPauseButtonListener(private val owner: StoryPreviewFragment): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.binding.ibtnPlayPause.setImageResource(R.drawable.preview_pause)
        owner.binding.ibtnPlayPause.visibility = View.VISIBLE
        owner.playAnimate()
    }
}
