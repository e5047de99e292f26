/*
 * Static geometry helpers that change their arguments in place. rotatePoint and rotateRect apply
 * the standard 2D rotation about a given center, and scaleRect grows or shrinks a RectF about its
 * own center. Angles are in degrees, and with Android's downward y axis a positive angle turns
 * clockwise on screen.
 */
package com.epson.fastfoto.storyv2.text.addtext.stickerview

import android.graphics.Point
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.sin

class RectUtil {
    companion object {

        /**
         * Results are truncated toward zero by toInt. For example, rotating (10,0) about (0,0) by
         * 90 gives sin 1 and cos 0, so p becomes (0,10).
         */
        fun rotatePoint(
            p: Point,
            center_x: Float,
            center_y: Float,
            rotateAngle: Float
        ) {
            val sin: Float = sin(Math.toRadians(rotateAngle.toDouble())).toFloat()
            val cos: Float = cos(Math.toRadians(rotateAngle.toDouble())).toFloat()
            p.set(
                (cos * (p.x - center_x) - sin * (p.y - center_y) + center_x)
                    .toInt(),
                (sin * (p.x - center_x) + cos * (p.y - center_y) + center_y)
                    .toInt()
            )
        }

        /**
         * The center stays fixed: a width of 100 at scale 1.5 gives dw 25, so left moves 25 out
         * and right moves 25 out, while a scale below 1 shrinks the rect.
         */
        fun scaleRect(rect: RectF, scale: Float) {
            val w = rect.width()
            val h = rect.height()
            val scaleWidth = scale * w
            val scaleHeight = scale * h
            val dw = (scaleWidth - w) / 2
            val dh = (scaleHeight - h) / 2
            rect.left -= dw
            rect.right += dw
            rect.top -= dh
            rect.bottom += dh
        }

        /**
         * Only the rect's center is rotated about (center_x, center_y), and the rect is offset to
         * that new center, so its size and axis alignment stay the same.
         */
        fun rotateRect(
            rect: RectF, center_x: Float, center_y: Float,
            rotateAngle: Float
        ) {
            val rectCenterX: Float = rect.centerX()
            val rectCenterY: Float = rect.centerY()
            val sin: Float = sin(Math.toRadians(rotateAngle.toDouble())).toFloat()
            val cos: Float = cos(Math.toRadians(rotateAngle.toDouble())).toFloat()
            val new_rectCenterX = cos * (rectCenterX - center_x) - sin * (rectCenterY - center_y) + center_x
            val new_rectCenterY = sin * (rectCenterX - center_x) + cos * (rectCenterY - center_y) + center_y
            rect.offset(new_rectCenterX - rectCenterX, new_rectCenterY - rectCenterY)
        }
    }
}
