package com.zalverio.gst.photomovieviewer.photomovie.util;

import android.graphics.RectF;

public final class PhotoUtil {
    private PhotoUtil() {
    }

    /**
     * Writes into dst the largest rect of the source's aspect ratio that fits inside a
     * targetWidth x targetHeight area, centred in it. For 2000x1000 in 1000x1000 it gives
     * (0, 250, 1000, 750). Zero sizes give an empty rect.
     */
    public static RectF getFitCenterRect(RectF dst, int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        if (dst == null) {
            dst = new RectF();
        }
        if (srcWidth <= 0 || srcHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            dst.setEmpty();
            return dst;
        }
        float scale = Math.min(targetWidth / (float) srcWidth, targetHeight / (float) srcHeight);
        float width = srcWidth * scale;
        float height = srcHeight * scale;
        float left = (targetWidth - width) / 2f;
        float top = (targetHeight - height) / 2f;
        dst.set(left, top, left + width, top + height);
        return dst;
    }
}
