package com.epson.fastfoto.base.ui.guideview.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * A highlight shape; one draw call receives every anchor point, so a single shape marks several
 * views.
 */
interface Shape {
    /**
     * get the animator interpolator
     */
    val interpolator: TimeInterpolator?

    /**
     * get the animation duration
     */
    val duration: Long

    /**
     * draw shape according to number.
     * @param canvas draw canvas
     * @param position the shape center point position
     * @param number current number
     * @param paint the brush paint
     */
    fun draw(canvas: Canvas?, position: ArrayList<PointF>, number: Float, paint: Paint?)
}
