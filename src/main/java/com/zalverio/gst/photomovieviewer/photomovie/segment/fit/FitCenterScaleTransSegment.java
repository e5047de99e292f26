/*
 * Draws a fit-center image either statically or with a Ken Burns pan-and-zoom, drawing each text
 * bitmap together with the image so the text moves and scales with it. The fitted base rect is
 * recomputed whenever data is prepared or the viewport changes. onDataPrepared then picks a random
 * starting corner and stores the start and end offsets as fractions of the viewport size. Each
 * frame interpolates the scale and offset by progress and applies them to mDstRect and to every
 * text rect. With Ken Burns off, the image is drawn into mDstRect and the parent draws the text.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.fit;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.util.PhotoUtil;

public class FitCenterScaleTransSegment extends FitCenterSegment {

    private static final String TAG = "FitCenterScaleTransSegment";

    /**
     * Corner codes compared with getRandomNumberKenBurnEffect(); they choose the offset the zoomed
     * image starts from.
     */
    public static final int POSITION_SE = 0;
    public static final int POSITION_NW = 1;
    public static final int POSITION_NE = 2;
    public static final int POSITION_SW = 3;

    /**
     * Base rect of the image, it's the image size after the scale to fit center.
     */
    private RectF mBaseImageRect = new RectF();

    private Matrix mScaleMatrix = new Matrix();

    private Matrix mScaleTextMatrix = new Matrix();
    private RectF mDstTextRect = new RectF();
    private RectF mScaledTextRect = new RectF();

    /**
     * Offsets are fractions of the viewport width and height; drawContentAndText multiplies them
     * by the current viewport size at draw time.
     */
    private float mStartPointXRatio = 0;
    private float mStartPointYRatio = 0;

    private float mEndPointXRatio = 0;
    private float mEndPointYRatio = 0;

    /**
     * Ken Burns zooms from MAX_SCALE down to MIN_SCALE.
     */
    private final float MIN_SCALE = 1.0f, MAX_SCALE = 1.1f;

    /**
     * The three-argument constructor sets these, but onDataPrepared overwrites them: with
     * MAX_SCALE/MIN_SCALE when Ken Burns is on, or with 0 when it is off.
     */
    private float mScaleFrom, mScaleTo;

    public FitCenterScaleTransSegment(int duration) {
        super(duration);
    }

    public FitCenterScaleTransSegment(int duration, float scaleFrom, float scaleTo) {
        super(duration);
        mScaleFrom = scaleFrom;
        mScaleTo = scaleTo;
    }

    @Override
    public void setViewport(int left, int top, int right, int bottom) {
        super.setViewport(left, top, right, bottom);
        // A new viewport changes the fitted size, so the base rect is refitted; the stored start
        // and end ratios are not recomputed here.
        prepareBaseImageRect();
    }

    @Override
    public void onDataPrepared() {
        super.onDataPrepared();
        // Must run before kenburnOn, which reads the base rect's size and offset.
        prepareBaseImageRect();
        if (isKenburnsEnabled()) {
            kenburnOn();
        } else {
            kenburnOff();
        }
    }

    private void kenburnOn() {
        mScaleFrom = MAX_SCALE;
        mScaleTo = MIN_SCALE;
        float fromXRatio = 0;
        float fromYRatio = 0;
        // Values outside 0-3 fall to the default case and start at offset 0,0, the same as NW.
        int randomNumber = getRandomNumberKenBurnEffect();
        switch (randomNumber) {
            case POSITION_SE:
                // Viewport width minus the scaled base width, as a fraction of the width; for
                // example, a viewport and base both 1000 wide at scale 1.1 give (1000 - 1100) /
                // 1000 = -0.1, that is -100 px when drawn.
                fromXRatio = (mViewportRect.width() - mBaseImageRect.width() * mScaleFrom)
                        / mViewportRect.width();
                fromYRatio = (mViewportRect.height() - mBaseImageRect.height() * mScaleFrom)
                        / mViewportRect.height();
                break;
            case POSITION_NW:
                fromXRatio = 0;
                fromYRatio = 0;
                break;
            case POSITION_NE:
                fromXRatio = (mViewportRect.width() - mBaseImageRect.width() * mScaleFrom)
                        / mViewportRect.width();
                fromYRatio = 0;
                break;
            case POSITION_SW:
                fromYRatio = (mViewportRect.height() - mBaseImageRect.height() * mScaleFrom)
                        / mViewportRect.height();
                fromXRatio = 0;
                break;
            default:
                break;
        }
        setStartPointRatio(fromXRatio, fromYRatio);
        // Panning ends at the base rect's top-left offset; for example, left 100 in a 1000-wide
        // viewport gives 0.1.
        setEndPointRatio(mBaseImageRect.left / mViewportRect.width(),
                mBaseImageRect.top / mViewportRect.height());
    }

    private void prepareBaseImageRect() {
        // Without a bitmap or with a zero-sized viewport, the previous base rect is kept; the
        // sizes are truncated to int before fitting.
        if (mBitmapInfo == null || mViewportRect.width() == 0 || mViewportRect.height() == 0) {
            return;
        }
        PhotoUtil.getFitCenterRect(mBaseImageRect, (int) mBitmapInfo.srcShowRect.width(),
                (int) mBitmapInfo.srcShowRect.height(), (int) mViewportRect.width(),
                (int) mViewportRect.height());
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        // Nothing is drawn or cleared until data is prepared.
        if (!mDataPrepared) {
            return;
        }
        // Resetting to 1 keeps a lower alpha left on the canvas from dimming this frame.
        canvas.setAlpha(1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawBackground(canvas);
        // draw content and text
        drawContentAndText(canvas, progress);
    }

    @Override
    public void drawContent(GLESCanvas canvas, float alpha, float progress) {
        // The alpha argument is ignored; progress drives the Ken Burns motion, and the text is
        // drawn along with the image.
        drawContentAndText(canvas, progress);
    }

    @Override
    public void drawBackground(GLESCanvas canvas) {
        super.drawBackground(canvas);
    }

    private void drawContentAndText(GLESCanvas canvas, float progress) {
        // Every exit below passes through restore, including the early return, so saves stay
        // balanced.
        canvas.save();

        // draw content
        if (mBitmapInfo == null || mBitmapInfo.bitmapTexture == null) {
            canvas.restore();
            return;
        }

        // If the texture cannot be made available on this canvas, nothing is drawn for this frame.
        if (mBitmapInfo.makeTextureAvailable(canvas)) {
            if (isKenburnsEnabled()) {
                float startPointXRatio = mStartPointXRatio * mViewportRect.width();
                float startPointYRatio = mStartPointYRatio * mViewportRect.height();
                float endPointXRatio = mEndPointXRatio * mViewportRect.width();
                float endPointYRatio = mEndPointYRatio * mViewportRect.height();
                float reportXRatio = startPointXRatio + (endPointXRatio - startPointXRatio)
                        * progress;
                float reportYRatio = startPointYRatio + (endPointYRatio - startPointYRatio)
                        * progress;
                // Linear scale; for example, going from 1.1 to 1.0, progress 0.5 gives 1.05.
                final float scale = mScaleFrom + (mScaleTo - mScaleFrom) * progress;
                // Scales about mDstRect's top-left corner, then shifts by the interpolated offset;
                // the result lands in mScaleRect.
                mScaleMatrix.setScale(scale, scale, mDstRect.left, mDstRect.top);
                mScaleMatrix.postTranslate(reportXRatio, reportYRatio);
                mScaleMatrix.mapRect(mScaleRect, mDstRect);

                // draw bitmap kenburns
                if (mBitmapInfo != null && mBitmapInfo.bitmapTexture != null) {
                    canvas.drawTexture(mBitmapInfo.bitmapTexture, mBitmapInfo.srcShowRect,
                            mScaleRect);

                    // draw text on bitmap
                    if (!arrayTextInfo.isEmpty()) {
                        for (TextInfo textInfo: arrayTextInfo) {
                            if (textInfo.getTextBitmapInfo() != null) {
                                int x;
                                double y;

                                // Text coordinates are treated as centres; half of the text
                                // bitmap's size is subtracted and the result rounded up to get its
                                // top-left corner.
                                float xBitmap = textInfo.getTextBitmap().getWidth() / 2.0f;
                                float yBitmap = textInfo.getTextBitmap().getHeight() / 2.0f;

                                // isTransform selects the transformed coordinates instead of the
                                // raw x and y.
                                if (isTransform) {
                                    x = (int) Math.ceil(textInfo.getTransformX() - xBitmap);
                                    y = Math.ceil(textInfo.getTransformY() - yBitmap);
                                } else {
                                    x = (int) Math.ceil(textInfo.getX() - xBitmap);
                                    y = Math.ceil(textInfo.getY() - yBitmap);
                                }

                                mDstTextRect.left = 0;
                                mDstTextRect.top = 0;
                                mDstTextRect.right = textInfo.getTextBitmap().getWidth();
                                mDstTextRect.bottom = textInfo.getTextBitmap().getHeight();

                                // The text's offset from the base rect is scaled and shifted like
                                // the image, so it stays on the same spot of the picture; for
                                // example, x 300, base left 100, scale 1.05 and offset -50 give
                                // 200 * 1.05 - 50 = 160.
                                float scaleRectX = (x - mBaseImageRect.left) * scale
                                        * 1 + reportXRatio;
                                float scaleRectY = ((int) y - mBaseImageRect.top) * scale
                                        + reportYRatio;

                                // The pivot is the text rect's origin (0,0), so only its size
                                // scales before it is translated into place.
                                mScaleTextMatrix.setScale(scale, scale, mDstTextRect.left,
                                        mDstTextRect.top = 0);
                                mScaleTextMatrix.postTranslate(scaleRectX, scaleRectY);
                                mScaleTextMatrix.mapRect(mScaledTextRect, mDstTextRect);

                                if (textInfo.getTextBitmapInfo().bitmapTexture != null) {
                                    canvas.drawTexture(textInfo.getTextBitmapInfo().bitmapTexture,
                                            textInfo.getTextBitmapInfo().srcShowRect, mScaledTextRect);
                                }
                            }
                        }
                    }
                }

            } else {
                // The image fills mDstRect unscaled, and the text comes from the parent's
                // drawText, since this class overrides drawText to do nothing.
                canvas.drawTexture(mBitmapInfo.bitmapTexture, mBitmapInfo.srcShowRect, mDstRect);

                super.drawText(canvas);
            }
        }

        canvas.restore();
    }

    private void kenburnOff() {
        // Only the Ken Burns branch reads these fields, so the static path does not depend on
        // them.
        mScaleFrom = 0;
        mScaleTo = 0;
        mStartPointXRatio = 0;
        mStartPointYRatio = 0;
        mEndPointXRatio = 0;
        mEndPointYRatio = 0;
    }

    @Override
    public void drawText(GLESCanvas canvas) {
        // Text is drawn together with the content in drawContentAndText
    }

    /**
     * Values are fractions of the viewport size, not pixels.
     */
    public void setEndPointRatio(float mEndPointXRatio, float mEndPointYRatio) {
        this.mEndPointXRatio = mEndPointXRatio;
        this.mEndPointYRatio = mEndPointYRatio;
    }

    public void setStartPointRatio(float mStartPointXRatio, float mStartPointYRatio) {
        this.mStartPointXRatio = mStartPointXRatio;
        this.mStartPointYRatio = mStartPointYRatio;
    }
}
