/*
 * Slides a view down from its resting spot by its own height over 300 ms, moving it out below its
 * original position. The value in ready replaces the 500 ms default from the base.
 */
package com.epson.fastfoto.utils.animator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SelectPhotoBottomViewSlideDownAnimator extends BaseAnimator {
    private static final int APP_TEXT_ANI_DURATION = 300;

    public SelectPhotoBottomViewSlideDownAnimator(Context context) {
        super(context);
    }

    protected void ready(View view) {
        // The height is read when ready runs, so a view with height 0 does not move.
        this.getAnimatorSet().play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0F, (float) view.getHeight()));
        this.setDuration(APP_TEXT_ANI_DURATION);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
