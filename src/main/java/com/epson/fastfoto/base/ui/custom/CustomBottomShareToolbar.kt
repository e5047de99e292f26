/*
 * Builds a bottom toolbar that shares either images or a video, chosen once at inflation from the
 * type_share attribute. The init block reads the type, then initView inflates the layout and wires
 * the more button for that type; callers push content in through setListImage, setPathVideo and
 * setCountSelected. Each tap on the more button replaces any open BottomSheetShareDialog with a
 * new one built from the lists held at that moment.
 */
package com.epson.fastfoto.base.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.BottomToolbarShareActionBinding

class CustomBottomShareToolbar constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {
    private val TYPE_IMAGE = "image/*"
    private val TYPE_VIDEO = "video/mp4"
    /**
     * Stays 0 when attrs is null or the attribute is absent, so the toolbar defaults to image
     * sharing.
     */
    private var mShareType = 0
    private var mListImageShare: List<String>? = null
    private var mPathVideoShare: List<String>? = null
    private lateinit var binding: BottomToolbarShareActionBinding
    private var dialog: BottomSheetShareDialog? = null
    /**
     * Must be assigned before the more button is tapped, since each new dialog receives it with
     * !!.
     */
    var onDeleteBottomShare: BottomSheetShareDialog.OnClickDeleteListener? = null

    override fun onClick(v: View?) {
        // Only warns when the list for the current type is null or empty; with content present, or
        // for any other type value, nothing happens here.
        if (mShareType == 0) {
            if (mListImageShare == null || mListImageShare!!.isEmpty()) {
                Toast.makeText(
                    getContext().applicationContext,
                    getContext().getString(R.string.bottom_share_message_nothing_to_share),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (mShareType == 1) {
            if (mPathVideoShare == null || mPathVideoShare!!.isEmpty()) {
                Toast.makeText(
                    getContext().applicationContext,
                    getContext().getString(R.string.bottom_share_message_nothing_to_share),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    fun setCountSelected(count: Int) {
        binding.tvPhotoSelected.text =
            getContext().getString(R.string.bottom_share_count_photo_selected, count)
    }

    fun setVisiblePhotoSelectText(isVisible: Boolean) {
        if (isVisible) {
            binding.tvPhotoSelected.visibility = VISIBLE
        } else {
            binding.tvPhotoSelected.visibility = GONE
        }
    }

    /**
     * Does nothing when no dialog was opened or it is already closed; the reference is kept, so
     * isShowingDialog then returns false.
     */
    fun hideDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    fun isShowingDialog(): Boolean {
        return if (dialog != null) {
            dialog!!.isShowing
        } else {
            false
        }
    }

    /**
     * Stored by reference and read when the more button is tapped, so a new list affects only
     * dialogs opened afterwards.
     */
    fun setListImage(list: List<String>) {
        mListImageShare = list
    }

    fun setPathVideo(paths: List<String>) {
        mPathVideoShare = paths
    }

    private fun initView() {
        binding = BottomToolbarShareActionBinding
            .inflate(LayoutInflater.from(getContext()))
        addView(binding.getRoot())
        // 0 = image sharing, 1 = video sharing
        when (mShareType) {
            // Video mode hides the photo count; a share type other than 0 or 1 matches no branch,
            // so the more button gets no listener.
            1 -> {
                binding.tvPhotoSelected.visibility = GONE
                binding.btnMore.setOnClickListener {
                    // The previous sheet is dismissed before it is replaced, so only one stays on
                    // screen.
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                    dialog = BottomSheetShareDialog(
                        getContext(),
                        TYPE_VIDEO,
                        mListImageShare,
                        mPathVideoShare,
                        mShareType
                    )
                    dialog!!.setOnClickDeleteButton(onDeleteBottomShare!!)
                    // Clears the default dialog window background so only the sheet's own layout
                    // is drawn.
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog?.show()
                }
            }
            0 -> {
                // Runs during construction before any setListImage call, so the count reads 0
                // until setCountSelected updates it.
                binding.tvPhotoSelected.text = getContext()
                    .getString(R.string.bottom_share_count_photo_selected, mListImageShare?.size?: 0)
                binding.btnMore.setOnClickListener {
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                    dialog = BottomSheetShareDialog(
                        getContext(),
                        TYPE_IMAGE,
                        mListImageShare,
                        mPathVideoShare,
                        mShareType
                    )
                    dialog!!.setOnClickDeleteButton(onDeleteBottomShare!!)
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog?.show()
                }
            }
        }
    }

    /**
     * Runs after the property initializers above, so the type read here is not reset to 0;
     * initView must come last because it branches on mShareType.
     */
    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomBottomShareToolbar,
                0,
                0
            )
            if (attributes.hasValue(R.styleable.CustomBottomShareToolbar_type_share)) {
                mShareType = attributes.getInt(
                    R.styleable.CustomBottomShareToolbar_type_share,
                    0
                )
            }
            attributes.recycle()
        }
        initView()
    }
}
