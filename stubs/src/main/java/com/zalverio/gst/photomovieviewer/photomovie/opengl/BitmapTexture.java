// stand-in: no OpenGL rendering here. Holds the bitmap a GL texture would be uploaded from.
package com.zalverio.gst.photomovieviewer.photomovie.opengl;

import android.graphics.Bitmap;

public class BitmapTexture {
    private Bitmap mBitmap;

    public BitmapTexture(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    public boolean isAvailable(GLESCanvas canvas) {
        return mBitmap != null && !mBitmap.isRecycled();
    }

    /**
     * Forgets the bitmap; the bitmap belongs to PhotoData and is not recycled here.
     */
    public void recycle() {
        mBitmap = null;
    }
}
