package com.epson.fastfoto.base.ui.guideview.shape

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator

/**
 * A round highlight of the given radius around every anchor point. The radius grows from 0 to
 * [radius] as the animation value goes from 0 to 1.
 */
class Circle(private val radius: Float) : Shape {

    override val interpolator: TimeInterpolator? = DecelerateInterpolator(2f)

    override val duration: Long = 500L

    override fun draw(canvas: Canvas?, position: ArrayList<PointF>, number: Float, paint: Paint?) {
        if (canvas == null || paint == null) return
        for (point in position) {
            canvas.drawCircle(point.x, point.y, radius * number, paint)
        }
    }
}
