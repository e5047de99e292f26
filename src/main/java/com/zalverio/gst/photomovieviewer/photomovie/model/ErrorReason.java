/*
 * Holds a Throwable and an extra string, both set once in the constructor and read only through
 * getters.
 */
package com.zalverio.gst.photomovieviewer.photomovie.model;

public class ErrorReason {
    private String mExtra;
    private Throwable mThrowable;

    public ErrorReason(Throwable throwable, String extra) {
        mThrowable = throwable;
        mExtra = extra;
    }

    public String getExtra() {
        return mExtra;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }
}
