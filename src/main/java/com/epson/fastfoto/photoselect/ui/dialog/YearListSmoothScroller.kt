package com.epson.fastfoto.photoselect.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

// Smooth scroller that aligns the target item with the top of the list
internal class YearListSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    /**
     * Applies even to a row already on screen, so it still moves up.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
