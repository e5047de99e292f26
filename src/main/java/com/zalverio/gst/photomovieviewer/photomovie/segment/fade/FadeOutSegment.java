/*
 * Sets the canvas alpha to 1 - progress on each frame, so it falls from 1 to 0 over the segment;
 * it clears nothing and draws no content itself.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fade;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment;

public class FadeOutSegment extends FitCenterSegment {

    public FadeOutSegment(int duration) {
        super(duration);
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // For example, progress 0.25 gives alpha 0.75.
        canvas.setAlpha(1 - progress);
    }
}
