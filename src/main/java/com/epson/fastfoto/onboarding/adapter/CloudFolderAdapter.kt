/*
 * Shows a RecyclerView list of cloud files and folders, with a loading row for any null entry.
 * getItemViewType picks the row kind for each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills file and folder rows through CloudFolderViewHolder.bind. Rows
 * report taps by position through OnClickItemCloudListener. Callers can read or change the same
 * backing list through getListItem, so a reported position indexes straight into it.
 */
package com.epson.fastfoto.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemCloudFolderBinding
import com.epson.fastfoto.databinding.ItemLoadingBinding
import com.epson.fastfoto.utils.FileUtils

import gdk.gst.cloudconnect.base.CloudFile

/**
 * Keeps the list reference it was given, so changes made by the caller appear after the next
 * notify call.
 */
class CloudFolderAdapter(
    private var cloudItemList: ArrayList<CloudFile>,
    val onClickItemCloudListener: OnClickItemCloudListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var loadingViewHolder: LoadingViewHolder? = null
    /**
     * Any view type other than VIEW_TYPE_ITEM is inflated as a loading row in onCreateViewHolder.
     */
    private val VIEW_TYPE_LOADING = 1
    private var VIEW_TYPE_ITEM = 0

    fun addCloudItemToFirst(cloudFile: CloudFile) {
        // Inserting at index 0 moves every existing row down one place, so every row must be
        // rebound to refresh its click position.
        cloudItemList.add(0, cloudFile)
        notifyDataSetChanged()
    }

    fun addLoadingView() {
    }

    fun removeLoadingView() {
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry marks the loading row, and every other entry is a file or folder row.
        return if (cloudItemList[position] == null) {
            VIEW_TYPE_LOADING
        } else VIEW_TYPE_ITEM
    }

    interface OnClickItemCloudListener {
        fun onClickItemCloud(position: Int)
    }

    inner class CloudFolderViewHolder(private val binding: ItemCloudFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cloudFile: CloudFile, position: Int) {
            itemView.apply {
                // Directories always get the folder icon, a chevron and no highlight, because
                // selection only applies to files.
                if (cloudFile.isDirectory) {
                    Glide.with(context)
                        .load(R.drawable.ic_folder)
                        .apply(
                            RequestOptions()
                                .error(R.drawable.place_holder_image)
                                .placeholder(R.drawable.place_holder_image)
                        ).into(binding.imgFolderThumbnail)

                    binding.exploreFolder.setImageResource(R.drawable.ic_chevron_right_black_24dp)
                    binding.exploreFolder.isVisible = true
                    // Clears any selected background that a recycled view may still hold from an
                    // earlier file row.
                    this.setBackgroundResource(0)
                } else {
                    // Thumbnail order for files: the input stream first, then the link, then the
                    // static file icon.
                    if (cloudFile.thumbnailsInputStream != null) {
                        cloudFile.thumbnailsInputStream?.let { inputStream ->
                            Glide.with(context)
                                .load(inputStream)
                                .apply(
                                    RequestOptions()
                                        .error(R.drawable.place_holder_image)
                                        .placeholder(R.drawable.place_holder_image)
                                )
                                .into(binding.imgFolderThumbnail)
                        }
                    } else {
                        // Without any thumbnail source, fall back to the generic file icon
                        cloudFile.thumbnailsLink?.let { link ->
                            Glide.with(context)
                                .load(link)
                                .apply(
                                    RequestOptions()
                                        .error(R.drawable.place_holder_image)
                                        .placeholder(R.drawable.place_holder_image)
                                )
                                .into(binding.imgFolderThumbnail)
                        }
                            ?: binding.imgFolderThumbnail.setImageResource(R.drawable.ic_file)
                    }
                    // A selected file shows a check mark in the same slot that the chevron uses,
                    // plus a highlighted background.
                    if (cloudFile.isSelected) {
                        binding.exploreFolder.isVisible = true
                        binding.exploreFolder.setImageResource(R.drawable.ic_check)
                        this.setBackgroundResource(R.drawable.bg_item_file_selected)
                    } else {
                        // Setting isInvisible keeps the icon slot's space, so text lines up with
                        // rows that show an icon.
                        binding.exploreFolder.isInvisible = true
                        binding.exploreFolder.setImageResource(0)
                        this.setBackgroundResource(0)
                    }
                }
                binding.tvFolderName.text = cloudFile.name
                binding.tvDateCreated.text = cloudFile.createdTime
                // A size of 0 or less hides the size text. For example, 2048 is formatted by
                // FileUtils.readableFileSize.
                if (cloudFile.size > 0) {
                    binding.tvFolderSize.isVisible = true
                    binding.tvFolderSize.text = FileUtils.readableFileSize(cloudFile.size)
                } else {
                    binding.tvFolderSize.isInvisible = true
                }
            }
            // The listener gets the position that was current when this row was bound.
            itemView.setOnClickListener {
                onClickItemCloudListener.onClickItemCloud(position)

            }
        }
    }

    inner class LoadingViewHolder(binding: ItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val progressBarLoading: ProgressBar = binding.progressbarCloudFolderLoading
    }

    /**
     * Returns the adapter's own list and not a copy.
     */
    fun getListItem(): ArrayList<CloudFile> {
        return cloudItemList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            CloudFolderViewHolder(
                ItemCloudFolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadingViewHolder(
                ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int = cloudItemList.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CloudFolderViewHolder -> {
                // Reads the holder's adapter position, and the let call skips binding when the
                // entry is null.
                cloudItemList[holder.adapterPosition]?.let {
                    holder.bind(it, holder.adapterPosition)
                }
            }
            else -> {
                // Any holder that is not a file or folder row is a LoadingViewHolder, and it is
                // kept in loadingViewHolder.
                loadingViewHolder = holder as LoadingViewHolder?
            }
        }
    }

}
