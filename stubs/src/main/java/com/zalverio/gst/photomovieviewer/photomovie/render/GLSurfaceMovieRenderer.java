// stand-in: no OpenGL rendering here. Keeps the renderer's API and state: the movie, the viewport,
// whether drawing is on, and which segment (and progress in it) the last frame would show. It
// never calls a segment's drawFrame, since that needs a GL context.
package com.zalverio.gst.photomovieviewer.photomovie.render;

import com.zalverio.gst.photomovieviewer.photomovie.PhotoMovie;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment;

public class GLSurfaceMovieRenderer {
    protected PhotoMovie<?> mPhotoMovie;
    private volatile boolean mEnableDraw = true;
    private boolean mReleased;
    private int mWidth;
    private int mHeight;
    private int mElapsedTime;
    private MovieSegment<?> mCurrentSegment;
    private float mCurrentProgress;

    /**
     * A new movie also switches drawing back on (callers switch it off while they swap movies).
     */
    public void setPhotoMovie(PhotoMovie<?> photoMovie) {
        mPhotoMovie = photoMovie;
        mReleased = false;
        mEnableDraw = true;
        mCurrentSegment = null;
        applyViewport();
    }

    public PhotoMovie<?> getPhotoMovie() {
        return mPhotoMovie;
    }

    public void enableDraw(boolean enableDraw) {
        mEnableDraw = enableDraw;
    }

    public boolean isEnableDraw() {
        return mEnableDraw;
    }

    public void setViewport(int width, int height) {
        mWidth = width;
        mHeight = height;
        applyViewport();
    }

    private void applyViewport() {
        if (mPhotoMovie == null || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        for (MovieSegment<?> segment : mPhotoMovie.getMovieSegments()) {
            segment.setViewport(0, 0, mWidth, mHeight);
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Works out the frame at elapsedTime (ms): the segment playing and its progress, and makes
     * that segment's data ready. Nothing is drawn.
     */
    public void drawMovieFrame(int elapsedTime) {
        if (!mEnableDraw || mReleased || mPhotoMovie == null) {
            return;
        }
        mElapsedTime = elapsedTime;
        MovieSegment<?> segment = mPhotoMovie.getSegmentAt(elapsedTime);
        if (segment != mCurrentSegment && segment != null) {
            segment.prepare();
        }
        mCurrentSegment = segment;
        mCurrentProgress = mPhotoMovie.getSegmentProgress(elapsedTime);
    }

    public int getElapsedTime() {
        return mElapsedTime;
    }

    public MovieSegment<?> getCurrentSegment() {
        return mCurrentSegment;
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        mReleased = true;
        mCurrentSegment = null;
    }
}
