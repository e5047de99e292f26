/*
 * Turns per-slide photo data into narration time windows on the photomovie timeline, then answers
 * lookups against that list. The player takes the built list with a timeline position: one lookup
 * finds the window covering the position, and the other finds the next window start after it,
 * which is used to schedule the next narration.
 */
package com.zalverio.gst.photomovieviewer.photomovie.narration;

import android.text.TextUtils;

import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData;

import java.util.ArrayList;
import java.util.List;

public class NarrationHelper {
    public final static String TAG = NarrationHelper.class.getSimpleName();

    private static final int DELAYED_TIME = 1;

    private NarrationHelper() {
    }

    public static List<NarrationInfo> buildNarrationInfoListFromPhotoData(List<PhotoData> photoDataList) {
        List<NarrationInfo> narrationInfoList = new ArrayList<>();
        if (photoDataList == null || photoDataList.isEmpty()) {
            return narrationInfoList;
        }

        // Each slide's boundary advances by its duration, plus its transition duration for every
        // slide but the first. A narration starts at the boundary reached before its own slide is
        // added. Example: durations 3000 and 4000, with a 500 transition on the second slide, give
        // narration starts 0 and 3000, and a third slide would begin at 7500. Slides without a
        // narration path still advance the boundary.
        boolean isFirstSlide = true;
        int prevSlideBoundary = 0;
        for (PhotoData photoData : photoDataList) {
            String narrationPath = photoData.getNarrationPath();
            if (!TextUtils.isEmpty(narrationPath)) {
                int narrationDuration = photoData.getNarrationDuration();
                int startTime = prevSlideBoundary;
                int endTime = prevSlideBoundary + narrationDuration;

                narrationInfoList.add(new NarrationInfo(narrationPath, startTime, endTime, narrationDuration, 0));
            }

            if (isFirstSlide) {
                isFirstSlide = false;
            } else {
                prevSlideBoundary += photoData.getTransitionDuration();
            }
            prevSlideBoundary += photoData.getDuration();
        }

        return narrationInfoList;
    }

    public static NarrationInfo getNarrationAtPosition(List<NarrationInfo> narrationInfoList, int position) {
        if (narrationInfoList == null || narrationInfoList.isEmpty()) {
            return null;
        }

        for (NarrationInfo narrationInfo : narrationInfoList) {
            // Windows are half-open, so a position equal to endTime is not covered; the first
            // match in list order wins.
            if (narrationInfo.startTime <= position && position < narrationInfo.endTime) {
                return narrationInfo;
            }
        }

        return null;
    }

    /**
     * Returns the start time of the first narration in the list that starts after the given
     * position, or 0 if there is none.
     */
    public static int findNextNarrationPosition(List<NarrationInfo> narrationInfoList, int position) {
        int nextPosition = Integer.MAX_VALUE;
        if (narrationInfoList == null || narrationInfoList.isEmpty()) {
            return 0;
        }

        for (NarrationInfo narrationInfo : narrationInfoList) {
            // Because of the break, this returns the first entry in list order that starts after
            // position, not the earliest such start. With starts 0, 3000, 7500 and position 1000
            // it returns 3000.
            if (narrationInfo.startTime > position && narrationInfo.startTime < nextPosition) {
                nextPosition = narrationInfo.startTime;
                break;
            }
        }

        if (nextPosition == Integer.MAX_VALUE) {
            nextPosition = 0;
        }

        return nextPosition;
    }
}
