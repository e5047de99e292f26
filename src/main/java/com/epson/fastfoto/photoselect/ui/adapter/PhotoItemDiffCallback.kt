package com.epson.fastfoto.photoselect.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.epson.fastfoto.photoselect.model.PhotoItem

/**
 * Diff between two lists of photo rows and month/year headers. Rows are the same item when their
 * kind and identity (id and uri, see PhotoItem.equals) match; their contents differ when the
 * selection state, the selection number or the header title changed.
 */
class PhotoItemDiffCallback(
    private val newList: ArrayList<PhotoItem>,
    private val oldList: ArrayList<PhotoItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem.itemType != newItem.itemType) return false
        return if (newItem.isHeader) {
            oldItem.year == newItem.year && oldItem.month == newItem.month
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.state == newItem.state &&
                oldItem.numberCount == newItem.numberCount &&
                oldItem.title == newItem.title
    }
}
