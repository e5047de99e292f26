/*
 * Slides a view up from one view height below its resting spot back to translation 0 over 300 ms,
 * undoing the slide-down animators. The value in ready replaces the base's 500 ms default.
 */
package com.epson.fastfoto.utils.animator;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SelectPhotoBottomViewSlideUpAnimator extends BaseAnimator {
    private static final int APP_TEXT_ANI_DURATION = 300;

    public SelectPhotoBottomViewSlideUpAnimator(Context context) {
        super(context);
    }

    protected void ready(View view) {
        // Starts at the current height, e.g. 120 px, and ends at 0; the view appears to rise into
        // place.
        this.getAnimatorSet().play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, (float) view.getHeight(), 0.0F));
        this.setDuration(APP_TEXT_ANI_DURATION);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
