package com.epson.fastfoto.photoselect.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels between the cells of the photo grid: half of it on every side of each
 * cell, so two neighbours together are [space] apart.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val half = space / 2
        // An odd space gives the extra pixel to the right and bottom sides.
        outRect.set(half, half, space - half, space - half)
    }
}
