/*
 * Animates a single photo in one layer. WindowLayer fits the photo into the viewport once per
 * frame, then scales that fitted rect about its centre and shifts it sideways, both interpolated
 * linearly by progress. The segment itself only supplies the duration and passes the constructor
 * arguments on to the layer.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.transfer;

import android.graphics.RectF;

import com.zalverio.gst.photomovieviewer.photomovie.layer.MovieLayer;
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.AbsLayerSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.BitmapInfo;
import com.zalverio.gst.photomovieviewer.photomovie.util.PhotoUtil;

import java.util.List;

/**
 * One photo seen through a moving window: the photo is scaled from scaleFrom to scaleTo while it
 * moves horizontally from xFrom to xTo and vertically from 0 to yTo (offsets in viewport widths
 * and heights, divided by windowScale).
 */
public class WindowSegment extends AbsLayerSegment {
    /**
     * Every WindowSegment is created with this duration.
     */
    public static final int DEFAULT_DURATION = 2000;
    private WindowLayer mWindowLayer;

    public WindowSegment(float scaleFrom, float scaleTo, float windowScale, float xFrom, float xTo) {
        super(DEFAULT_DURATION);
        // Relies on initLayers having already run during the superclass constructor, because
        // mWindowLayer is assigned only there and has no initializer.
        mWindowLayer.set(scaleFrom, scaleTo, windowScale, xFrom, xTo);
    }

    @Override
    protected MovieLayer[] initLayers() {
        mWindowLayer = new WindowLayer();
        return new MovieLayer[]{mWindowLayer};
    }

    private static class WindowLayer extends MovieLayer {
        /**
         * With the defaults, an unconfigured layer draws the photo at plain fit size with no
         * shift.
         */
        private float mScaleFrom = 1f, mScaleTo = 1f, mWindowScale = 1f, mXFrom, mXTo;
        private BitmapInfo mBitmapInfo;
        private final RectF mFitRect = new RectF();
        private final RectF mDrawRect = new RectF();

        void set(float scaleFrom, float scaleTo, float windowScale, float xFrom, float xTo) {
            mScaleFrom = scaleFrom;
            mScaleTo = scaleTo;
            // A window scale of 0 would divide by zero in the shift, so it is treated as 1.
            mWindowScale = windowScale == 0 ? 1f : windowScale;
            mXFrom = xFrom;
            mXTo = xTo;
        }

        @Override
        public int getRequiredPhotoNum() {
            return 1;
        }

        @Override
        public boolean prepare(List<PhotoData> photos) {
            // Returns false without creating a BitmapInfo when there is no photo or its bitmap is
            // null.
            if (photos.isEmpty() || photos.get(0).getBitmap() == null) {
                return false;
            }
            mBitmapInfo = new BitmapInfo(photos.get(0).getBitmap());
            return true;
        }

        @Override
        public void drawFrame(GLESCanvas canvas, float progress) {
            // Frames are skipped until the photo is prepared and its texture can be made available
            // on this canvas.
            if (mBitmapInfo == null || !mBitmapInfo.makeTextureAvailable(canvas)) {
                return;
            }
            // Recomputed every frame, so a change in viewport size takes effect at once. The rect
            // lies in coordinates starting at 0,0 of a viewport-sized area.
            PhotoUtil.getFitCenterRect(mFitRect, (int) mBitmapInfo.srcShowRect.width(),
                    (int) mBitmapInfo.srcShowRect.height(), (int) mViewportRect.width(),
                    (int) mViewportRect.height());
            float scale = mScaleFrom + (mScaleTo - mScaleFrom) * progress;
            // The horizontal shift is measured in viewport widths, divided by the window scale.
            // For xFrom 0, xTo 0.5, progress 0.5, a width of 1000 and a window scale of 2, dx =
            // 0.25 × 1000 / 2 = 125 px.
            float dx = (mXFrom + (mXTo - mXFrom) * progress) * mViewportRect.width() / mWindowScale;
            float halfW = mFitRect.width() * scale / 2f;
            float halfH = mFitRect.height() * scale / 2f;
            // Scales about the fitted rect's centre and shifts horizontally only. A 1000×500 fit
            // at scale 1.2 becomes 1200×600 with the same centre, moved by dx.
            mDrawRect.set(mFitRect.centerX() - halfW + dx, mFitRect.centerY() - halfH,
                    mFitRect.centerX() + halfW + dx, mFitRect.centerY() + halfH);
            canvas.drawTexture(mBitmapInfo.bitmapTexture, mBitmapInfo.srcShowRect, mDrawRect);
        }

        @Override
        public void release() {
            // Drops the bitmap reference, so drawFrame draws nothing until prepare runs again.
            mBitmapInfo = null;
        }
    }
}
