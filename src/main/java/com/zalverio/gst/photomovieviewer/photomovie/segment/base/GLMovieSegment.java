/*
 * Base for segments drawn on a GLESCanvas, adding a background colour, black unless changed, that
 * drawBackground fills over the viewport rect.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

import android.graphics.Color;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;

/**
 * Segment drawn on a GLESCanvas.
 */
public abstract class GLMovieSegment extends MovieSegment<GLESCanvas> {
    protected int mBackgroundColor = Color.BLACK;

    public GLMovieSegment() {
    }

    public GLMovieSegment(int duration) {
        super(duration);
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Before any setViewport call this rect is empty.
     */
    public void drawBackground(GLESCanvas canvas) {
        canvas.fillRect(mViewportRect, mBackgroundColor);
    }
}
