/*
 * Feeds a RecyclerView with a flat list that mixes month/year header rows and photo cells, where
 * the user picks photos for a story. A full bind loads each thumbnail through Glide at the shared
 * frame size and then applies the item's selection state. A partial bind that carries a
 * PhotoItem.State payload skips the image and reapplies only that state. Taps go to clickOnItem,
 * which toggles the selection, records it in SelectPhotoForStoryViewModel and refreshes the whole
 * list, so every selection number is recomputed from the view model's selected list.
 */
package com.epson.fastfoto.photoselect.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemMonthYearForStoryHeaderBinding
import com.epson.fastfoto.databinding.ItemSelectPhotoForStoryBinding
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.photoselect.viewmodel.SelectPhotoForStoryViewModel
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.extension.showSnackBarView
import com.google.android.material.snackbar.Snackbar

import java.io.File

class SelectPhotoForStoryAdapter(
    private val context: Context,
    private val mViewModel: SelectPhotoForStoryViewModel
) :
    BaseSelectPhotoAdapter<SelectPhotoForStoryViewModel>(context, mViewModel) {

    /**
     * Callback contract that takes the tapped view, its adapter position and the new checked
     * state.
     */
    interface ItemClickListener {
        fun onClick(v: View?, position: Int, isChecked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // View types are a month/year header or a photo. These must match getItemViewType.
        return when (viewType) {
            PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> {
                // month/year header
                val binding = ItemMonthYearForStoryHeaderBinding.inflate(layoutInflater, parent, false)
                MonthYearHeaderViewHolder(binding)
            }
            PhotoItem.PHOTO_ITEM_TYPE -> {
                // photo
                val binding = ItemSelectPhotoForStoryBinding.inflate(layoutInflater, parent, false)
                PhotoViewHolder(binding)
            }
            else -> {
                // Any view type other than the two PhotoItem types fails at once, so no row is
                // bound to the wrong holder.
                throw UnsupportedOperationException("Why view type is: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.d("onBindViewHolder_1>> Bind data 1")
        when (getItemViewType(position)) {
            PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> {
                // A non-empty title is used as it is; otherwise the label is built from the item's
                // year and month fields by DateUtils.parseToYearMonth.
                val monthYearTitle = if (photoItems[position].title.isEmpty()) DateUtils.parseToYearMonth(photoItems[position].year,photoItems[position].month) else photoItems[position].title
                (holder as MonthYearHeaderViewHolder).tvMonthYearHeader.text = monthYearTitle
            }
            PhotoItem.PHOTO_ITEM_TYPE -> {
                bindPhotoViewHolder(holder as PhotoViewHolder, photoItems[position], position)
            }
            else -> {
                throw UnsupportedOperationException("Why view type is: " + getItemViewType(position))
            }
        }
    }

    /**
     * Empty payloads mean a full rebind, image included. A non-empty list is expected to start
     * with a PhotoItem.State. That state is written into the item, and then only the number,
     * overlay and click handler are redrawn, so the thumbnail is not reloaded.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) { //has not any difference
            Logger.d("position = " + position + ">> No any difference callback -> bind view normally")
            onBindViewHolder(holder, position)
            return
        }
        Logger.d("position = " + position + ">> There is difference callback -> bind the changing")

        when (getItemViewType(position)) {
            // Headers carry no selection state, so a partial update leaves them as they are.
            PhotoItem.MONTH_YEAR_HEADER_ITEM_TYPE -> {
            }
            PhotoItem.PHOTO_ITEM_TYPE -> {
                val viewHolder = holder as PhotoViewHolder
                val photoItem = photoItems[position]
                // Only the first payload is read; if RecyclerView merged several updates for this
                // position, the rest are ignored.
                photoItem.state = payloads[0] as PhotoItem.State
                bindPhotoCountNumber(viewHolder, photoItem, position)
            }
            else -> {
                throw UnsupportedOperationException("Why view type is: " + getItemViewType(position))
            }
        }
    }

    private fun bindPhotoViewHolder(holder: PhotoViewHolder, photoItem: PhotoItem, position: Int) {

        val options = RequestOptions()
        val file = File(photoItem.uri)
        // The cache key changes when the file's modification time or size changes, so an edited
        // file at the same path is fetched again; for example, lastModified 1000 plus length 500
        // gives the key 1500.
        val signature = ObjectKey(file.lastModified() + file.length())
        val requestOptions = options
            .signature(signature)
            .error(R.drawable.place_holder_image)
            .placeholder(R.drawable.place_holder_image)
            .override(photoFrameWidth, photoFrameHeight)
        // The load goes through the application context and is decoded at the frame size, and the
        // same drawable is shown while loading and on error.
        Glide.with(context.applicationContext)
            .load(photoItem.uri)
            .apply(requestOptions)
            .into(holder.imvPhoto)

        // The card is set to the shared frame size, so every cell matches the size the image was
        // decoded to.
        holder.frRootItemSelectPhoto.layoutParams.width = photoFrameWidth
        holder.frRootItemSelectPhoto.layoutParams.height = photoFrameHeight
        bindPhotoCountNumber(holder, photoItem, position)
    }

    private fun clickOnItem(
        holder: PhotoViewHolder,
        photoItem: PhotoItem,
        position: Int,
        view: View
    ) {

        when {
            (!mViewModel.isSelectLimited && !mViewModel.isSelectedLimitedWithImportStory()) || photoItem.isSelected -> {
                photoItem.switchSelectDeselect()
                if (photoItem.isSelected) {
                    holder.frGrayFrameWhenPhotoIsSelect!!.visibility = View.VISIBLE
                } else {
                    holder.frGrayFrameWhenPhotoIsSelect!!.visibility = View.GONE
                }
                if (photoItem.isSelected)
                    mViewModel.selectPhotoAtPosition(photoItem)
                else
                    mViewModel.deselectPhotoAtPosition(photoItem)

                // A full refresh is used because deselecting one photo shifts the number of every
                // photo selected after it.
                notifyDataSetChanged()
            }
            else -> {
                // When the limit blocks a new selection, nothing changes and only a short snackbar
                // with the limit message is shown.
                val msg = context.getString(R.string.photo_select_limit_select_msg)
                showSnackBarView(view, msg, Snackbar.LENGTH_SHORT)
            }
        }
    }

    private fun handleDifferentStateThenUpdate(newData: ArrayList<PhotoItem>) {
        // The diff is computed against the current photoItems and dispatched first. The list is
        // replaced with newData in the same call, before RecyclerView lays out and rebinds the
        // notified rows.
        val result = DiffUtil.calculateDiff(
            PhotoItemDiffCallback(
                newData,
                this.photoItems
            )
        )
        result.dispatchUpdatesTo(this)
        this.photoItems.clear()
        this.photoItems.addAll(newData)
    }

    /**
     * Holds the card root, the thumbnail, the gray overlay and the selection-number label for one
     * photo cell.
     */
    private class PhotoViewHolder(val binding: ItemSelectPhotoForStoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val frRootItemSelectPhoto: CardView = binding.frRootItemSelectPhoto
        val imvPhoto: ImageView = binding.imvPhoto
        val frGrayFrameWhenPhotoIsSelect: FrameLayout = binding.frSelectPhotoGrayBg
        val tvCountPhotoSelected: TextView = binding.tvNumberOfPhotoSelected
    }

    private class MonthYearHeaderViewHolder(val binding: ItemMonthYearForStoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvMonthYearHeader: TextView = binding.tvMonthYearHeader
    }

    private fun bindPhotoCountNumber(
        holder: PhotoViewHolder,
        photoItem: PhotoItem,
        position: Int
    ) {

        when (photoItem.state) {
            PhotoItem.State.PHOTO_SELECTED -> {
                holder.tvCountPhotoSelected.visibility = View.VISIBLE
                holder.tvCountPhotoSelected.text =
                    (mViewModel.selectedPhotoItems.indexOf(photoItem) + 1).toString()
                holder.frGrayFrameWhenPhotoIsSelect.visibility = View.GONE
                holder.frRootItemSelectPhoto.setOnClickListener { view ->
                    clickOnItem(holder, photoItem, position, view)
                }
            }

            PhotoItem.State.PHOTO_UN_SELECT -> {
                holder.frGrayFrameWhenPhotoIsSelect.visibility = View.GONE
                holder.tvCountPhotoSelected.visibility = View.GONE
                holder.frRootItemSelectPhoto.setOnClickListener { view ->
                    clickOnItem(holder, photoItem, position, view)
                }
            }

            // Photos already in the story show the gray overlay and have their click listener
            // cleared, so tapping them runs no handler.
            PhotoItem.State.PHOTO_OF_STORY -> {
                holder.tvCountPhotoSelected.visibility = View.GONE
                holder.frGrayFrameWhenPhotoIsSelect!!.visibility = View.VISIBLE
                holder.frRootItemSelectPhoto.setOnClickListener(null)
            }
        }

    }

}
