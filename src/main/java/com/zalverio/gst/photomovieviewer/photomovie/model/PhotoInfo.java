package com.zalverio.gst.photomovieviewer.photomovie.model;

/*
 * A class to store detailed information about images.
 */
public class PhotoInfo {
    /**
     * Free-form description; null until assigned, since nothing here sets it.
     */
    public String description;
}
