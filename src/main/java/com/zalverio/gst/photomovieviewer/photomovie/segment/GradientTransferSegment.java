/*
 * Cross-fades between two fit-centre photo segments over the transition's duration. drawFrame
 * first fills the viewport with the next segment's background colour at alpha 1. It then draws the
 * previous photo and its text at alpha 1 − progress, and the next photo and its text at alpha
 * progress, each inside its own save/restore. Both neighbours are set and prepared through
 * TransitionSegment. The four scale values are only stored and read back through getPreScale and
 * getNextScale.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.TransitionSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment;

/**
 * Dissolve: the previous photo fades out while the next one fades in.
 */
public class GradientTransferSegment extends TransitionSegment<FitCenterSegment, FitCenterSegment> {
    private final float mPreScaleFrom, mPreScaleTo, mNextScaleFrom, mNextScaleTo;

    public GradientTransferSegment(int duration, float preScaleFrom, float preScaleTo,
                                   float nextScaleFrom, float nextScaleTo) {
        super(duration);
        mPreScaleFrom = preScaleFrom;
        mPreScaleTo = preScaleTo;
        mNextScaleFrom = nextScaleFrom;
        mNextScaleTo = nextScaleTo;
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // With either neighbour missing nothing is drawn for this frame, not even the background.
        if (mPreSegment == null || mNextSegment == null) {
            return;
        }
        // Alpha is reset first so the background fill is drawn at alpha 1, whatever alpha an
        // earlier draw left on the canvas.
        canvas.setAlpha(1.0f);
        mNextSegment.drawBackground(canvas);
        // The previous photo stays at its end state, the next one starts at its first frame.
        canvas.save();
        // At progress 0.25 the previous photo and text get alpha 0.75; drawContent multiplies this
        // by its own alpha argument of 1.
        canvas.setAlpha(1.0f - progress);
        mPreSegment.drawContent(canvas, 1.0f, 1.0f);
        mPreSegment.drawText(canvas);
        canvas.restore();
        canvas.save();
        // The fade-in mirrors the fade-out, so at progress 0.25 the next photo is at 0.25 and the
        // two alphas always sum to 1.
        canvas.setAlpha(progress);
        mNextSegment.drawContent(canvas, 1.0f, 0.0f);
        mNextSegment.drawText(canvas);
        canvas.restore();
    }

    /**
     * Linear interpolation: with from 1.0, to 1.2 and progress 0.25 the result is 1.0 + 0.2 × 0.25
     * = 1.05; progress outside 0..1 goes past the ends.
     */
    public float getPreScale(float progress) {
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
