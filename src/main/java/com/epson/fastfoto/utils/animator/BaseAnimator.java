/*
 * Runs a view animation through a single AnimatorSet that is created in the constructor and reused
 * on every call. animate() resets the view and defaults in initiate, lets the subclass add
 * animators and overrides in ready, then start applies the stored duration and starts the set.
 * Because initiate runs first, a subclass's duration and interpolator set in ready replace the 500
 * ms accelerate-decelerate defaults.
 */
package com.epson.fastfoto.utils.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class BaseAnimator {

    /**
     * The one set that ready fills, start runs and restart replays; listeners added here stay
     * attached across every animate call.
     */
    private AnimatorSet mAnimatorSet;
    private Context mContext;
    private View mDestination;
    /**
     * Milliseconds; this only reaches the set in start, and initiate resets it to 500 on each
     * animate, so a value set before animate is lost unless ready sets it again.
     */
    private int mDuration;

    public BaseAnimator(Context context) {
        this.mContext = context;
        mAnimatorSet = new AnimatorSet();
    }

    /**
     * The order matters: initiate's defaults must come before ready so the subclass values win,
     * and start must come last because it reads mDuration.
     */
    public void animate(View view) {
        initiate(view);
        ready(view);
        start();
    }

    private void initiate(View view) {
        view.clearAnimation();
        // Centers the pivot from the measured size, e.g. a 200x100 view gets pivot (100, 50); an
        // unmeasured view gets (0, 0).
        view.setPivotX(view.getMeasuredWidth() / 2.0F);
        view.setPivotY(view.getMeasuredHeight() / 2.0F);
        this.setDuration(500);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    protected abstract void ready(View view);

    private void start() {
        mAnimatorSet.setDuration((long) this.mDuration);
        mAnimatorSet.start();
    }

    public void setInterpolator(Interpolator interpolator) {
        mAnimatorSet.setInterpolator(interpolator);
    }

    public void addListener(Animator.AnimatorListener animatorListener) {
        mAnimatorSet.addListener(animatorListener);
    }

    /**
     * Replays the set without running initiate or ready again, so the view's pivot and the set's
     * animators and duration stay as the last start left them.
     */
    public void restart() {
        mAnimatorSet.start();
    }

    public void removeListener(Animator.AnimatorListener animatorListener) {
        mAnimatorSet.removeListener(animatorListener);
    }

    public ArrayList<Animator.AnimatorListener> getListeners() {
        return this.mAnimatorSet.getListeners();
    }

    public Animator.AnimatorListener getFirstListener() {
        return this.mAnimatorSet.getListeners().get(0);
    }

    public AnimatorSet getAnimatorSet() {
        return this.mAnimatorSet;
    }

    public Context getContext() {
        return mContext;
    }

    protected View getDestination() {
        return this.mDestination;
    }

    public int getDuration() {
        return this.mDuration;
    }

    public boolean hasDestination() {
        return this.mDestination != null;
    }

    public void setDestination(View destination) {
        this.mDestination = destination;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }
}
