/*
 * Cross-fades between two fit-center segments by splitting progress at the midpoint. The first
 * half draws the previous segment and its text, and the second half draws the next segment and its
 * text. Each half interpolates the alpha between its own configured endpoints.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fade;

import android.opengl.GLES20;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.TransitionSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment;

public class FadeTransferSegment extends TransitionSegment<FitCenterSegment, FitCenterSegment> {

    private float mPreAlphaFrom, mPreAlphaTo, mNextAlphaFrom, mNextAlphaTo;
    private float mPreAlphaRange, mNextAlphaRange;

    public FadeTransferSegment(int duration, float preAlphaFrom,
                               float preAlphaTo, float nextAlphaFrom,
                               float nextAlphaTo) {
        mPreAlphaFrom = preAlphaFrom;
        mPreAlphaTo = preAlphaTo;
        mNextAlphaFrom = nextAlphaFrom;
        mNextAlphaTo = nextAlphaTo;
        // Precomputed spans let each frame interpolate with a single multiply.
        mPreAlphaRange = preAlphaTo - preAlphaFrom;
        mNextAlphaRange = nextAlphaTo - nextAlphaFrom;
        setDuration(duration);
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // Both neighbours must be attached; otherwise the frame is left untouched, not even
        // cleared.
        if (mPreSegment == null || mNextSegment == null) {
            return;
        }

        float alpha;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (progress <= 0.5f) {
            mPreSegment.drawContent(canvas, 1.0f, 1.0f);
            // Maps progress 0..0.5 onto preAlphaFrom..preAlphaTo; with from 1 and to 0, progress
            // 0.25 gives 0 - (-1) * 0.25 * 2 = 0.5, and progress 0 gives 1.
            alpha = mPreAlphaTo - mPreAlphaRange * (0.5f - progress) * 2;
            mPreSegment.drawText(canvas);
        } else {
            mNextSegment.drawContent(canvas, 1.0f, 0.0f);
            // Maps progress 0.5..1 onto nextAlphaFrom..nextAlphaTo; progress 0.5 gives
            // nextAlphaFrom exactly.
            alpha = mNextAlphaFrom + mNextAlphaRange * (progress - 0.5f) * 2;
            mNextSegment.drawText(canvas);
        }

        canvas.setAlpha(alpha);

    }

    @Override
    protected void onDataPrepared() {
        // do nothing
    }
}
