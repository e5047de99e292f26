/*
 * Shared base for the photo-grid RecyclerView adapters. It holds a mixed list of photo and header
 * items, seeded at construction from the view model's photo list, and reports each row's view type
 * from the item's itemType. Subclasses bind rows using the protected list and the square frame
 * size computed once in init.
 */
package com.epson.fastfoto.photoselect.ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.photoselect.viewmodel.BaseSelectPhotoViewModel
import com.epson.fastfoto.utils.CommonUtil
import kotlin.properties.Delegates

abstract class BaseSelectPhotoAdapter<TViewModel : BaseSelectPhotoViewModel>(
    private val context: Context,
    private val mViewModel: TViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var photoFrameWidth by Delegates.notNull<Int>()
    protected var photoFrameHeight by Delegates.notNull<Int>()
    protected var photoItems: ArrayList<PhotoItem> = ArrayList()

    /**
     * Copies the incoming list, so later changes to the caller's list don't reach the adapter,
     * then redraws every row.
     */
    fun setData(photoItems: ArrayList<PhotoItem>) {
        this.photoItems = ArrayList<PhotoItem>(photoItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return photoItems[position].itemType
    }

    override fun getItemCount(): Int {
        return photoItems.size
    }

    fun getItemAt(position: Int): PhotoItem {
        return photoItems[position]
    }

    fun addPhotos(photos: List<PhotoItem>) {
        photoItems.addAll(photos)
    }

    init {
        photoItems = ArrayList(mViewModel.getPhotoList())
        val space = context.resources.getDimension(R.dimen.dp_1).toInt()
        // Four columns share the screen width minus three 1dp gaps; e.g. a 1080px screen and a 3px
        // gap give (1080 - 9) / 4 = 267px, with integer division dropping the remainder.
        photoFrameWidth = (CommonUtil.getScreenWidth() - space * 3) / 4
        photoFrameHeight = photoFrameWidth
    }
}
