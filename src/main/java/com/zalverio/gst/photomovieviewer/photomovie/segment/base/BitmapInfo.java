package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.zalverio.gst.photomovieviewer.photomovie.opengl.BitmapTexture;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;

/**
 * A bitmap as a texture plus the part of it that is shown (srcShowRect, in bitmap pixels).
 */
public class BitmapInfo {
    public BitmapTexture bitmapTexture;
    public final RectF srcRect = new RectF();
    public final RectF srcShowRect = new RectF();

    public BitmapInfo() {
    }

    public BitmapInfo(Bitmap bitmap) {
        bitmapTexture = new BitmapTexture(bitmap);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        srcShowRect.set(srcRect);
    }

    /**
     * True when the texture can be drawn on the canvas.
     */
    public boolean makeTextureAvailable(GLESCanvas canvas) {
        return bitmapTexture != null && bitmapTexture.isAvailable(canvas);
    }

    public void release() {
        if (bitmapTexture != null) {
            bitmapTexture.recycle();
            bitmapTexture = null;
        }
    }
}
