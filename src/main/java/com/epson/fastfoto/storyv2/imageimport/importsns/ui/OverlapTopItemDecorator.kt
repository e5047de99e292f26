package com.epson.fastfoto.storyv2.imageimport.importsns.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pushes the first item [offsetPx] pixels down, so the start of the list is not hidden under the
 * view that overlaps the list's top edge. Once scrolled, the items pass under it.
 */
class OverlapTopItemDecorator(private val offsetPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = offsetPx
        }
    }
}
