package com.epson.fastfoto.storyv2.text.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemImageTextBinding
import com.epson.fastfoto.storyv2.narration.ui.BaseResolutionPhotoAdapter
import com.epson.fastfoto.storyv2.narration.ui.customview.ItemTouchListener
import com.epson.fastfoto.storyv2.text.viewmodel.TextViewModel
import com.epson.fastfoto.utils.Logger
import java.io.File

/**
 * Adapter for displaying photos and their text information.
 *
 * @param context The context where the adapter is used.
 * @param mViewModel The view model containing photo data.
 * @param mOnBackToPlayScreenListener The fragment event listener.
 * @param onClickBoxTextClickListener The listener for text box click events.
 */
class StoryPhotoTextAdapter(
    private val context: Context,
    private val mViewModel: TextViewModel,
    private val mOnBackToPlayScreenListener: OnFragmentEventListener,
    private val onClickBoxTextClickListener: OnClickBoxTextClickListener,
) : BaseResolutionPhotoAdapter(context) {


    /**
     * ViewHolder for displaying photos and text.
     *
     * @property binding The view binding for the item layout.
     */
    class PhotoViewHolder(val binding: ItemImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val frRootView: FrameLayout = binding.frRootView
        val frPhoto: FrameLayout = binding.frPhoto
        val ivPhoto: ImageView = binding.ivPhoto
        val ibtnBoxText: ImageButton = binding.ibtnBoxText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(
            binding,
        )
    }

    override fun getItemCount(): Int {
        // numberOfPhotos must be set before the list is shown; a null count throws here.
        return mViewModel.getNumberOfPhotos()!!
    }

    /**
     * Returns the width of the current resolution.
     */
    override fun getResolutionWidth_(): Float {
        return mViewModel.getResolution().width.toFloat()
    }

    /**
     * Returns the height of the current resolution.
     */
    override fun getResolutionHeight_(): Float {
        return mViewModel.getResolution().height.toFloat()
    }

    /**
     * Gets the root view of the given view holder.
     *
     * @param holder The view holder.
     * @return The root view.
     */
    override fun getRootViewFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        return (holder as PhotoViewHolder).frRootView
    }

    /**
     * Gets the photo frame view of the given view holder.
     *
     * @param holder The view holder.
     * @return The photo frame.
     */
    override fun getPhotoFrameFrom(holder: RecyclerView.ViewHolder): ViewGroup {
        return (holder as PhotoViewHolder).frPhoto
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are left unbound while the hosting fragment is inactive.
        if (!mOnBackToPlayScreenListener.isFragmentActive()) {
            Logger.d("Fragment SingleImageNarrationFragment is not active now. No need to update anymore")
            return
        }
        bindPhotoViewHolder(holder as PhotoViewHolder, position)
    }

    /**
     * Binds data to the view holder at the given position.
     *
     * @param viewHolder The view holder.
     * @param position The position of the item in the adapter.
     */
    override fun bindPhotoViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = with(viewHolder as PhotoViewHolder) {
        super.bindPhotoViewHolder(viewHolder, position)
        val photoData = mViewModel.getPhotoAt(position)!!

        val requestOptions = RequestOptions()
            .error(R.drawable.place_holder_image)
            .placeholder(R.drawable.place_holder_image)

        // Prefer the image with text already rendered on it, and fall back to the plain photo when
        // that URI is null or empty. Throws if both are null.
        var newUriStringPath = (if (photoData!!.getUriIncludeText().isNullOrEmpty()) {
            photoData.getUri()
        } else {
            photoData.getUriIncludeText()
        })!!
        if (newUriStringPath.startsWith("file://")) {
            newUriStringPath = newUriStringPath.substring(7)
        } else if (newUriStringPath.startsWith("file:/")) {
            newUriStringPath = newUriStringPath!!.substring(6)
        }
        val fullRequest = Glide.with(viewHolder.itemView).load(newUriStringPath)
        val path = File(newUriStringPath)
        // Glide cache key changes whenever the file's size or modification time changes, so an
        // edited image is reloaded instead of served from cache. For example, a 500-byte file last
        // modified at 1000 gives key 1500. A missing file has length and modification time 0,
        // giving key 0.
        val modified = path.length() + path.lastModified()
        fullRequest
            .signature(ObjectKey(modified))
            .override(resolutionWidth.toInt(), resolutionHeight.toInt())
            .centerCrop()
            .apply(requestOptions)
            .into(ivPhoto)

        if (isInReorderMode) {
            Logger.d("Display in order state. Position: $position")
            displayInReorderState(this, position)
            // Called once for every row bound while in reorder mode, not once per mode change.
            mOnBackToPlayScreenListener.onReorderMode()
        } else {
            // Once a photo holds MAX_TEXT (5) text entries, no more can be added, so the add
            // button is hidden.
            if (photoData.getArrayTextInfo().size == MAX_TEXT) {
                ibtnBoxText.visibility = View.GONE
            } else {
                ibtnBoxText.visibility = View.VISIBLE
            }
            ibtnBoxText.setOnClickListener {
                // Read adapterPosition at click time rather than the bound position, because items
                // can move after binding.
                onClickBoxTextClickListener.onBoxTextClick(this.adapterPosition)
            }
            val arrayTextInfo = photoData.getArrayTextInfo()
            // Long press, which enters reorder mode, and tap-to-edit are wired only for photos
            // that already carry text.
            if (arrayTextInfo.isNotEmpty()) {
                viewHolder.itemView.setOnTouchListener(ItemTouchListener(object : ItemTouchListener.OnLongClickListener {
                    override fun onLongClicked(
                        longClicked: Boolean, touchYCoordinate: Float,
                        yCoordinateFromTop: Float, yCoordinateFromBottom: Float,
                    ) {
                        executeForLongTouch(
                            this@with.adapterPosition, longClicked, touchYCoordinate, yCoordinateFromTop, yCoordinateFromBottom
                        )
                    }

                    override fun onClicked() {
                        mOnBackToPlayScreenListener.onNavigateToEditText(this@with.adapterPosition)
                    }
                }))
            }
        }
    }

    /**
     * Executes actions for a long touch event at the given position.
     *
     * @param longTouchedPosition The position of the long-touched item.
     * @param longClicked Whether the item is long-clicked.
     * @param touchYCoordinate The y-coordinate of the touch event.
     * @param yCoordinateFromTop The y-coordinate from the top of the item.
     * @param yCoordinateFromBottom The y-coordinate from the bottom of the item.
     */
    override fun executeForLongTouch(
        longTouchedPosition: Int, longClicked: Boolean,
        touchYCoordinate: Float, yCoordinateFromTop: Float, yCoordinateFromBottom: Float,
    ) {
        // Order matters: mark the pressed item and enter reorder mode before notifying, so every
        // rebound row takes the reorder layout. Only then tell the view model and the callback
        // where the drag starts.
        longTouchPos = longTouchedPosition
        mViewModel.getPhotoAt(longTouchedPosition)?.apply {
            isInLongTouch = true
        }
        isInReorderMode = true
        notifyDataSetChanged()
        mViewModel.startReorderAt(longTouchedPosition)
        onLongTouchCallback.onLongTouchAt(
            longTouchedPosition, touchYCoordinate,
            yCoordinateFromTop, yCoordinateFromBottom
        )
    }

    /**
     * Cancels the reorder mode if it is active.
     */
    fun cancelReorderMode() {
        // Redraw only on an actual exit from reorder mode, so repeated cancels do nothing.
        if (isInReorderMode) {
            isInReorderMode = false
            notifyDataSetChanged()
        }
    }


    /**
     * Displays the given view holder in reorder state.
     *
     * @param viewHolder The view holder.
     * @param position The position of the item in the adapter.
     */
    private fun displayInReorderState(viewHolder: PhotoViewHolder, position: Int) {
        val photoData = mViewModel.getPhotoAt(position)
        photoData!!
        layoutInReorderMode(
            viewHolder.frRootView,
            viewHolder.frPhoto,
            photoData.isInLongTouch
        )
        // Adding text is not offered while items are being reordered.
        viewHolder.ibtnBoxText.visibility = View.GONE
    }

    interface OnClickBoxTextClickListener {
        fun onBoxTextClick(position: Int)
    }

    interface OnFragmentEventListener {
        fun onNavigateToEditText(position: Int)
        fun onClickOnBackToPlayScreenButton()
        fun isFragmentActive(): Boolean
        fun onReorderMode()
    }

    companion object {
        const val MAX_TEXT = 5
        const val LOG_TAG = "StoryPhotoTextAdapter"
    }
}
