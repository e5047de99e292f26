package com.zalverio.gst.photomovieviewer.photomovie.model;

import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a story in play order, plus the story-wide Ken Burns switch. The list is kept by
 * reference: callers add, remove and reorder photos in it directly.
 */
public class PhotoSource {
    private final List<PhotoData> mPhotoDataList;
    private boolean mKenBurnOn;

    public PhotoSource(List<PhotoData> photoDataList) {
        mPhotoDataList = photoDataList != null ? photoDataList : new ArrayList<>();
    }

    public List<PhotoData> getPhotoDataList() {
        return mPhotoDataList;
    }

    public PhotoData get(int index) {
        return mPhotoDataList.get(index);
    }

    public int size() {
        return mPhotoDataList.size();
    }

    public boolean isKenBurnOn() {
        return mKenBurnOn;
    }

    /**
     * Same as isKenBurnOn; lets Kotlin callers use the property name kenBurnOn.
     */
    public boolean getKenBurnOn() {
        return mKenBurnOn;
    }

    /**
     * Stores the switch and applies it to the single segment of every photo that has one.
     */
    public void setKenBurnOn(boolean kenBurnOn) {
        mKenBurnOn = kenBurnOn;
        for (PhotoData photoData : mPhotoDataList) {
            SingleBitmapSegment segment = photoData == null ? null : photoData.getSingleSegment();
            if (segment != null) {
                segment.setKenburnsEnabled(kenBurnOn);
            }
        }
    }

    @Override
    public String toString() {
        return "PhotoSource(size=" + mPhotoDataList.size() + ", kenBurnOn=" + mKenBurnOn + ")";
    }
}
