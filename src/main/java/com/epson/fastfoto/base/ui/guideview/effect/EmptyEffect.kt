package com.epson.fastfoto.base.ui.guideview.effect

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** The default effect: the highlight shape alone, nothing drawn around it. */
class EmptyEffect : Effect {
    override fun draw(canvas: Canvas?, position: ArrayList<PointF>, number: Float, paint: Paint?) {
        // nothing to draw
    }
}
