/*
 * Splits a segment's work across an ordered array of layers built once by initLayers in the
 * constructor. The photo count it asks for is the sum of the layers' counts, and onPrepare hands
 * each layer a consecutive slice of the segment's photos in array order. Once prepared, and again
 * on every viewport change, each layer receives the segment's viewport rect. drawFrame and
 * onRelease pass the same progress and the release call to each layer in array order, bottom
 * first.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

import com.zalverio.gst.photomovieviewer.photomovie.layer.MovieLayer;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;

/**
 * Segment drawn as a stack of MovieLayers, bottom first.
 */
public abstract class AbsLayerSegment extends GLMovieSegment {
    protected MovieLayer[] mLayers;

    /**
     * initLayers runs inside this constructor, before any subclass constructor body, so subclass
     * fields it reads still hold their defaults.
     */
    public AbsLayerSegment(int duration) {
        super(duration);
        mLayers = initLayers();
    }

    protected abstract MovieLayer[] initLayers();

    @Override
    public int getRequiredPhotoNum() {
        int num = 0;
        // A null array makes this segment ask for no photos.
        if (mLayers != null) {
            for (MovieLayer layer : mLayers) {
                num += layer.getRequiredPhotoNum();
            }
        }
        return num;
    }

    @Override
    protected boolean onPrepare() {
        if (mLayers == null) {
            return true;
        }
        // Example: layers needing 1 and 2 photos with 2 photos present get slices [0,1) and [1,2),
        // so the second layer receives only one photo; a layer past the end gets an empty list.
        int from = 0;
        boolean ready = true;
        for (MovieLayer layer : mLayers) {
            int to = Math.min(mPhotos.size(), from + layer.getRequiredPhotoNum());
            // &= evaluates every layer's prepare even after one returns false, and the segment is
            // ready only when all of them are.
            ready &= layer.prepare(mPhotos.subList(Math.min(from, to), to));
            from = to;
        }
        return ready;
    }

    @Override
    protected void onDataPrepared() {
        if (mLayers != null) {
            for (MovieLayer layer : mLayers) {
                layer.setViewport(mViewportRect);
            }
        }
    }

    @Override
    public void setViewport(int left, int top, int right, int bottom) {
        // onDataPrepared is called again to push the new viewport to the layers, even when prepare
        // has not yet succeeded.
        super.setViewport(left, top, right, bottom);
        onDataPrepared();
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        if (mLayers == null) {
            return;
        }
        for (MovieLayer layer : mLayers) {
            layer.drawFrame(canvas, progress);
        }
    }

    @Override
    protected void onRelease() {
        if (mLayers != null) {
            for (MovieLayer layer : mLayers) {
                layer.release();
            }
        }
    }
}
