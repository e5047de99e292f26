/*
 * Draws a single photo scaled to fit inside the viewport and centred, then its text overlays on
 * top. The target rect mDstRect is recomputed both when data is prepared and when the viewport
 * changes, since either may come first, and only once a BitmapInfo and a non-empty viewport both
 * exist. drawFrame resets alpha, fills the background, draws the photo and then the text;
 * transitions call drawContent and drawText directly with their own alpha. Subclasses change the
 * drawn rect per frame by overriding getContentRect.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fit;

import android.graphics.RectF;

import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment;
import com.zalverio.gst.photomovieviewer.photomovie.util.PhotoUtil;

/**
 * Shows the photo fitted and centred in the viewport, with its text overlays.
 */
public class FitCenterSegment extends SingleBitmapSegment {
    /**
     * Where the whole photo is drawn: fit-centre in the viewport.
     */
    protected RectF mDstRect = new RectF();
    /**
     * Scratch rect for subclasses that scale mDstRect.
     */
    protected RectF mScaleRect = new RectF();
    private final RectF mTextRect = new RectF();

    public FitCenterSegment(int duration) {
        super(duration);
    }

    @Override
    public void onDataPrepared() {
        updateDstRect();
    }

    @Override
    public void setViewport(int left, int top, int right, int bottom) {
        super.setViewport(left, top, right, bottom);
        updateDstRect();
    }

    protected void updateDstRect() {
        // Until both exist mDstRect keeps its last value, which starts empty.
        if (mBitmapInfo == null || mViewportRect.width() <= 0 || mViewportRect.height() <= 0) {
            return;
        }
        // Sizes are truncated to int, and the fit-centre rect from PhotoUtil is then shifted by
        // the viewport's left and top.
        PhotoUtil.getFitCenterRect(mDstRect, (int) mBitmapInfo.srcShowRect.width(),
                (int) mBitmapInfo.srcShowRect.height(), (int) mViewportRect.width(),
                (int) mViewportRect.height());
        mDstRect.offset(mViewportRect.left, mViewportRect.top);
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // Nothing, not even the background, is drawn until prepare() has succeeded.
        if (!mDataPrepared) {
            return;
        }
        // Reset to 1 because drawContent multiplies the current canvas alpha, so alpha left by an
        // earlier draw would otherwise dim the photo.
        canvas.setAlpha(1.0f);
        drawBackground(canvas);
        drawContent(canvas, 1.0f, progress);
        drawText(canvas);
    }

    /**
     * Draws the photo with the given alpha; progress is used by subclasses that move or scale.
     */
    public void drawContent(GLESCanvas canvas, float alpha, float progress) {
        // When the texture cannot be made available the photo is skipped for this frame, while the
        // caller still draws the text.
        if (mBitmapInfo == null || !mBitmapInfo.makeTextureAvailable(canvas)) {
            return;
        }
        canvas.save();
        // Multiplies rather than replaces, so a transition that set canvas alpha 0.75 and passes
        // alpha 1 draws at 0.75; save/restore keeps the change local.
        canvas.setAlpha(canvas.getAlpha() * alpha);
        canvas.drawTexture(mBitmapInfo.bitmapTexture, mBitmapInfo.srcShowRect, getContentRect(progress));
        canvas.restore();
    }

    protected RectF getContentRect(float progress) {
        return mDstRect;
    }

    /**
     * Draws each text bitmap centred on its position (the transformed one while recording).
     */
    public void drawText(GLESCanvas canvas) {
        // Entries with any missing piece are skipped. Positions are the text's centre in canvas
        // space, not relative to mDstRect: a 200×80 text bitmap at (300,400) fills
        // (200,360)-(400,440).
        for (TextInfo textInfo : arrayTextInfo) {
            if (textInfo == null || textInfo.getTextBitmapInfo() == null || textInfo.getTextBitmap() == null
                    || textInfo.getTextBitmapInfo().bitmapTexture == null) {
                continue;
            }
            float x = isTransform ? textInfo.getTransformX() : textInfo.getX();
            float y = isTransform ? textInfo.getTransformY() : textInfo.getY();
            float halfW = textInfo.getTextBitmap().getWidth() / 2f;
            float halfH = textInfo.getTextBitmap().getHeight() / 2f;
            mTextRect.set(x - halfW, y - halfH, x + halfW, y + halfH);
            canvas.drawTexture(textInfo.getTextBitmapInfo().bitmapTexture,
                    textInfo.getTextBitmapInfo().srcShowRect, mTextRect);
        }
    }
}
