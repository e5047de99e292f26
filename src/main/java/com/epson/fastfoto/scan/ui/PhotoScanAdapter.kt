/*
 * Shows scanned image files in a RecyclerView, with each cell loading its file's image through
 * Glide. setListFiles replaces the backing list and redraws every row, and onBindViewHolder reads
 * the file at the bound position. Each ViewHolder passes taps, with its adapter position, to an
 * ItemClickListener, but only if one has been set on it.
 */
package com.epson.fastfoto.scan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import java.io.File

class PhotoScanAdapter(private val context: Context) : RecyclerView.Adapter<PhotoScanAdapter.ViewHolder>() {

    val mListItem = ArrayList<File>()

    //set list photo scaned and refresh screen
    fun setListFiles(scannedFiles: ArrayList<File>?) {
        // Clearing first means a null argument leaves the adapter empty rather than keeping the
        // old files.
        mListItem.clear()
        if (scannedFiles != null) {
            mListItem.addAll(scannedFiles)
        }
        // Every row is redrawn because no per-item change information is kept.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mListItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cache signature is lastModified plus length, so a file rescanned to the same path
        // with a new time or size gets a new key and is not served from Glide's cache.
        Glide.with(context)
            .load(mListItem[position].absolutePath)
            .signature(ObjectKey(mListItem[position].lastModified()+mListItem[position].length()))
            .apply(RequestOptions.centerInsideTransform()).into(holder.mImagePhoto)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }
        /**
         * The view is looked up on first access, which happens on the first bind.
         */
        val mImagePhoto: ImageView by lazy { itemView.findViewById<ImageView>(R.id.itemPhoto) }
        private var mItemClickListener: ItemClickListener? = null

        override fun onClick(view: View?) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder's item was removed
            // before the tap was handled.
            mItemClickListener?.onClick(view, adapterPosition)
        }

        fun setItemClickListener(itemClickListener: ItemClickListener) {
            mItemClickListener = itemClickListener
        }
    }

    interface ItemClickListener {
        fun onClick(view: View?, position: Int)
    }
}
