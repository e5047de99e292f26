/*
 * Draws a hard cut between two fit-center segments. While progress is below 0.5 it draws the
 * previous segment's background, content and text, and from 0.5 on it draws the next segment's.
 * getPreScale and getNextScale map progress linearly onto the two scale ranges passed to the
 * constructor.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.transfer;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.TransitionSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment;

/**
 * Cut from the previous photo to the next one at the middle of the segment. With duration 0 (the
 * NONE transition) it takes no time on the timeline.
 */
public class TransferSegment extends TransitionSegment<FitCenterSegment, FitCenterSegment> {
    /**
     * Scale ranges for the outgoing and incoming photo, read only by getPreScale and getNextScale.
     */
    private final float mPreScaleFrom, mPreScaleTo, mNextScaleFrom, mNextScaleTo;

    public TransferSegment(int duration, float preScaleFrom, float preScaleTo,
                           float nextScaleFrom, float nextScaleTo) {
        super(duration);
        mPreScaleFrom = preScaleFrom;
        mPreScaleTo = preScaleTo;
        mNextScaleFrom = nextScaleFrom;
        mNextScaleTo = nextScaleTo;
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // Nothing is drawn until both neighbouring segments have been attached.
        if (mPreSegment == null || mNextSegment == null) {
            return;
        }
        canvas.setAlpha(1.0f);
        // The cut falls exactly at 0.5. That value already belongs to the next photo, so the
        // previous one shows for progress in [0, 0.5).
        if (progress < 0.5f) {
            mPreSegment.drawBackground(canvas);
            mPreSegment.drawContent(canvas, 1.0f, 1.0f);
            mPreSegment.drawText(canvas);
        } else {
            mNextSegment.drawBackground(canvas);
            mNextSegment.drawContent(canvas, 1.0f, 0.0f);
            mNextSegment.drawText(canvas);
        }
    }

    public float getPreScale(float progress) {
        // Linear interpolation. A range of 1.0 to 1.2 at progress 0.5 gives 1.1, and progress
        // outside 0..1 extrapolates beyond the range.
        return mPreScaleFrom + (mPreScaleTo - mPreScaleFrom) * progress;
    }

    public float getNextScale(float progress) {
        return mNextScaleFrom + (mNextScaleTo - mNextScaleFrom) * progress;
    }

    @Override
    protected void onDataPrepared() {
        // nothing of its own
    }
}
