/*
 * Provides a reusable toolbar view. It inflates its layout into itself, lets callers set the
 * title, button visibility, colors and handlers, and routes taps on the back, edit and done
 * buttons to those handlers. Because the binding is created during construction, every setter can
 * be called once the view exists. One shared timestamp stops rapid repeated taps across all three
 * buttons.
 */
package com.epson.fastfoto.base.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.AppToolBarBinding
import com.epson.fastfoto.utils.CommonUtil

class ToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: AppToolBarBinding
    /**
     * Holds the elapsedRealtime in milliseconds of the last accepted click. It starts at 0 so the
     * first click always passes, and it is shared by all three buttons.
     */
    var lastClickTime = 0L
    private var onBackClick: (() -> Unit)? = null
    private var onEditClick: (() -> Unit)? = null
    private var onDoneClick: (() -> Unit)? = null
    private var onAutoRenewClick: (() -> Unit)? = null
    private var onAddClick: (() -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot true adds the inflated layout as a child of this FrameLayout. This must run
        // before any setter, because binding is lateinit.
        binding = AppToolBarBinding.inflate(LayoutInflater.from(context), this, true)
        // All three buttons share this listener, and onClick tells them apart by comparing the
        // clicked view.
        binding.btnBack.setOnClickListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.tvDone.setOnClickListener(this)
    }

    fun setDisplayBackBtn(display: Boolean) {
        if (display) {
            binding.btnBack.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's layout space, whereas GONE would remove it.
            binding.btnBack.visibility = View.INVISIBLE
        }
    }

    fun setDisableToolbar(isDisable: Boolean) {
        if (isDisable) {
            binding.disableLayout.visibility = View.VISIBLE
        } else {
            binding.disableLayout.visibility = View.GONE
        }
    }

    /**
     * The default empty lambda means calling this with no argument installs a no-op. Unlike the
     * other setters, it does not accept null.
     */
    fun setOnBackBtnClick(onClick: (() -> Unit) = {}) {
        onBackClick = onClick
    }

    fun setOnClickBtnDone(onClick: (() -> Unit)?) {
        onDoneClick = onClick
    }

    fun setOnClickButtonAdd(onClick: (() -> Unit)?) {
        onAddClick = onClick
    }

    fun setOnClickButtonRenew(onClick: (() -> Unit)?) {
        onAutoRenewClick = onClick
    }

    fun setDisplayToolBar(display: Boolean) {
        if (display) {
            binding.toolBarLayout.visibility = View.VISIBLE
        } else {
            binding.toolBarLayout.visibility = View.GONE
        }
    }

    /**
     * Both branches reload the ic_back drawable, so an icon set by setIconButtonBack is replaced.
     * SRC_IN makes the icon take the tint color in place of its own colors.
     */
    fun setToolbarDarkMode(isEnable: Boolean) {
        if (isEnable) {
            binding.toolBarLayout.setBackgroundColor(CommonUtil.getColorFrom(context, R.color.main_top_bar_background_color))
            binding.tvTitle.setTextColor(CommonUtil.getColorFrom(context, R.color.main_light_gray_color))
            binding.btnBack.setImageDrawable(context.getDrawable(R.drawable.ic_back))
            binding.btnBack.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.main_light_gray_color
                ), PorterDuff.Mode.SRC_IN
            )
            binding.tvDone.setTextColor(Color.WHITE)
            binding.tvEdit.setTextColor(Color.WHITE)
        } else {
            binding.btnBack.setImageDrawable(context.getDrawable(R.drawable.ic_back))
            binding.btnBack.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.gray_abbey
                ), PorterDuff.Mode.SRC_IN
            )
            binding.toolBarLayout.setBackgroundColor(Color.TRANSPARENT)
            CommonUtil.setTextColorFrom(context, binding.tvTitle, R.color.screen_title_gray_color)
            binding.tvDone.setTextColor(CommonUtil.getColorFrom(context, R.color.top_bar_white_mode_done_button_text_color))
            binding.tvEdit.setTextColor(CommonUtil.getColorFrom(context, R.color.top_bar_white_mode_done_button_text_color))
        }
    }

    fun setDisplayDoneBtn(title: String?, display: Boolean) {
        if (display) {
            // A null title is shown as empty text.
            binding.tvDone.text = title ?: ""
            binding.tvDone.visibility = View.VISIBLE
        } else {
            binding.tvDone.visibility = View.INVISIBLE
        }
    }

    fun setDisplayEditBtn(title: String?, display: Boolean, onClick: (() -> Unit)?) {
        // The handler is stored even when the button is hidden, and passing null clears it.
        onEditClick = onClick
        if (display) {
            binding.tvEdit.text = title ?: ""
            binding.tvEdit.visibility = View.VISIBLE
        } else {
            binding.tvEdit.visibility = View.INVISIBLE
        }
    }

    fun setDisplayExpandView(display: Boolean) {
        if (display) {
            binding.expandView.visibility = View.VISIBLE
        } else {
            binding.expandView.visibility = View.GONE
        }
    }

    fun setTitle(resId: Int) {
        binding.tvTitle.setText(resId)
        setTitleBold()
    }

    fun setTitle(string: String?) {
        binding.tvTitle.text = string
        // The selected state is set only in this overload, not in setTitle(resId).
        binding.tvTitle.isSelected = true
        setTitleBold()
    }

    fun getTitle(): String {
       return binding.tvTitle.text.toString()
    }

    fun setIconButtonBack(icHamburgerBlack: Int) {
        binding.btnBack.setImageResource(icHamburgerBlack)
    }

    /**
     * Rebuilds the current title as a SpannableString with a bold span over its full length. Each
     * setTitle calls it, so new text is always bold. With empty text the span covers 0 to 0.
     */
    private fun setTitleBold() {
        val spannable = SpannableString(binding.tvTitle.text)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            binding.tvTitle.text.toString().length,
            0
        )
        binding.tvTitle.text = spannable
    }

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 200 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
            // Example: lastClickTime is 1000 and a tap arrives at 1150. The gap is 150 ms, which
            // is under 200, so the tap is dropped and lastClickTime stays 1000. A tap at 1200 is
            // then accepted.
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        // The when branches compare v with the bound views. A view that matches none of them does
        // nothing, but it still updates lastClickTime.
        when (v) {
            binding.btnBack -> {
                onBackClick?.invoke()
            }

            binding.tvEdit -> {
                onEditClick?.invoke()
            }

            binding.tvDone -> {
                onDoneClick?.invoke()
            }
        }
    }
}
