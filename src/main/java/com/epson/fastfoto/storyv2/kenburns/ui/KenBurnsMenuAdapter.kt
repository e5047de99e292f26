/*
 * A RecyclerView adapter that shows a fixed list of Ken Burns menu items. Each row shows its
 * title, a check mark when selected, and a divider except on the last row. Row taps go to a
 * listener set through setOnClickItemListener, which the owning fragment supplies.
 */
package com.epson.fastfoto.storyv2.kenburns.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemStoryKenburnOptionBinding
import com.epson.fastfoto.storyv2.kenburns.models.KenBurnsMenu

class KenBurnsMenuAdapter(private val mListStoryMenu: List<KenBurnsMenu>) : RecyclerView.Adapter<KenBurnsMenuAdapter.StoryOptionViewHolder>() {
    private var mListener: OnClickItemListener? = null

    /**
     * viewType is not used, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryOptionViewHolder {
        val dataBinding = ItemStoryKenburnOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoryOptionViewHolder(dataBinding)
    }

    override fun getItemCount(): Int {
        return mListStoryMenu.size
    }

    override fun onBindViewHolder(holder: StoryOptionViewHolder, position: Int) {
        holder.bind(mListStoryMenu[position])
    }

    override fun getItemViewType(position: Int): Int {
        // The item's type becomes the view type. This only separates recycling pools, because
        // creation does not depend on it.
        return mListStoryMenu[position].type
    }

    fun setOnClickItemListener(listener: OnClickItemListener?) {
        mListener = listener
    }

    inner class StoryOptionViewHolder(val binding: ItemStoryKenburnOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(storyOption: KenBurnsMenu) {
            binding.apply {
                // set title
                tvTitleItemStoryOption.text = storyOption.title

                // show/hide check icon
                if (storyOption.isSelected) {
                    imgCheckStoryOption.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same width whether or
                    // not it is checked.
                    imgCheckStoryOption.visibility = View.INVISIBLE
                }

                // show/hide divider
                if (layoutPosition == itemCount - 1) {
                    viewBottomDivider.visibility = View.GONE
                } else {
                    viewBottomDivider.visibility = View.VISIBLE
                }
                // The listener is read when the row is tapped, so one set after binding still gets
                // the click.
                itemView.setOnClickListener { v ->
                    mListener?.onClick(v, storyOption)
                }
            }
        }
    }

    interface OnClickItemListener {
        fun onClick(view: View?, storyOption: KenBurnsMenu)
    }
}
