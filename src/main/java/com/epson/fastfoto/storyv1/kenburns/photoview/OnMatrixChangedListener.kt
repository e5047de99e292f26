package com.epson.fastfoto.storyv1.kenburns.photoview

import android.graphics.RectF

/** Told after every change of a [PhotoView]'s zoom or position. */
interface OnMatrixChangedListener {
    /**
     * [rect] is the part of the photo view now on screen, in the coordinates of the unzoomed
     * view: (0, 0, width, height) at scale 1, a smaller rect inside it when zoomed in.
     */
    fun onMatrixChanged(rect: RectF)
}
