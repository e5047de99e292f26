package com.epson.fastfoto.base.ui.guideview.shape

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A spotlight overlay laid over the whole activity window. It dims the screen, cuts each target's
 * shape out of the dimmed layer at the target's anchor points and shows the target's overlay view.
 * A tap moves on to the next target; after the last one the guide removes itself.
 */
@SuppressLint("ViewConstructor")
class Guide(private val activity: Activity, private val targets: List<Target>) :
    FrameLayout(activity) {

    private val dimPaint = Paint().apply { color = Color.argb(0xB3, 0, 0, 0) }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var index = -1
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        setWillNotDraw(false)
        // Drawing with CLEAR needs its own layer, or the cut-out would reach the activity below.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showNext()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun showNext() {
        current()?.let { target ->
            target.overlay?.let { removeView(it) }
            target.listener?.onEnded(target)
        }
        index++
        val target = current()
        if (target == null) {
            (parent as? ViewGroup)?.removeView(this)
            return
        }
        target.overlay?.let { addView(it) }
        target.listener?.onStarted(target)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(target.shape.duration)
            interpolator = target.shape.interpolator
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun current(): Target? = targets.getOrNull(index)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        val target = current() ?: return
        // Anchors are window coordinates; this view fills the window's content frame.
        val location = IntArray(2)
        getLocationInWindow(location)
        canvas.save()
        canvas.translate(-location[0].toFloat(), -location[1].toFloat())
        target.shape.draw(canvas, target.anchor, progress, clearPaint)
        target.effect.draw(canvas, target.anchor, progress, dimPaint)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showNext()
        }
        return true
    }

    /** Lays the guide over the activity and shows the first target. */
    fun show() {
        val root = activity.window.decorView as ViewGroup
        if (parent == null && targets.isNotEmpty()) {
            root.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
}
