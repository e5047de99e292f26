// stand-in: no OpenGL rendering here, so no real blur; the segment keeps its timing and reports
// the blur radius it would use for the current frame.
package com.zalverio.gst.photomovieviewer.photomovie.segment.fade;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterSegment;

/**
 * Shows the photo and blurs it more and more during the last part of the segment.
 */
public class EndGaussianBlurSegment extends FitCenterSegment {
    /**
     * Progress at which the blur starts.
     */
    private static final float BLUR_START = 0.5f;
    private static final float MAX_BLUR_RADIUS = 25f;
    private float mBlurRadius;

    public EndGaussianBlurSegment(int duration) {
        super(duration);
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        mBlurRadius = getBlurRadius(progress);
        super.drawFrame(canvas, progress);
    }

    public static float getBlurRadius(float progress) {
        if (progress <= BLUR_START) {
            return 0f;
        }
        return Math.min(1f, (progress - BLUR_START) / (1f - BLUR_START)) * MAX_BLUR_RADIUS;
    }

    public float getCurrentBlurRadius() {
        return mBlurRadius;
    }
}
