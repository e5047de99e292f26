package com.epson.fastfoto.base.ui.guideview.effect

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * Extra decoration drawn around a target's highlight after its shape, for example a ripple. It
 * gets the same anchor points and animation value as the shape.
 */
interface Effect {
    fun draw(canvas: Canvas?, position: ArrayList<PointF>, number: Float, paint: Paint?)
}
