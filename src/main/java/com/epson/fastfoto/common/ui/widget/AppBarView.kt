/*
 * A custom app bar with a title and two icon views, set up from XML attributes once during
 * construction. Both constructors go through init, which binds the layout before reading
 * attributes, so binding is ready for the public setters. Later calls replace the title, icons or
 * click handlers directly on the bound views.
 */
package com.epson.fastfoto.common.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.LayoutAppBarBinding
import com.epson.fastfoto.utils.extension.bind
import com.epson.fastfoto.utils.extension.resize

class AppBarView : FrameLayout {

    private lateinit var binding: LayoutAppBarBinding

    /**
     * Only constructors that take attributes exist, so the view is built by XML inflation, and
     * defStyleAttr defaults to 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet, defStyleAttr: Int) {
        // This must run first, because every later step and every setter reads the lateinit
        // binding.
        binding = bind(R.layout.layout_app_bar)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AppBarView, defStyleAttr, 0)
        // Indices into R.styleable.AppBarView
        val title = typedArray.getString(5)
        val iconLeft = typedArray.getDrawable(0)
        val iconRight = typedArray.getDrawable(2)
        // Here and below, -1 means the attribute was not set. This one color tints both icons.
        val colorRight = typedArray.getColor(4, -1)
        val sizeLeft = typedArray.getDimensionPixelSize(1, -1)
        val sizeRight = typedArray.getDimensionPixelSize(3, -1)

        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        }

        // Resizing happens even without a left drawable, so a size alone still changes the empty
        // icon view.
        if (sizeLeft != -1) {
            binding.icLeft.resize(sizeLeft, sizeLeft)
        }

        iconLeft?.let {
            binding.icLeft.setImageDrawable(it)
            if (colorRight != -1) {
                binding.icLeft.setColorFilter(colorRight)
            }
        }

        if (sizeRight != -1) {
            binding.icRight.resize(sizeRight, sizeRight)
        }

        iconRight?.let {
            binding.icRight.setImageDrawable(iconRight)
            if (colorRight != -1) {
                binding.icRight.setColorFilter(colorRight)
            }
        }

        // The array is returned to the system after all reads, so no attribute can be read after
        // this point.
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.isSelected = true
    }

    fun setTitle(resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setIconLeft(resId: Int) {
        binding.icLeft.setImageResource(resId)
    }

    fun setIconRight(resId: Int) {
        binding.icRight.setImageResource(resId)
    }

    fun setOnClickBtnLeftListener(onClick: (View) -> Unit) {
        binding.icLeft.setOnClickListener { onClick(it) }
    }

    fun setOnClickBtnRightListener(onClick: (View) -> Unit) {
        binding.icRight.setOnClickListener { onClick(it) }
    }
}
