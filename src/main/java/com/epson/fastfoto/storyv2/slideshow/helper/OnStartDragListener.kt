package com.epson.fastfoto.storyv2.slideshow.helper

import androidx.recyclerview.widget.RecyclerView
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData

/**
 * Listener for manual initiation of a drag.
 */
interface OnStartDragListener {
    /**
     * Invoked when a view starts being dragged
     * @param viewHolder View Holder
     */
    fun onStartDrag(viewHolder : RecyclerView.ViewHolder?)
    /**
     * Receives the photo list in its new order after a dragged item is dropped.
     */
    fun onDataSwapOnDrop(listDataDrag: List<PhotoData>)
}
