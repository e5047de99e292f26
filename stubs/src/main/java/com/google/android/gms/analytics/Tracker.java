// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics v4 for Android), which
// is not served on Maven Central. Written from the app's callers (FastFotoApplication, Analytics).
// It sends nothing anywhere: each hit it is handed is printed.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Receives hits built with {@link HitBuilders}; this stand-in prints them and transmits nothing.
 */
public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mFields = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        mAnalytics = analytics;
    }

    public void set(String key, String value) {
        synchronized (mFields) {
            mFields.put(key, value);
        }
    }

    public String get(String key) {
        synchronized (mFields) {
            return mFields.get(key);
        }
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : "0");
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Nothing is transmitted: the hit is printed, unless the app opted out.
     */
    public void send(Map<String, String> params) {
        if (!mAnalytics.getAppOptOut()) {
            System.out.println("Analytics hit: " + new TreeMap<>(params));
        }
    }

}
