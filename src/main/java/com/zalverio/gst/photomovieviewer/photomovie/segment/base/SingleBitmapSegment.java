/*
 * Base for segments built on one photo: it asks for a single photo and, once that photo's bitmap
 * is loaded, wraps it in a BitmapInfo that subclasses draw from. It also holds per-photo state set
 * from outside: a Context, the text overlays, whether text uses recording coordinates, a Ken Burns
 * switch that PhotoSource.setKenBurnOn sets for each photo, and an int stored by
 * setRandomNumberKenBurnEffect. Drawing is left to subclasses.
 */
package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo;

import java.util.ArrayList;

/**
 * Segment that shows one photo, with optional Ken Burns motion and text overlays.
 */
public abstract class SingleBitmapSegment extends GLMovieSegment {
    protected Context mContext;
    protected BitmapInfo mBitmapInfo;
    protected ArrayList<TextInfo> arrayTextInfo = new ArrayList<>();
    /**
     * When true, text is placed at TextInfo's transform* values (the recording size).
     */
    protected boolean isTransform;
    private boolean mKenburnsEnabled;
    private int mRandomNumberKenBurnEffect;

    public SingleBitmapSegment() {
    }

    public SingleBitmapSegment(int duration) {
        super(duration);
    }

    /**
     * Asks the movie for one photo; getPhoto reads it as the first entry.
     */
    @Override
    public int getRequiredPhotoNum() {
        return 1;
    }

    public PhotoData getPhoto() {
        // Returns null while no photo has been handed over, which makes onPrepare report not
        // ready.
        return mPhotos.isEmpty() ? null : mPhotos.get(0);
    }

    /**
     * Ready when the photo's bitmap has been loaded; the bitmap itself is loaded by PhotoData.
     */
    @Override
    protected boolean onPrepare() {
        PhotoData photo = getPhoto();
        Bitmap bitmap = photo == null ? null : photo.getBitmap();
        // A missing or recycled bitmap returns false, so prepare() leaves mDataPrepared false and
        // tries again on its next call.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        // A fresh BitmapInfo is built on each successful preparation, with srcShowRect covering
        // the whole bitmap.
        mBitmapInfo = new BitmapInfo(bitmap);
        return true;
    }

    @Override
    protected void onRelease() {
        // Only the reference is dropped; the next prepare() builds a new BitmapInfo from the
        // photo's bitmap.
        mBitmapInfo = null;
    }

    public BitmapInfo getBitmapInfo() {
        return mBitmapInfo;
    }

    public void setBitmapInfo(BitmapInfo bitmapInfo) {
        mBitmapInfo = bitmapInfo;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isKenburnsEnabled() {
        return mKenburnsEnabled;
    }

    public void setKenburnsEnabled(boolean kenburnsEnabled) {
        mKenburnsEnabled = kenburnsEnabled;
    }

    public int getRandomNumberKenBurnEffect() {
        return mRandomNumberKenBurnEffect;
    }

    public void setRandomNumberKenBurnEffect(int randomNumberKenBurnEffect) {
        mRandomNumberKenBurnEffect = randomNumberKenBurnEffect;
    }

    public ArrayList<TextInfo> getArrayTextInfo() {
        return arrayTextInfo;
    }

    /**
     * Kept by reference (shared with PhotoData); null becomes an empty list.
     */
    public void setArrayTextInfo(ArrayList<TextInfo> arrayTextInfo) {
        this.arrayTextInfo = arrayTextInfo != null ? arrayTextInfo : new ArrayList<>();
    }

    public boolean isTransform() {
        return isTransform;
    }

    public void setTransform(boolean transform) {
        isTransform = transform;
    }
}
