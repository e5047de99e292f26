/*
 * Draws the fit-center image with the canvas alpha rising from 0 to 1 as progress goes from 0 to
 * 1, after clearing the color buffer on each frame.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fade;

import android.opengl.GLES20;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleSegment;

public class FadeInSegment extends FitCenterScaleSegment {

    public FadeInSegment(int duration) {
        super(duration, 1.0f, 1.0f);
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        canvas.setAlpha(progress);
        // The alpha is set just before this call, and the progress argument passed here is always
        // 0.
        drawContent(canvas, 1.0f, 0.0f);
    }

}
