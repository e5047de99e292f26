package com.epson.documentscan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.epson.documentscan.common.CommonDefine;
import com.epson.sd.common.util.EpLog;

import java.io.File;
import java.io.IOException;

/**
 * JPEG page helpers of the save pipeline.
 */
public class ImageUtil {

    private static final String LOG_TAG = "ImageUtil";

    /**
     * JPEG quality of intermediate pages, i.e. pages that a later image-processing step decodes
     * and encodes again (the scanner's JPEG quality when processing follows, and the quality of
     * processing steps other than the last one).
     */
    public static final int JPEG_QUALITY_LOW = 90;

    private final Context mContext;

    public ImageUtil(Context context) {
        mContext = context;
    }

    /**
     * Writes {@code src} turned clockwise by {@code rotate} degrees (0, 90, 180 or 270) to
     * {@code dest} as JPEG. Without rotation the file is copied unchanged.
     *
     * @return true on success; false when the image cannot be read, memory runs out or the file
     * cannot be written (a partly written {@code dest} is deleted).
     */
    public boolean AddSaveFile(File src, int rotate, File dest) {
        if (src == null || dest == null || !src.exists()) {
            EpLog.w(LOG_TAG, "AddSaveFile: no source file");
            return false;
        }
        int degrees = ((rotate % 360) + 360) % 360;
        if (degrees == 0) {
            try {
                Utils.copyFile(src, dest);
                return true;
            } catch (IOException e) {
                EpLog.w(LOG_TAG, "AddSaveFile: copy failed: " + e.getMessage());
                dest.delete();
                return false;
            }
        }

        Bitmap source = null;
        Bitmap rotated = null;
        try {
            source = BitmapFactory.decodeFile(src.getPath());
            if (source == null) {
                EpLog.w(LOG_TAG, "AddSaveFile: cannot decode " + src.getPath());
                return false;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            boolean written = Utils.writeBitmap(rotated, dest, CommonDefine.WriteBitmapQuality);
            if (!written) {
                dest.delete();
            }
            return written;
        } catch (OutOfMemoryError e) {
            EpLog.w(LOG_TAG, "AddSaveFile: out of memory");
            dest.delete();
            return false;
        } finally {
            if (rotated != null && rotated != source) {
                rotated.recycle();
            }
            if (source != null) {
                source.recycle();
            }
        }
    }
}
