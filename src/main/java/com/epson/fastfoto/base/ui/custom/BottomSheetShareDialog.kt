/*
 * Shows a bottom sheet of share targets and sends the given image or video paths to the target the
 * user taps. onCreate fills a fixed list of ShareItem entries, hands it to a horizontal
 * ShareAdapter, and routes each tap by shareType: 0 for the image list, 1 for the video list, with
 * the mail entry handled by its email flag. After a share the sheet dismisses itself, but the
 * early-return warnings keep it open. The delete button forwards to a listener registered through
 * setOnClickDeleteButton; without one it does nothing.
 */
package com.epson.fastfoto.base.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.BottomSheetDialogShareBinding
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.extension.showSnackBarView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

class BottomSheetShareDialog(
    context: Context,
    private val intentType: String,
    private val listImagePath: List<String>?,
    private val videoPath: List<String>?,
    private val shareType: Int
) : BottomSheetDialog(context, R.style.DialogTransparent) {
    /**
     * Stays null until setOnClickDeleteButton runs; the delete button reads it on each click, so
     * registering after the sheet is shown still works.
     */
    private var mListener: OnClickDeleteListener? = null
    /**
     * initShareItem appends to this list and nothing clears it, so it holds seven entries after
     * one onCreate.
     */
    private val mListShareItem = ArrayList<ShareItem>()
    private lateinit var binding: BottomSheetDialogShareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = BottomSheetDialogShareBinding.inflate(layoutInflater)
        initShareItem()
        val adapter = ShareAdapter(mListShareItem)
        binding.rvShareItem.adapter = adapter
        binding.rvShareItem.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setContentView(binding.root)

        adapter.setOnClickItemShareListener(object : ShareAdapter.OnClickItemShareListener {
            override fun onClick(v: View, packageName: String, isEmail: Boolean) {
                // shareType 0 shares images, 1 shares a video
                when (shareType) {
                    0 -> {
                        // The email path is chosen whenever isEmail is set, before any check on
                        // the target package.
                        if (isEmail) {
                            // A null image list skips the email share with no message, yet the
                            // sheet still dismisses below.
                            listImagePath?.let { FileUtils.shareToEmail(context, it, intentType) }
                        } else {
                            // Null and empty both count as nothing to share: a toast appears and
                            // the return leaves the sheet open.
                            if (listImagePath.isNullOrEmpty()) {
                                CommonUtil.showToast(
                                    context.applicationContext,
                                    context.getString(R.string.bottom_share_message_nothing_to_share)
                                )
                                return
                            } else if (listImagePath.size == 1) {
                                // Exactly one path goes through shareSingle with the target
                                // package; two or more go to shareMultipleImage below.
                                FileUtils.shareSingle(
                                    context.applicationContext, packageName, listImagePath, intentType
                                )
                            } else {
                                // Multiple images sent to the Instagram package are refused with a
                                // snackbar on the sheet, and the return keeps the sheet open so
                                // the user can pick another target.
                                if (packageName == "com.instagram.android") {
                                    showSnackBarView(
                                        binding.root,
                                        context.getString(R.string.bottom_share_message_instagram),
                                        Snackbar.LENGTH_SHORT
                                    )
                                    return
                                }
                                FileUtils.shareMultipleImage(context, packageName, listImagePath, intentType)
                            }
                        }
                    }

                    1 -> {
                        // Only null is checked here, not emptiness; an empty video list is passed
                        // on as it is.
                        videoPath?.let {
                            if (isEmail) {
                                FileUtils.shareToEmail(
                                    context,
                                    it,
                                    intentType
                                )
                            } else {
                                FileUtils.shareSingle(
                                    context,
                                    packageName,
                                    it,
                                    intentType
                                )
                            }
                        } ?: run {
                            // Unlike the image branch, this toast does not return, so the sheet
                            // still dismisses after showing it.
                            CommonUtil.showToast(
                                context.applicationContext,
                                context.getString(R.string.bottom_share_message_nothing_to_share)
                            )
                        }
                    }
                }
                // Reached after every completed share, and also for any shareType other than 0 or
                // 1, which shares nothing and just closes the sheet.
                dismiss()
            }
        })

        // Tapping delete does not dismiss the sheet itself; closing it is left to the listener.
        binding.btnDeletePhoto.setOnClickListener { mListener?.onDeleteItemClick() }
        binding.btnCancel.setOnClickListener { dismiss() }
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds the targets in a fixed order; each app entry carries its package name and false, while
     * the mail entry has an empty package name and true as its email flag.
     */
    private fun initShareItem() {
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.bottom_share_facebook),
                R.drawable.export_image_facebook,
                "com.facebook.katana",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.instagram),
                R.drawable.export_image_instagram,
                "com.instagram.android",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.drop_box),
                R.drawable.export_image_dropbox,
                "com.dropbox.android",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.google_photo),
                R.drawable.export_image_googlephoto,
                "com.google.android.apps.photos",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.google_drive),
                R.drawable.export_image_googledrive,
                "com.google.android.apps.docs",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.smugmug),
                R.drawable.export_image_smugmug,
                "com.snapwood.smugfolio",
                false
            )
        )
        mListShareItem.add(
            ShareItem(
                context.getString(R.string.bottom_share_mail),
                R.drawable.export_image_email,
                "",
                true
            )
        )
    }

    /**
     * The caller implements this to handle the delete button; the dialog only forwards the tap.
     */
    interface OnClickDeleteListener {
        fun onDeleteItemClick()
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives delete taps.
     */
    fun setOnClickDeleteButton(listener: OnClickDeleteListener) {
        this.mListener = listener
    }
}
