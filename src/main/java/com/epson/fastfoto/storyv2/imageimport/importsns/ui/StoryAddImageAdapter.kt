/*
 * Shows the story's photos as a vertical RecyclerView list, reading count, photo paths, resolution
 * and delete/reorder actions from StoryAddImageViewModel. Each item loads its photo with Glide at
 * the story resolution and shows import buttons between or after photos plus a delete button.
 * BaseResolutionPhotoAdapter supplies the shared sizing state (frame heights, screen width,
 * reorder flag) and calls back into the overridden hooks for layout and view lookup. A long touch
 * sets isInReorderMode and rebinds every item in a compact layout with all buttons hidden, until
 * cancelReorderMode clears it. Import clicks go to the fragment listener with the index of the
 * photo to insert after.
 */
package com.epson.fastfoto.storyv2.imageimport.importsns.ui

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemStoryAddImageBinding
import com.epson.fastfoto.storyv2.imageimport.importsns.model.StoryAddImageModel
import com.epson.fastfoto.storyv2.imageimport.importsns.viewmodel.StoryAddImageViewModel
import com.epson.fastfoto.storyv2.narration.ui.BaseResolutionPhotoAdapter
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger

import java.io.File

class StoryAddImageAdapter(private val context: Context,
                           private val mViewModel: StoryAddImageViewModel,
                           private val onFragmentEventListener: OnFragmentEventListener
) : BaseResolutionPhotoAdapter(context) {

    companion object {
        const val LOG_TAG = "StoryAddImageAdapter"
    }

    /**
     * Callbacks into the hosting fragment; onClickImportPhotoAfter receives the index of the photo
     * after which new photos go, and isFragmentActive gates all binding.
     */
    interface OnFragmentEventListener {
        fun onClickOnBackToPlayScreenButton()
        fun onClickImportPhotoAfter(position: Int)
        fun isFragmentActive(): Boolean
        fun onReorderMode()
    }

    /**
     * Caches the item's views from the binding so binding and layout code can reach them without
     * repeated lookups.
     */
    private class PhotoViewHolder constructor(val binding: ItemStoryAddImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val lnRootView: LinearLayout = binding.lnRootView
        val frRootView: FrameLayout = binding.frRootView
        val frPhotoFrameView: FrameLayout = binding.frPhoto
        val ivPhoto: ImageView = binding.ivPhoto as ImageView
        val ivImportPhoto: ImageView = binding.ivImportPhoto as ImageView
        val ivDeletePhoto: ImageView = binding.ivDeletePhoto as ImageView
        val ivImportPhotoAtBottom: ImageView = binding.ivImportPhotoBottom as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStoryAddImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {

        // The !! makes a null count from the view model throw instead of meaning zero items.
        return mViewModel.getNumberOfPhotos()!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the fragment is no longer active, the holder keeps whatever it showed before and
        // nothing new is loaded.
        if (!onFragmentEventListener.isFragmentActive()) {
            Logger.d("Fragment SingleImageNarrationFragment is not active now. No need to update anymore")
            return
        }
        bindPhotoViewHolder(holder as PhotoViewHolder, position)
    }

    override fun bindPhotoViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base class binding runs first, then this adapter's own photo, button and layout
        // work.
        super.bindPhotoViewHolder(viewHolder, position)
        val holder: PhotoViewHolder = viewHolder as PhotoViewHolder
        val photoBean = mViewModel.getPhotoAt(position)!!
        val pathPhoto = photoBean.pathPhoto

        val requestBuilder = Glide.with(holder.itemView)
            .load(pathPhoto)
        val file = File(pathPhoto)
        // Signature changes whenever the file is modified, so the cached image is refreshed
        val time = file.lastModified() + file.length()
        // The decode is sized to the base class's resolution values, truncated to whole pixels,
        // and center-cropped to fill the frame.
        requestBuilder.signature(ObjectKey(time)).override(resolutionWidth.toInt(), resolutionHeight.toInt())
            .centerCrop().into(holder.ivPhoto)
        // Reorder mode returns before the import and delete buttons are set up;
        // displayInReorderState hides them instead, and the fragment is told about reorder mode
        // once per bound item.
        if (isInReorderMode) {
            Logger.d("Display in order state. Position: $position")
            displayInReorderState(holder, position)
            onFragmentEventListener.onReorderMode()
            return
        }
        // Example with 3 photos: position 0 has no import button, position 1 has a top button
        // importing after 0, position 2 has a top button importing after 1 and a bottom one after
        // 2. With one photo only the bottom button shows, importing after 0.
        val isOnePhoto = itemCount == 1
        val isTop = position == 0
        val isBottom = position == itemCount - 1

        if (isOnePhoto) {
            holder.ivImportPhoto.visibility = View.GONE
            // Listeners are cleared, not just hidden, because holders are recycled and could keep
            // a listener bound for another position.
            holder.ivImportPhoto.setOnClickListener(null)
            holder.ivImportPhotoAtBottom.visibility = View.VISIBLE
            holder.ivImportPhotoAtBottom.setOnClickListener {
                Logger.d("Request to transit to import photo")
                onFragmentEventListener.onClickImportPhotoAfter(0)
            }
        } else if (isTop) {
            holder.ivImportPhoto.visibility = View.GONE
            holder.ivImportPhoto.setOnClickListener(null)
            holder.ivImportPhotoAtBottom.visibility = View.GONE
            holder.ivImportPhotoAtBottom.setOnClickListener(null)
        } else if (isBottom) {
            holder.ivImportPhoto.visibility = View.VISIBLE
            holder.ivImportPhoto.setOnClickListener{
                Logger.d("Request to transit to import photo")
                // For the bottom item itemCount - 2 equals position - 1, so the top button inserts
                // between the last two photos like a middle item's button.
                onFragmentEventListener.onClickImportPhotoAfter(itemCount - 2)
            }
            holder.ivImportPhotoAtBottom.visibility = View.VISIBLE
            holder.ivImportPhotoAtBottom.setOnClickListener{
                Logger.d("Request to transit to import photo")
                onFragmentEventListener.onClickImportPhotoAfter(itemCount - 1)
            }
        } else {
            holder.ivImportPhoto.visibility = View.VISIBLE
            holder.ivImportPhoto.setOnClickListener{
                Logger.d("Request to transit to import photo")
                onFragmentEventListener.onClickImportPhotoAfter(position - 1)
            }
            holder.ivImportPhotoAtBottom.visibility = View.GONE
            holder.ivImportPhotoAtBottom.setOnClickListener(null)
        }

        holder.ivDeletePhoto.visibility = View.VISIBLE
        holder.ivDeletePhoto.setOnClickListener {
            // The count is read when the button is clicked, not at bind time, so the last
            // remaining photo can't be deleted and only an acknowledgement dialog is shown.
            if (itemCount == 1) {
                DialogUtils.showConfirmDialogYesOnly(
                    context, "",
                    context.getString(R.string.add_image_delete_photo_but_only_one_message),
                    DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })

            } else {
                DialogUtils.showConfirmDialog(
                    context, "",
                    context.getString(R.string.add_image_delete_photo_message),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        mViewModel.deletePhotoAt(position)
                        // A full refresh is needed because deleting shifts positions captured in
                        // every item's listeners and can change which item is top, bottom or the
                        // only one.
                        notifyDataSetChanged()
                        dialogInterface.dismiss()
                    })
            }
        }
    }

    /**
     * Sizes the item for normal mode so that space for the import buttons sits above or below the
     * photo frame. With frame height H and button height B: one photo gives an item H+B with the
     * frame at the top; top gives H; middle gives H+B with the frame pushed down by B; bottom
     * gives an item H+2B whose root is H+B, leaving B below for the bottom button. In the
     * one-photo and top cases the root height and, in the others, the frame height are left
     * unchanged here.
     */
    override fun layoutAtNormalState(viewHolder: RecyclerView.ViewHolder, rootView: ViewGroup, photoFrameView: ViewGroup, position: Int) {
        super.layoutAtNormalState(viewHolder, rootView, photoFrameView, position)
        val isOnePhoto = itemCount == 1
        val isTop = position == 0
        val isBottom = position == itemCount - 1
        val frameLayoutParams = photoFrameView.layoutParams as FrameLayout.LayoutParams
        val rootLayoutParams = rootView.layoutParams as LinearLayout.LayoutParams
        val recyclerLayoutParams = (viewHolder as PhotoViewHolder).lnRootView.layoutParams as RecyclerView.LayoutParams

        // getDimension returns pixels as a float; toInt truncates any fraction.
        val importPhotoButtonHeight = context.resources.getDimension(R.dimen.dp_25).toInt()

        if (isOnePhoto) {
            frameLayoutParams.height = photoFrameHeight
            recyclerLayoutParams.height = photoFrameHeight + importPhotoButtonHeight
            frameLayoutParams.topMargin = 0
        } else if (isTop) {
            frameLayoutParams.height = photoFrameHeight
            recyclerLayoutParams.height = photoFrameHeight
            frameLayoutParams.topMargin = 0

        } else if (isBottom) {
            val totalImportPhotoButtonHeight = importPhotoButtonHeight * 2
            recyclerLayoutParams.height = photoFrameHeight + totalImportPhotoButtonHeight
            rootLayoutParams.height = photoFrameHeight + importPhotoButtonHeight
            frameLayoutParams.topMargin = importPhotoButtonHeight
        } else {
            recyclerLayoutParams.height = photoFrameHeight + importPhotoButtonHeight
            rootLayoutParams.height = photoFrameHeight + importPhotoButtonHeight
            frameLayoutParams.topMargin = importPhotoButtonHeight
        }

        rootLayoutParams.width = screenWidth
        recyclerLayoutParams.width = screenWidth

    }

    /**
     * Order matters: the photo is flagged and reorder mode set before the rebind so every item
     * draws in reorder layout, then the view model starts the reorder and the callback reports the
     * touch coordinates.
     */
    override fun executeForLongTouch(longTouchedPosition: Int, longClicked: Boolean, touchYCoordinate: Float,
                                     yFromTop: Float, yFromBottom: Float) {
        longTouchPos = longTouchedPosition
        // If no photo exists at this position the flag is simply not set, but reorder mode still
        // starts.
        mViewModel.getPhotoAt(longTouchedPosition)?.isInLongTouch = true
        isInReorderMode = true
        notifyDataSetChanged()
        mViewModel.startReorderAt(longTouchedPosition)
        onLongTouchCallback.onLongTouchAt(longTouchedPosition, touchYCoordinate, yFromTop, yFromBottom)

    }

    override fun getRootViewFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        return (holder as PhotoViewHolder).frRootView
    }

    override fun getPhotoFrameFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        return (holder as PhotoViewHolder).frPhotoFrameView
    }

    /**
     * Width is converted to Float before dividing so the ratio keeps its fraction, e.g. 1920 by
     * 1080 gives about 1.78.
     */
    override fun getResolutionRatio(): Float {
        return mViewModel.getResolution().width.toFloat() / mViewModel.getResolution().height
    }

    override fun getResolutionWidth_(): Float {
        return mViewModel.getResolution().width.toFloat()
    }

    override fun getResolutionHeight_(): Float {
        return mViewModel.getResolution().height.toFloat()
    }

    /**
     * Does nothing when not in reorder mode; otherwise it clears only the flag and rebinds all
     * items back to the normal layout.
     */
    fun cancelReorderMode() {
        if (isInReorderMode) {
            isInReorderMode = false
            notifyDataSetChanged()
        }
    }


    /**
     * Lays out one item for reorder mode: the long-touched photo is passed on so
     * layoutInReorderMode can size it apart from the rest, and all buttons are hidden. The top
     * item is exactly one reorder frame high; every other item adds a button height above its
     * frame, keeping the same vertical gaps as normal mode. The root is narrowed to the reorder
     * frame width and centered, while the list item stays full screen width.
     */
    private fun displayInReorderState(holder: PhotoViewHolder, position: Int) {
        val model = mViewModel.getPhotoAt(position)!!
        layoutInReorderMode(holder.frRootView, holder.frPhotoFrameView, model.isInLongTouch)
        holder.ivImportPhoto.visibility = View.GONE
        holder.ivImportPhotoAtBottom.visibility = View.GONE
        holder.ivDeletePhoto.visibility = View.GONE

        val isTopPhoto = position == 0

        val importPhotoButtonHeight = context.resources.getDimension(R.dimen.dp_25).toInt()

        val frameLayoutParams = holder.frPhotoFrameView.layoutParams as FrameLayout.LayoutParams
        val rootLayoutParams = holder.frRootView.layoutParams as LinearLayout.LayoutParams
        val recyclerLayoutParams = holder.lnRootView.layoutParams as RecyclerView.LayoutParams

        if (isTopPhoto) {
            frameLayoutParams.topMargin = 0
            rootLayoutParams.height = this.photoFrameHeightInReorderMode
            recyclerLayoutParams.height = this.photoFrameHeightInReorderMode
        } else {
            rootLayoutParams.height = this.photoFrameHeightInReorderMode + importPhotoButtonHeight
            recyclerLayoutParams.height = this.photoFrameHeightInReorderMode + importPhotoButtonHeight
            frameLayoutParams.topMargin = importPhotoButtonHeight

        }
        rootLayoutParams.width = this.photoFrameWidthInReorderMode
        recyclerLayoutParams.width = this.screenWidth
        rootLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL

    }

    private fun isNotActive(): Boolean {
        return (!onFragmentEventListener.isFragmentActive()
                || mViewModel.getNumberOfPhotos() == 0)
    }
}
