/*
 * Shows a mixed list of section titles and selectable cloud options in a RecyclerView.
 * getItemViewType maps each entry's runtime class to a view type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the entry back and hands it to the matching holder.
 * The list is held by reference and only read here. Its owner changes the isChecked flags and
 * calls notifyDataSetChanged to rebind. Clicks on option rows are reported through OnItemListener.
 */
package com.epson.fastfoto.onboarding.cloud_setting.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.epson.fastfoto.databinding.ItemCloudSettingBinding
import com.epson.fastfoto.databinding.ItemTitleCloudSettingBinding
import com.epson.fastfoto.onboarding.cloud_setting.data.model.CloudSetting
import com.epson.fastfoto.onboarding.cloud_setting.data.model.ItemCloudSetting
import com.epson.fastfoto.onboarding.cloud_setting.data.model.TitleCloudSetting

class CloudSettingAdapter(
    private val mListCloudSetting: ArrayList<CloudSetting>,
    private val onItemListener: OnItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is a value returned by getItemViewType, so any other value throws.
        return when (viewType) {
            TYPE_TITLE_CLOUD_SETTING -> {
                val binding = ItemTitleCloudSettingBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                TiTleViewHolder(binding)
            }

            TYPE_ITEM_CLOUD_SETTING -> {
                val binding = ItemCloudSettingBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int {
        return mListCloudSetting.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView binds a holder whose type matches getItemViewType for this position, so
        // each cast below matches the entry's class.
        when (holder.itemViewType) {
            TYPE_TITLE_CLOUD_SETTING -> {
                mListCloudSetting[position].let { onBindTitleCloudSetting(holder, it as TitleCloudSetting) }
            }

            TYPE_ITEM_CLOUD_SETTING -> {
                mListCloudSetting[position].let { onBindItemCloudSetting(holder, position, it as ItemCloudSetting) }
            }

            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Entries that are neither TitleCloudSetting nor ItemCloudSetting throw instead of getting a
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mListCloudSetting[position]) {
            is TitleCloudSetting -> TYPE_TITLE_CLOUD_SETTING
            is ItemCloudSetting -> TYPE_ITEM_CLOUD_SETTING
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The holder gets the whole list so it can look at the entry after this row to decide on the
     * separator.
     */
    private fun onBindItemCloudSetting(
        holder: RecyclerView.ViewHolder,
        position: Int, row: ItemCloudSetting
    ) {
        (holder as ItemViewHolder).bindData(
            row,
            position == mListCloudSetting.lastIndex,
            onItemListener,
            mListCloudSetting
        )
    }

    private fun onBindTitleCloudSetting(
        holder: RecyclerView.ViewHolder,
        row: TitleCloudSetting
    ) {
        (holder as TiTleViewHolder).bindData(row)
    }

    class TiTleViewHolder(val binding: ItemTitleCloudSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var mTitleCloudSetting: TextView = binding.tvTitleSettingCloud

        fun bindData(titleCloudSetting: TitleCloudSetting) {
            mTitleCloudSetting.text = titleCloudSetting.titleCloudSetting
        }
    }

    class ItemViewHolder(val binding: ItemCloudSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var mNameCloud: TextView
        private var mImageCloud: ImageView
        private var mImageTick: ImageView
        private val mSeparatorView: View

        init {
            mNameCloud = binding.txtNameCloud
            mImageCloud = binding.imgCloud
            mImageTick = binding.imgTick
            mSeparatorView = binding.viewBottomImageTick
        }

        /**
         * Rebinds every view from the entry on each call, so a recycled holder keeps nothing from
         * its previous row.
         */
        fun bindData(
            itemCloudSetting: ItemCloudSetting,
            isLastItem: Boolean,
            onItemListener: OnItemListener,
            mList: ArrayList<CloudSetting>
        ) {
            if (!itemCloudSetting.isChecked) {
                // INVISIBLE keeps the tick's space, so names stay aligned whether or not a row is
                // checked; the icon below uses GONE and collapses.
                mImageTick.visibility = View.INVISIBLE
            } else {
                mImageTick.visibility = View.VISIBLE
            }
            if (itemCloudSetting.imageCloud == null) {
                mImageCloud.visibility = View.GONE
            } else {
                mImageCloud.visibility = View.VISIBLE
            }
            // The position is looked up with indexOf, which finds the first entry equal to this
            // one. With the fragment's list [not-now, title, Drive, Dropbox], not-now at 0 is
            // followed by the title, so its separator is hidden. Drive at 2 is followed by
            // Dropbox, so its separator shows. Dropbox is last, so its separator is hidden.
            val currentIndex = mList.indexOf(itemCloudSetting)
            if (!isLastItem) {
                // The isLastItem check above keeps currentIndex + 1 within the list.
                if (mList[currentIndex + 1] is TitleCloudSetting) {
                    mSeparatorView.visibility = View.GONE
                } else {
                    mSeparatorView.visibility = View.VISIBLE
                }
            } else {
                mSeparatorView.visibility = View.GONE
            }
            // The load runs even when imageCloud is null, and in that case the image view is
            // already hidden.
            Glide.with(itemView.context)
                .load(itemCloudSetting.imageCloud)
                .into(mImageCloud)
            mNameCloud.text = itemCloudSetting.nameCloud
            // The tick is shown at once on tap. The fragment's listener then sets isChecked on
            // every option and calls notifyDataSetChanged, which rebinds all ticks from those
            // flags.
            itemView.setOnClickListener {
                onItemListener.onClickClicked(itemCloudSetting)
                mImageTick.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Implemented by the owner to react to the entry the user tapped.
     */
    interface OnItemListener {
        fun onClickClicked(cloudSetting: CloudSetting)
    }

    /**
     * View type ids used by both getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val TYPE_TITLE_CLOUD_SETTING = 0
        private const val TYPE_ITEM_CLOUD_SETTING = 1
    }
}
