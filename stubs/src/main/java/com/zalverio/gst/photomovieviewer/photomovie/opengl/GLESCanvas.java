// stand-in: no OpenGL rendering here. Keeps the canvas state the segments set (alpha with
// save/restore, size) and counts draw calls, so segment code runs without a GL context.
package com.zalverio.gst.photomovieviewer.photomovie.opengl;

import android.graphics.RectF;

import java.util.ArrayDeque;

public class GLESCanvas {
    private float mAlpha = 1f;
    private final ArrayDeque<Float> mSavedAlpha = new ArrayDeque<>();
    private int mWidth;
    private int mHeight;
    private int mDrawCount;

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setAlpha(float alpha) {
        mAlpha = Math.max(0f, Math.min(1f, alpha));
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void save() {
        mSavedAlpha.push(mAlpha);
    }

    public void restore() {
        if (!mSavedAlpha.isEmpty()) {
            mAlpha = mSavedAlpha.pop();
        }
    }

    public void drawTexture(BitmapTexture texture, RectF source, RectF target) {
        if (texture != null && source != null && target != null) {
            mDrawCount++;
        }
    }

    public void fillRect(RectF rect, int color) {
        if (rect != null) {
            mDrawCount++;
        }
    }

    public int getDrawCount() {
        return mDrawCount;
    }
}
