// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics v4 for Android,
// play-services-analytics), which is not served on Maven Central. Written from the app's callers
// (FastFotoApplication, MyUserSurveyInfo). It sends nothing anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Entry point of the analytics service: creates trackers and holds the app-wide opt-out.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private volatile boolean mAppOptOut = false;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * A tracker configured by an XML resource (R.xml.global_tracker); the configuration is not
     * read by this stand-in.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this);
    }

    /**
     * While opted out, trackers drop every hit.
     */
    public void setAppOptOut(boolean optOut) {
        mAppOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return mAppOptOut;
    }
}
