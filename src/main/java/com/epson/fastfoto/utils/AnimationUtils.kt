/*
 * Small helpers that attach a listener to an AnimatorSet or a ScaleAnimation and forward only its
 * end event to an OnEndListener. Start, repeat and cancel events are ignored.
 */
package com.epson.fastfoto.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimationUtils {
    interface OnEndListener {
        fun onEnd()
    }

    /**
     * addListener keeps any listeners already on the set. A cancelled Animator still reports
     * onAnimationEnd, so onEnd also runs after a cancel.
     */
    fun handleEnd(animatorSet: AnimatorSet, endListener: OnEndListener) {
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                endListener.onEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * setAnimationListener replaces any listener already set on this animation, since an Animation
     * holds only one.
     */
    fun handleEnd(animation: ScaleAnimation, endListener: OnEndListener) {
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                endListener.onEnd()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }
}
