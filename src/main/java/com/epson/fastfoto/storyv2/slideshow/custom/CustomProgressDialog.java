package com.epson.fastfoto.storyv2.slideshow.custom;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.NumberFormat;

/**
 * A ProgressDialog whose numbers under the horizontal bar ("37/100" and "37%") can be switched
 * off, for work whose length is unknown or where only the bar should show.
 */
@SuppressWarnings("deprecation")
public class CustomProgressDialog extends ProgressDialog {

    private static final String NUMBER_FORMAT = "%1d/%2d";

    private boolean mShowNumberProgress = true;
    private int mProgressStyle = STYLE_SPINNER;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /** ProgressDialog takes the style but cannot report it; kept here for callers that read it. */
    @Override
    public void setProgressStyle(int style) {
        super.setProgressStyle(style);
        mProgressStyle = style;
    }

    public int getProgressStyle() {
        return mProgressStyle;
    }

    public boolean isShowNumberProgress() {
        return mShowNumberProgress;
    }

    /**
     * true shows the count and the percentage next to the bar, false hides both. Works before and
     * after the dialog is shown.
     */
    public void setShowNumberProgress(boolean show) {
        mShowNumberProgress = show;
        if (show) {
            setProgressNumberFormat(NUMBER_FORMAT);
            NumberFormat percent = NumberFormat.getPercentInstance();
            percent.setMaximumFractionDigits(0);
            setProgressPercentFormat(percent);
        } else {
            setProgressNumberFormat(null);
            setProgressPercentFormat(null);
        }
    }
}
