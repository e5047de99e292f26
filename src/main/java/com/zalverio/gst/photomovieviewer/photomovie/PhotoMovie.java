package com.zalverio.gst.photomovieviewer.photomovie;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.TransitionSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie: segments played one after another. The movie lasts the sum of the segment durations.
 * Building it hands each segment its photos from the photo source in order (a segment takes
 * getRequiredPhotoNum() photos) and links each transition to the photo segments around it.
 */
public class PhotoMovie<T> {
    private final PhotoSource mPhotoSource;
    private final List<MovieSegment<T>> mMovieSegments = new ArrayList<>();

    public PhotoMovie(PhotoSource photoSource, List<? extends MovieSegment<T>> movieSegments) {
        mPhotoSource = photoSource;
        if (movieSegments != null) {
            for (MovieSegment<T> segment : movieSegments) {
                if (segment != null) {
                    mMovieSegments.add(segment);
                }
            }
        }
        allocatePhotos();
        linkTransitions();
    }

    private void allocatePhotos() {
        List<PhotoData> photos = mPhotoSource == null ? null : mPhotoSource.getPhotoDataList();
        int next = 0;
        for (MovieSegment<T> segment : mMovieSegments) {
            int required = segment.getRequiredPhotoNum();
            if (required <= 0 || photos == null) {
                continue;
            }
            List<PhotoData> part = new ArrayList<>();
            for (int i = 0; i < required && next < photos.size(); i++, next++) {
                part.add(photos.get(next));
            }
            segment.setPhotoData(part);
            if (!part.isEmpty() && segment.getIndexPhoto() < 0) {
                segment.setIndexPhoto(next - part.size());
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void linkTransitions() {
        for (int i = 0; i < mMovieSegments.size(); i++) {
            MovieSegment<T> segment = mMovieSegments.get(i);
            if (segment instanceof TransitionSegment) {
                TransitionSegment transition = (TransitionSegment) segment;
                MovieSegment<T> pre = i > 0 ? mMovieSegments.get(i - 1) : null;
                MovieSegment<T> next = i + 1 < mMovieSegments.size() ? mMovieSegments.get(i + 1) : null;
                transition.setPreSegment(pre instanceof SingleBitmapSegment ? (SingleBitmapSegment) pre : null);
                transition.setNextSegment(next instanceof SingleBitmapSegment ? (SingleBitmapSegment) next : null);
            }
        }
    }

    public PhotoSource getPhotoSource() {
        return mPhotoSource;
    }

    public List<MovieSegment<T>> getMovieSegments() {
        return mMovieSegments;
    }

    /**
     * Total length in milliseconds.
     */
    public int getDuration() {
        int duration = 0;
        for (MovieSegment<T> segment : mMovieSegments) {
            duration += segment.getDuration();
        }
        return duration;
    }

    /**
     * Start time of the segment at index, in milliseconds.
     */
    public int getSegmentStartTime(int index) {
        int time = 0;
        for (int i = 0; i < index && i < mMovieSegments.size(); i++) {
            time += mMovieSegments.get(i).getDuration();
        }
        return time;
    }

    /**
     * Index of the segment playing at elapsedTime: the segment whose range [start, start +
     * duration) holds it, skipping zero-length segments. Times at or after the end give the last
     * segment; -1 when the movie has no segment.
     */
    public int getSegmentIndexAt(int elapsedTime) {
        int start = 0;
        int last = -1;
        for (int i = 0; i < mMovieSegments.size(); i++) {
            int duration = mMovieSegments.get(i).getDuration();
            if (duration <= 0) {
                continue;
            }
            last = i;
            if (elapsedTime < start + duration) {
                return i;
            }
            start += duration;
        }
        return last;
    }

    /**
     * Progress (0 to 1) within the segment playing at elapsedTime.
     */
    public float getSegmentProgress(int elapsedTime) {
        int index = getSegmentIndexAt(elapsedTime);
        if (index < 0) {
            return 0f;
        }
        int duration = mMovieSegments.get(index).getDuration();
        float progress = (elapsedTime - getSegmentStartTime(index)) / (float) duration;
        return Math.max(0f, Math.min(1f, progress));
    }

    public MovieSegment<T> getSegmentAt(int elapsedTime) {
        int index = getSegmentIndexAt(elapsedTime);
        return index < 0 ? null : mMovieSegments.get(index);
    }

    /**
     * Frees the segments' loaded data. The segments stay owned by their PhotoData and can be put
     * into a new movie.
     */
    public void release() {
        for (MovieSegment<T> segment : mMovieSegments) {
            segment.release();
        }
    }
}
