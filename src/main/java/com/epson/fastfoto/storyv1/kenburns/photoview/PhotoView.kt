package com.epson.fastfoto.storyv1.kenburns.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView the user can zoom with two fingers and pan with one. The photo is first fitted
 * into the view; the zoom and pan on top of that are kept by [attacher]. While the view is
 * disabled it ignores touches.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Null only while the ImageView superclass is still being constructed. */
    var attacher: PhotoViewAttacher? = null
        private set

    init {
        scaleType = ScaleType.MATRIX
        attacher = PhotoViewAttacher(this)
    }

    /** The current zoom factor, 1 for the fitted photo. */
    val scale: Float
        get() = attacher?.scale ?: 1f

    fun setOnMatrixChangeListener(listener: OnMatrixChangedListener?) {
        attacher?.onMatrixChangedListener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        attacher?.update()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new size means a new fit, and the zoom starts over.
        if (changed) {
            attacher?.update()
        }
    }
}
