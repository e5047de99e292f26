package com.zalverio.gst.photomovieviewer.photomovie;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource;
import com.zalverio.gst.photomovieviewer.photomovie.opengl.GLESCanvas;
import com.zalverio.gst.photomovieviewer.photomovie.segment.GradientTransferSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeTransferSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleTransSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.TransferSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds PhotoMovies from a photo source. Each photo plays its single segment; from the second
 * photo on, the photo's transfer segment plays just before it.
 */
public final class PhotoMovieFactory {
    private PhotoMovieFactory() {
    }

    /**
     * Makes a movie of the given segments, after bringing each photo's single segment in line with
     * the photo's settings (duration, Ken Burns effect and switch, text, transform flag). A null
     * segment list is built from the photo source with buildSegments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static PhotoMovie<GLESCanvas> generateTransPhotoMovie(List<? extends MovieSegment> segments,
                                                                 PhotoSource photoSource) {
        if (segments == null) {
            segments = buildSegments(photoSource);
        }
        applyPhotoSettings(photoSource);
        return new PhotoMovie<GLESCanvas>(photoSource, (List) segments);
    }

    public static PhotoMovie<GLESCanvas> generatePhotoMovie(PhotoSource photoSource) {
        return generateTransPhotoMovie(buildSegments(photoSource), photoSource);
    }

    /**
     * Segments in play order: single0, transfer1, single1, transfer2, single2, ... A photo without
     * a single segment gets a FitCenterScaleTransSegment of its duration; one without a transfer
     * segment gets the segment of its transition type.
     */
    public static List<MovieSegment<GLESCanvas>> buildSegments(PhotoSource photoSource) {
        List<MovieSegment<GLESCanvas>> segments = new ArrayList<>();
        if (photoSource == null) {
            return segments;
        }
        List<PhotoData> photos = photoSource.getPhotoDataList();
        for (int i = 0; i < photos.size(); i++) {
            PhotoData photoData = photos.get(i);
            if (photoData.getSingleSegment() == null) {
                int duration = photoData.getDuration() > 0 ? photoData.getDuration() : PhotoData.DEFAULT_DURATION;
                photoData.setSingleSegment(new FitCenterScaleTransSegment(duration, 1f, 1f));
            }
            if (photoData.getTransferSegment() == null) {
                photoData.setTransferSegment(createTransferSegment(photoData.getTransitionEffectType(),
                        photoData.getTransitionDuration()));
            }
            if (i > 0) {
                segments.add((MovieSegment<GLESCanvas>) photoData.getTransferSegment());
            }
            segments.add(photoData.getSingleSegment());
        }
        return segments;
    }

    /**
     * NONE is a zero-length cut, FADE fades through 30% alpha, every other type dissolves.
     */
    public static MovieSegment<GLESCanvas> createTransferSegment(PhotoData.TransitionEffectType type, int duration) {
        if (type == PhotoData.TransitionEffectType.NONE) {
            return new TransferSegment(0, 0f, 0f, 0f, 0f);
        }
        if (type == PhotoData.TransitionEffectType.FADE) {
            return new FadeTransferSegment(duration, 1f, 0.3f, 0.3f, 1f);
        }
        return new GradientTransferSegment(duration, 1f, 1f, 1f, 1f);
    }

    /**
     * Copies each photo's settings onto its single segment. Ken Burns is switched on for every
     * photo when the source has it on; otherwise the segment keeps its own setting.
     */
    public static void applyPhotoSettings(PhotoSource photoSource) {
        if (photoSource == null) {
            return;
        }
        for (PhotoData photoData : photoSource.getPhotoDataList()) {
            SingleBitmapSegment segment = photoData == null ? null : photoData.getSingleSegment();
            if (segment == null) {
                continue;
            }
            if (photoData.getDuration() > 0) {
                segment.setDuration(photoData.getDuration());
            }
            segment.setRandomNumberKenBurnEffect(photoData.getRandomKenBurnEffect());
            if (photoSource.isKenBurnOn()) {
                segment.setKenburnsEnabled(true);
            }
            segment.setArrayTextInfo(photoData.getArrayTextInfo());
            segment.setTransform(photoData.isTransform());
        }
    }
}
