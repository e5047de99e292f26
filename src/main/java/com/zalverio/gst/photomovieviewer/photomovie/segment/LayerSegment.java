/*
 * Turns a caller-built array of layers into a segment of the given duration. initLayers returns
 * that same array rather than creating new layers.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment;

import com.zalverio.gst.photomovieviewer.photomovie.layer.MovieLayer;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.AbsLayerSegment;

public class LayerSegment extends AbsLayerSegment {

    public LayerSegment(MovieLayer[] layers, int duration) {
        super(duration);
        mLayers = layers;
    }

    @Override
    protected MovieLayer[] initLayers() {
        return mLayers;
    }
}
