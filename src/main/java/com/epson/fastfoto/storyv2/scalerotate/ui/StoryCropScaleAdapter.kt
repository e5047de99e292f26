/*
 * Shows each story photo as a list item scaled to the story resolution, with a button that starts
 * cropping, and switches every item to a reorder layout after a long touch. Item count, photo data
 * and resolution all come from CropImageViewModel, so this adapter keeps no photo list of its own.
 * A long touch sets the reorder flag, marks the touched photo, redraws every item and tells the
 * view model where reordering began. cancelReorderMode clears the flag and redraws again. Crop
 * clicks reach the caller only after setOnClickStartCropListener has been called.
 */
package com.epson.fastfoto.storyv2.scalerotate.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.databinding.ItemCropScaleBinding
import com.epson.fastfoto.storyv2.narration.ui.BaseResolutionPhotoAdapter
import com.epson.fastfoto.storyv2.scalerotate.viewmodel.CropImageViewModel
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution

import java.io.File

class StoryCropScaleAdapter(
    context: Context,
    private val mViewModel: CropImageViewModel
) : BaseResolutionPhotoAdapter(context) {

    companion object {
        const val LOG_TAG = "StoryCropScaleAdapter"
    }

    /**
     * Stays null until setOnClickStartCropListener is called, and until then crop clicks and
     * reorder notices are dropped.
     */
    private var mListener: OnClickStartCropListener? = null

    interface OnClickStartCropListener {
        fun onClick(v: View, position: Int)
        fun onInReorderMode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCropScaleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mViewModel.getNumberOfPhotos()
    }

    @Suppress("NotifyDataSetChanged")
    fun cancelReorderMode() {
        if (isInReorderMode) {
            isInReorderMode = false
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPhotoViewHolder(holder as PhotoViewHolder, position)
    }

    override fun bindPhotoViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindPhotoViewHolder(viewHolder, position)
        val holder = viewHolder as PhotoViewHolder
        // getPhotoAt indexes the view model's list directly, so a position outside 0 until
        // getItemCount() throws instead of returning null.
        val photoData = mViewModel.getPhotoAt(position)!!
        val resolution: StoryResolution = mViewModel.getResolution()
        val imageLoader = Glide.with(holder.itemView)
            .load(photoData.uri)
        // The signature sums the file's modification time and byte length, so a file rewritten on
        // disk gets a new cache key and is reloaded. For example, 1000 + 500 gives key 1500.
        val file = File(photoData.uri)
        imageLoader
            .signature(ObjectKey(file.lastModified() + file.length()))
            .override(resolution.width, resolution.height)
            .centerCrop()
            .into(holder.ivPhoto)
        // In reorder mode the crop button is hidden and the listener is notified on every bind.
        // The early return keeps the click handler below from being attached.
        if (isInReorderMode) {
            Logger.d("Display in order state. Position: $position")
            displayInReorderState(holder, position).also { mListener?.onInReorderMode() }
            return
        }
        holder.btnStartCrop.visibility = View.VISIBLE
        // The position is the one captured at bind time, so the listener gets the index the item
        // had when it was last bound.
        holder.btnStartCrop.setOnClickListener { v ->
            mListener?.onClick(v!!, position)
        }
    }

    @Suppress("NotifyDataSetChanged")
    override fun executeForLongTouch(
        longTouchedPosition: Int, longClicked: Boolean, touchYCoordinate: Float,
        yFromTop: Float, yFromBottom: Float
    ) {
        // The photo is flagged before notifyDataSetChanged so that the rebinds pass isInLongTouch
        // = true for the touched item to layoutInReorderMode.
        longTouchPos = longTouchedPosition
        mViewModel.getPhotoAt(longTouchedPosition)?.apply {
            isInLongTouch = true
        }
        isInReorderMode = true
        notifyDataSetChanged()
        mViewModel.startReorderAt(longTouchedPosition)
        onLongTouchCallback.onLongTouchAt(
            longTouchedPosition,
            touchYCoordinate,
            yFromTop,
            yFromBottom
        )
    }

    override fun getRootViewFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        val viewHolder = holder as PhotoViewHolder
        return viewHolder.frRootView
    }

    override fun getPhotoFrameFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        val viewHolder = holder as PhotoViewHolder
        return viewHolder.frPhotoView
    }

    override fun getResolutionRatio(): Float {
        // Converting width to Float forces floating-point division. For 1920×1080 this gives about
        // 1.78, where integer division would give 1.
        return mViewModel.getResolution().width.toFloat() / mViewModel.getResolution().height
    }

    override fun getResolutionWidth_(): Float {
        return mViewModel.getResolution().width.toFloat()
    }

    override fun getResolutionHeight_(): Float {
        return mViewModel.getResolution().height.toFloat()
    }

    private fun displayInReorderState(holder: PhotoViewHolder, position: Int) {
        val photoData = mViewModel.getPhotoAt(position)!!
        layoutInReorderMode(
            holder.frRootView,
            holder.frPhotoView, photoData.isInLongTouch
        )
        holder.btnStartCrop.visibility = View.GONE
    }

    fun setOnClickStartCropListener(listener: OnClickStartCropListener) {
        mListener = listener
    }

    class PhotoViewHolder(val binding: ItemCropScaleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val frRootView: FrameLayout = binding.frRootView
        val frPhotoView: FrameLayout = binding.frPhoto
        val ivPhoto: ImageView = binding.ivPhoto
        val btnStartCrop: ImageButton = binding.ivStartCrop
    }
}
