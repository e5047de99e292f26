/*
 * Binds a grid of photos grouped under month/year header rows, where header positions in the
 * shared photoItems list mark where each group starts. In multi-selection mode, tapping a photo
 * toggles its state and overlay, recomputes whether its whole group is now selected to refresh the
 * header, and tells the view model. Tapping a header's select/deselect text pushes the header's
 * new state to every following item of the same month and year. In single-selection mode that text
 * is hidden and photo taps go to the registered SinglePhotoItemClickListener with the photo's uri.
 */
package com.epson.fastfoto.photoselect.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemMonthYearHeaderBinding
import com.epson.fastfoto.databinding.ItemSelectPhotoBinding
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.photoselect.viewmodel.SelectPhotoViewModel
import com.epson.fastfoto.utils.Logger
import java.io.File
import android.view.View

class SelectPhotoAdapter(private val context: Context, mViewModel: SelectPhotoViewModel) :
    BaseSelectPhotoAdapter<SelectPhotoViewModel>(context, mViewModel) {
    /**
     * Own reference to the view model, because the base class keeps its copy private; assigned in
     * the init block at the end of the class.
     */
    private val mViewModel: SelectPhotoViewModel
    /**
     * Used only by single-selection taps; while null, those taps do nothing.
     */
    private var mListener: SinglePhotoItemClickListener? = null

    // View types: a photo or a month/year header
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder that onCreateViewHolder creates for the same view type; any
        // other type throws.
        when (getItemViewType(position)) {
            PhotoItem.PHOTO_ITEM_TYPE -> bindPhotoViewHolder(holder as PhotoViewHolder, photoItems[position], position)
            PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> bindPhotoYearMonthGroupViewHolder(
                holder as MonthYearHeaderViewHolder,
                photoItems[position],
                position
            )
            else -> throw UnsupportedOperationException("Why view type is: " + getItemViewType(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            PhotoItem.PHOTO_ITEM_TYPE -> {
                val itemBinding: ItemSelectPhotoBinding = ItemSelectPhotoBinding.inflate(inflater, parent, false)
                viewHolder = PhotoViewHolder(itemBinding)
            }
            PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> {
                val itemHeaderViewBinding: ItemMonthYearHeaderBinding =
                    ItemMonthYearHeaderBinding.inflate(inflater, parent, false)
                viewHolder = MonthYearHeaderViewHolder(itemHeaderViewBinding)
            }
            else -> throw UnsupportedOperationException("Why view type is: $viewType")
        }
        return viewHolder
    }

    /**
     * The id depends only on the hash of the item's id, not on its position.
     */
    override fun getItemId(position: Int): Long {
        return photoItems[position].id.hashCode().toLong()
    }

    private class MonthYearHeaderViewHolder(val binding: ItemMonthYearHeaderBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        val tvMonthYearHeader: TextView
        val tvSelectDeselect: TextView

        init {
            tvMonthYearHeader = binding.tvMonthYearHeader
            tvSelectDeselect = binding.tvSelectDeselect
        }
    }

    private class PhotoViewHolder(val binding: ItemSelectPhotoBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        val frRootItemSelectPhoto: CardView
        val imvPhoto: ImageView
        val frGrayFrameWhenPhotoIsSelect: FrameLayout

        init {
            frRootItemSelectPhoto = binding.frRootItemSelectPhoto
            imvPhoto = binding.imvPhoto
            frGrayFrameWhenPhotoIsSelect = binding.frSelectPhotoGrayBg
        }
    }

    private fun bindPhotoYearMonthGroupViewHolder(
        holder: MonthYearHeaderViewHolder,
        headerItem: PhotoItem,
        position: Int
    ) {
        holder.tvMonthYearHeader.text = headerItem.title
        // Runs before isSelected is read below, so the label reflects the group's current photo
        // states rather than a stale header flag.
        considerToSelectOrDeselectAllForGroupObserve(position, holder)
        if (mViewModel.isMultiSelectionMode) {
            Logger.d("Multi selection mode -> Show Select/Deselect at each group")
            holder.tvSelectDeselect.visibility = View.VISIBLE
            if (headerItem.isSelected) {
                holder.tvSelectDeselect.setText(context.getText(R.string.select_photo_deselect_all))
            } else {
                holder.tvSelectDeselect.setText(context.getText(R.string.select_photo_select_all))
            }
            // Toggles the header, relabels it at once, then applies the new state to the group and
            // the view model.
            holder.tvSelectDeselect.setOnClickListener { view ->
                Logger.d("tvSelectDeselect clicked! state: " + headerItem.state)
                headerItem.switchSelectDeselect()
                if (headerItem.isSelected) {
                    holder.tvSelectDeselect.setText(context.getText(R.string.select_photo_deselect_all))
                } else {
                    holder.tvSelectDeselect.setText(context.getText(R.string.select_photo_select_all))
                }
                selectForGroupOf(headerItem.month, headerItem.year, headerItem.state, position)
            }
        } else {
            Logger.d("Single selection mode -> Hide Select/Deselect at each group")
            holder.tvSelectDeselect.visibility = View.GONE
            holder.tvSelectDeselect.setOnClickListener(null)
        }
    }

    private fun bindPhotoViewHolder(holder: PhotoViewHolder, photoItem: PhotoItem, position: Int) {
        val options = RequestOptions()
        val file = File(photoItem.uri)
        val signature = file.lastModified() + file.length()
        // Keying the cache on modification time plus size makes an edited file reload instead of
        // coming from Glide's cache; the image is decoded at the frame size, with the placeholder
        // shown while loading and on error.
        options.signature(ObjectKey(signature))
            .error(R.drawable.place_holder_image)
            .placeholder(R.drawable.place_holder_image)
            .override(photoFrameWidth, photoFrameHeight)
        // Sizes the card to the square frame computed in the base class.
        holder.frRootItemSelectPhoto.layoutParams.width = photoFrameWidth
        holder.frRootItemSelectPhoto.layoutParams.height = photoFrameHeight
        Glide.with(context.applicationContext)
            .load(photoItem.uri)
            .signature(ObjectKey(photoItem.uri + File(photoItem.uri).lastModified().toString()))
            .apply(options)
            .into(holder.imvPhoto)
        // Handlers are set or cleared on every bind because holders are recycled; story photos get
        // no handler, so they can't be toggled.
        when (photoItem.state) {
            PhotoItem.State.PHOTO_UN_SELECT, PhotoItem.State.PHOTO_SELECTED -> {
                if (mViewModel.isMultiSelectionMode) {
                    // Updates the overlay directly instead of rebinding, then refreshes the group
                    // header, then syncs the view model.
                    holder.frRootItemSelectPhoto.setOnClickListener { view ->
                        photoItem.switchSelectDeselect()
                        Logger.d("Photo is click. State is: " + photoItem.state + " " + photoItem.isSelected)
                        if (photoItem.isSelected) {
                            holder.frGrayFrameWhenPhotoIsSelect.setVisibility(View.VISIBLE)
                        } else {
                            holder.frGrayFrameWhenPhotoIsSelect.setVisibility(View.GONE)
                        }
                        // Must come after the toggle so the group check sees this photo's new
                        // state.
                        considerToSelectOrDeselectAllForGroup(position)
                        if (photoItem.isSelected) {
                            mViewModel.selectPhotoAtPosition(photoItem)
                        } else {
                            mViewModel.deselectPhotoAtPosition(photoItem)
                        }
                    }
                } else {
                    // Reads the uri at the position captured when the row was bound.
                    holder.frRootItemSelectPhoto.setOnClickListener { view ->
                        if (mListener != null) {
                            mListener!!.onClick(view, photoItems[position].uri)
                        }
                    }
                }
            }
            PhotoItem.State.PHOTO_OF_STORY -> holder.frRootItemSelectPhoto.setOnClickListener(null)
            else -> {}
        }
        // Selected and story photos show the gray overlay and unselected ones hide it; this is set
        // on every bind so a recycled holder doesn't keep its previous look.
        when (photoItem.state) {
            PhotoItem.State.PHOTO_SELECTED, PhotoItem.State.PHOTO_OF_STORY -> holder.frGrayFrameWhenPhotoIsSelect.visibility =
                View.VISIBLE
            PhotoItem.State.PHOTO_UN_SELECT -> holder.frGrayFrameWhenPhotoIsSelect.visibility = View.GONE
            else -> {}
        }
    }

    /**
     * Walks forward from the header at position and stops at the first item whose month or year
     * differs; photos already in a story keep their state. E.g. header at 5, items 6–9 in the same
     * month, and item 10 in another month: only 6–9 change.
     */
    private fun selectForGroupOf(month: String?, year: String?, state: PhotoItem.State, position: Int) {
        val count = photoItems.size
        for (i in position + 1 until count) {
            val photoItem = photoItems[i]
            if (photoItem.month != month || photoItem.year != year) {
                break
            }
            if (photoItem.state !== PhotoItem.State.PHOTO_OF_STORY) photoItem.state = state
        }
        // Redraws every row because any number of photos may have changed, then lets the view
        // model apply the same change by the header's position.
        notifyDataSetChanged()
        if (state === PhotoItem.State.PHOTO_SELECTED) {
            mViewModel.selectAllPhotoOfGroup(position)
        } else {
            mViewModel.deselectAllPhotoOfGroup(position)
        }
    }

    /**
     * Scans back from position to the nearest header (position itself if it is one), sets that
     * header's flag from isGroupSelectedAll, and redraws only that row.
     */
    private fun considerToSelectOrDeselectAllForGroup(position: Int) {
        var headerPosition = -1
        for (i in position downTo -1 + 1) {
            if (photoItems[i].isHeader) {
                headerPosition = i
                break
            }
        }
        if (isGroupSelectedAll(position)) {
            photoItems[headerPosition].select()
        } else {
            photoItems[headerPosition].unselect()
        }
        notifyItemChanged(headerPosition)
    }

    /**
     * True only if every item between the nearest header at or above position and the next header,
     * or the list end, is selected. An empty group counts as all selected; no header above gives
     * false. E.g. header at 0, items 1–3 selected and a header at 4: true for position 2.
     */
    private fun isGroupSelectedAll(position: Int): Boolean {
        var headerPosition = -1
        for (i in position downTo -1 + 1) {
            if (photoItems[i].isHeader) {
                headerPosition = i
                break
            }
        }
        Logger.d("Header position: $headerPosition")
        if (headerPosition == -1) {
            return false
        }
        val count = photoItems.size
        for (i in headerPosition + 1 until count) {
            if (photoItems[i].isHeader) {
                break
            }
            if (!photoItems[i].isSelected) {
                return false
            }
        }
        return true
    }

    /**
     * Same header lookup as considerToSelectOrDeselectAllForGroup, but called while the header row
     * is being bound, so it relabels the given holder directly instead of notifying a change for
     * that row.
     */
    private fun considerToSelectOrDeselectAllForGroupObserve(
        position: Int,
        holder: MonthYearHeaderViewHolder
    ) {
        var headerPosition = -1
        for (i in position downTo -1 + 1) {
            if (photoItems[i].isHeader) {
                headerPosition = i
                break
            }
        }
        if (isGroupSelectedAll(position)) {
            photoItems[headerPosition].select()
            holder.tvSelectDeselect.text = context.getString(R.string.select_photo_deselect_all)
        } else {
            photoItems[headerPosition].unselect()
            holder.tvSelectDeselect.text = context.getString(R.string.select_photo_select_all)
        }
    }

    /**
     * Passing null stops forwarding single-selection taps.
     */
    fun setOnClickSinglePhotoListener(listener: SinglePhotoItemClickListener?) {
        mListener = listener
    }

    interface SinglePhotoItemClickListener {
        fun onClick(v: View?, uri: String?)
    }

    init {
        this.mViewModel = mViewModel
    }
}
