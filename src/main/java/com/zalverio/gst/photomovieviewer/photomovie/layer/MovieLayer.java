package com.zalverio.gst.photomovieviewer.photomovie.layer;

import android.graphics.RectF;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;

import java.util.List;

/**
 * One layer of an AbsLayerSegment.
 */
public abstract class MovieLayer {
    protected final RectF mViewportRect = new RectF();

    public void setViewport(RectF viewport) {
        mViewportRect.set(viewport);
    }

    public int getRequiredPhotoNum() {
        return 0;
    }

    /**
     * Receives this layer's share of the segment's photos; true when ready to draw.
     */
    public boolean prepare(List<PhotoData> photos) {
        return true;
    }

    public abstract void drawFrame(GLESCanvas canvas, float progress);

    public void release() {
    }
}
