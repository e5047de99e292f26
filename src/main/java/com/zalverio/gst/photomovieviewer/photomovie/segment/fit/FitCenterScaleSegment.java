/*
 * Scales the fit-centre rect about its centre, linearly from scaleFrom at progress 0 to scaleTo at
 * progress 1; drawContent draws into whatever getContentRect returns.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fit;

import android.graphics.RectF;

/**
 * Fit-centre photo that scales about its centre from scaleFrom to scaleTo over the segment.
 */
public class FitCenterScaleSegment extends FitCenterSegment {
    private final float mScaleFrom;
    private final float mScaleTo;

    public FitCenterScaleSegment(int duration, float scaleFrom, float scaleTo) {
        super(duration);
        mScaleFrom = scaleFrom;
        mScaleTo = scaleTo;
    }

    public float getScaleAt(float progress) {
        return mScaleFrom + (mScaleTo - mScaleFrom) * progress;
    }

    @Override
    protected RectF getContentRect(float progress) {
        // Example: a 100×50 dst rect centred at (50,25) with scale 1.1 gives (-5,-2.5)-(105,52.5);
        // the shared mScaleRect is overwritten on each call.
        float scale = getScaleAt(progress);
        float halfW = mDstRect.width() * scale / 2f;
        float halfH = mDstRect.height() * scale / 2f;
        mScaleRect.set(mDstRect.centerX() - halfW, mDstRect.centerY() - halfH,
                mDstRect.centerX() + halfW, mDstRect.centerY() + halfH);
        return mScaleRect;
    }
}
