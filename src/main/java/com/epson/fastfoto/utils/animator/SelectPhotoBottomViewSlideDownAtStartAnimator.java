/*
 * Moves a view down by its own height with a duration of 0, so it jumps straight to the hidden
 * position at start. The zero set in ready replaces the base's 500 ms default.
 */
package com.epson.fastfoto.utils.animator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SelectPhotoBottomViewSlideDownAtStartAnimator extends BaseAnimator {
    private static final int APP_TEXT_ANI_DURATION = 0;

    public SelectPhotoBottomViewSlideDownAtStartAnimator(Context context) {
        super(context);
    }

    protected void ready(View view) {
        // Same end point as the 300 ms slide-down, from 0 to the view's current height.
        this.getAnimatorSet().play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0F, (float) view.getHeight()));
        this.setDuration(APP_TEXT_ANI_DURATION);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
