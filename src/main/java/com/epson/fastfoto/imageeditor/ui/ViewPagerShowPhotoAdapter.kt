/*
 * Binds a list of PhotoItem entries to ViewPager2 pages, one full-size image per page, and loads
 * each image with Glide from the item's uri. The adapter reads the list it was given directly, so
 * the owner must notify it after changing that list.
 */
package com.epson.fastfoto.imageeditor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemShowScalePhotoBinding
import com.epson.fastfoto.photoselect.model.PhotoItem
import java.io.File
import java.util.ArrayList

class ViewPagerShowPhotoAdapter(private val listPhotoItem: ArrayList<PhotoItem>) :
    RecyclerView.Adapter<ViewPagerShowPhotoAdapter.PagerViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {

    val binding =
        ItemShowScalePhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    return PagerViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return listPhotoItem.size
  }

  override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
    // items of type 2 are not bound
    if (listPhotoItem[position].itemType == 2) return
    holder.bind(listPhotoItem[position])
  }

  class PagerViewHolder(val binding: ItemShowScalePhotoBinding) :
      RecyclerView.ViewHolder(binding.root) {
    fun bind(photo: PhotoItem) {
      var option = RequestOptions()
      val file = File(photo.uri)
      // The cache signature adds the file's modification time to its size, so Glide reloads an
      // edited file instead of reusing a cached image. For example, 1700000000000 ms plus 2048
      // bytes gives the key 1700000002048. A missing file gives 0 for both values, so its key is
      // 0.
      val lastModified = file.lastModified()
      val fileLength = file.length()
      option = option.signature(ObjectKey(lastModified + fileLength))
      option = option.error(R.drawable.place_holder_image)
          .placeholder(R.drawable.place_holder_image)

      Glide.with(binding.root)
          .load(photo.uri)
          .apply(option)
          .into(binding.photoShowScale)

    }
  }
}
