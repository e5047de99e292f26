/*
 * Backs a reorderable RecyclerView of slideshow photos, binding each PhotoData to a row with a
 * rounded thumbnail, a display-time seek bar, a read-only narration bar and a duration label. The
 * caller loads rows with setNewPhotoDataList, and the flags thumbnailsEnable and onClickable are
 * read at bind time, so they apply on the next rebind. Row gestures go out through
 * OnImageAdjustListener for time, menu and thumbnail, and through OnStartDragListener for drag
 * start and the reordered list. Dragging swaps entries in listData as the item passes other rows,
 * and the final order is handed back once the drop completes.
 */
package com.epson.fastfoto.storyv1.story_slide_show

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.SquareImageView
import com.epson.fastfoto.databinding.ItemStoryImagesPreviewEditBinding
import com.epson.fastfoto.storyv2.slideshow.helper.ItemTouchHelperAdapter
import com.epson.fastfoto.storyv2.slideshow.helper.OnStartDragListener
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class ImagesPreviewAdapter(
    private val context: Context,
    private val mDragStartListener: OnStartDragListener,
    private val onImageAdjustListener: OnImageAdjustListener
) :
    RecyclerView.Adapter<ImagesPreviewAdapter.ImagesPreviewViewHolder>(), ItemTouchHelperAdapter {
    /**
     * The adapter's own copy of the rows; setNewPhotoDataList replaces its contents instead of
     * keeping the caller's list.
     */
    private val listData: ArrayList<PhotoData> = ArrayList()
    var thumbnailsEnable = false
    private val df: SimpleDateFormat
    private var holder: ImagesPreviewViewHolder? = null
    var onClickable = false

    /**
     * Called after a drop; passes the whole reordered listData so the listener gets the final
     * order in one call.
     */
    override fun onItemMoved() {
        mDragStartListener.onDataSwapOnDrop(listData)
    }

    /**
     * Swaps neighbours as the dragged row passes them and returns true to accept every move,
     * keeping listData and the shown order in step.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(listData, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    class ImagesPreviewViewHolder(
        val binding: ItemStoryImagesPreviewEditBinding,
        onImageAdjustListener: OnImageAdjustListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        val imagePreview: ImageView
        val seekbarImageTimer: SeekBar
        val narrationSeekBar: SeekBar
        val optionButton: ImageButton
        val clHandleDragView: ConstraintLayout
        val narrationIcon: SquareImageView
        val frameImage: FrameLayout
        val tvItemDuration: TextView
        var minimumProgress = 0

        init {
            imagePreview = binding.imgPreview
            seekbarImageTimer = binding.seekBarPreviewImageItem
            narrationIcon = binding.narrationUserIcon
            narrationSeekBar = binding.narrationSeekBar
            seekbarImageTimer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                    // Pushes the bar back up to the floor, so an image cannot be shown for less
                    // time than its narration; the reset fires this callback again with i equal to
                    // the floor, which stops there.
                    if (i < minimumProgress) {
                        seekBar?.progress = minimumProgress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                // Reports only when the finger lifts, with the already clamped progress in
                // percent.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onImageAdjustListener?.onTimeAdjusted(adapterPosition, seekBar.progress)
                }
            })

            // Consumes every touch, so the narration bar only shows length and cannot be dragged.
            narrationSeekBar.setOnTouchListener(View.OnTouchListener { v, event -> true })
            optionButton = binding.iBtnMenuEdit
            optionButton.setOnClickListener {
                onImageAdjustListener?.onShowBottomSheetMenu(adapterPosition)
            }
            clHandleDragView = binding.handleDragView
            frameImage = binding.frameImgPreview
            tvItemDuration = binding.tvItemDuration

            imagePreview.setOnClickListener {
                onImageAdjustListener?.onThumbnailClicked(adapterPosition)
            }
        }
    }

    fun setNewPhotoDataList(newList: List<PhotoData>) {
        listData.clear()
        listData.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesPreviewViewHolder {
        val binding = ItemStoryImagesPreviewEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        holder = ImagesPreviewViewHolder(binding, onImageAdjustListener)
        return holder as ImagesPreviewViewHolder
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ImagesPreviewViewHolder, position: Int) {
        val currentPhotoData = listData[position]

        Glide.with(context)
            .load(currentPhotoData.uri)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(16)))
            .into(holder.imagePreview)

        val imageDisplayTimeInSeconds = currentPhotoData.duration
        val narrationDurationInSeconds = currentPhotoData.narrationDuration
        // Seek bar progress is a percentage of a 10000 ms maximum
        holder.minimumProgress = narrationDurationInSeconds * 100 / 10000
        // Example: narrationDuration 4000 gives a floor of 40, and duration 6000 gives progress
        // 60; integer division drops remainders, so 99 becomes 0.
        holder.seekbarImageTimer.progress = imageDisplayTimeInSeconds * 100 / 10000

        holder.narrationSeekBar.progress = narrationDurationInSeconds * 100 / 10000
        // Only a long press on the handle, not on the whole row, starts the drag.
        holder.clHandleDragView.setOnLongClickListener { v: View ->
            mDragStartListener.onStartDrag(holder)
            true
        }
        // Both flags are read here, so changing them needs a rebind to take effect.
        holder.seekbarImageTimer.isEnabled = onClickable
        holder.imagePreview.isEnabled = thumbnailsEnable
        // duration is passed to Date as milliseconds and shown with the pattern from
        // item_duration_individual_image.
        holder.tvItemDuration.text = df.format(Date(currentPhotoData.duration.toLong()))

        if (currentPhotoData.isSelected) {
            holder.frameImage.setBackgroundResource(R.drawable.bg_border_blue_corner)
        } else {
            // Both branches set the background because recycled views keep the previous row's
            // border.
            holder.frameImage.setBackgroundResource(0)
        }
        val hasNarration = !TextUtils.isEmpty(currentPhotoData.narrationPath)
        // INVISIBLE keeps the space, so the row layout does not shift between rows with and
        // without narration.
        holder.narrationIcon.visibility = if (hasNarration) View.VISIBLE else View.INVISIBLE
        holder.narrationSeekBar.visibility = if (hasNarration) View.VISIBLE else View.INVISIBLE
    }

    interface OnImageAdjustListener {
        fun onTimeAdjusted(itemPosition: Int, imageTimePercentage: Int)
        fun onShowBottomSheetMenu(itemPosition: Int)
        fun onThumbnailClicked(itemPosition: Int)
    }

    fun removeCoverElement() {
        // Drops the first row; the list must not be empty, or removeAt throws
        // IndexOutOfBoundsException.
        listData.removeAt(0)
        notifyItemRemoved(0)
    }

    init {
        // Locale.US fixes digits and symbols whatever the device language is.
        this.df = SimpleDateFormat(context.resources.getString(R.string.item_duration_individual_image), Locale.US)
    }
}
