package com.zalverio.gst.photomovieviewer.photomovie.segment.base;

import android.graphics.RectF;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;

import java.util.ArrayList;
import java.util.List;

/**
 * One stretch of the movie timeline. A segment lasts getDuration() milliseconds and draws frames
 * for a progress running from 0 to 1 over that time. T is the canvas type it draws on.
 */
public abstract class MovieSegment<T> {
    protected int mDuration;
    /**
     * Photos handed to this segment by the movie, at most getRequiredPhotoNum() of them.
     */
    protected final List<PhotoData> mPhotos = new ArrayList<>();
    protected final RectF mViewportRect = new RectF();
    protected boolean mDataPrepared;
    private int mIndexPhoto = -1;

    public MovieSegment() {
    }

    public MovieSegment(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = Math.max(0, duration);
    }

    /**
     * Index of the photo (in the photo source) this segment belongs to; -1 when not set.
     */
    public int getIndexPhoto() {
        return mIndexPhoto;
    }

    public void setIndexPhoto(int indexPhoto) {
        mIndexPhoto = indexPhoto;
    }

    /**
     * How many photos of the photo source this segment consumes: 0 for transitions.
     */
    public int getRequiredPhotoNum() {
        return 0;
    }

    public void setPhotoData(List<PhotoData> photos) {
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
    }

    public List<PhotoData> getPhotoData() {
        return mPhotos;
    }

    public void setViewport(int left, int top, int right, int bottom) {
        mViewportRect.set(left, top, right, bottom);
    }

    public RectF getViewportRect() {
        return mViewportRect;
    }

    public boolean isDataPrepared() {
        return mDataPrepared;
    }

    /**
     * Makes the segment's data ready for drawing. Returns whether it is ready.
     */
    public boolean prepare() {
        if (!mDataPrepared && onPrepare()) {
            mDataPrepared = true;
            onDataPrepared();
        }
        return mDataPrepared;
    }

    /**
     * Loads what the segment needs; true when done. Segments without data are always ready.
     */
    protected boolean onPrepare() {
        return true;
    }

    /**
     * Drops loaded data; the segment stays usable and prepares again on the next prepare().
     */
    public void release() {
        mDataPrepared = false;
        onRelease();
    }

    protected void onRelease() {
    }

    protected abstract void onDataPrepared();

    public abstract void drawFrame(T canvas, float progress);
}
