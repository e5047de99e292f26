/*
 * Shows a list of StoryOption rows in a RecyclerView. onCreateViewHolder inflates one row binding
 * per holder. onBindViewHolder hands the holder's bind the item, whether it is the last row, the
 * explore-menu flag and the click listener. Setting items or either flag here makes no notify
 * call, so rows already on screen keep their old state until they are bound again.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemStoryOptionBottomSheetMenuBinding
import com.epson.fastfoto.storyv2.slideshow.model.StoryOption

class StoryOptionsAdapter(var items: List<StoryOption>) :
    RecyclerView.Adapter<StoryOptionsAdapter.BottomSheetMenuViewHolder>() {

    private lateinit var binding: ItemStoryOptionBottomSheetMenuBinding
    /**
     * Read at bind time. Rows bound while this is null ignore clicks, even after it is set, until
     * they are bound again.
     */
    var storyOptionClickListener: OnStoryOptionClickListener? = null
    /**
     * When true, bind shows ibtnShowMenu on each row. It only affects rows bound after the value
     * changes.
     */
    var isVisibleExploreMenu = false


    interface OnStoryOptionClickListener {
        fun onStoryOptionClick(position: Int)
    }

    class BottomSheetMenuViewHolder(val binding: ItemStoryOptionBottomSheetMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: StoryOption,
            isLastItem: Boolean,
            isVisibleExploreMenu: Boolean,
            storyOptionClickListener: OnStoryOptionClickListener?
        ) {
            binding.root.apply {
                binding.run {
                    tvCurrentOptionsType.text = item.currentChildOptionsSelected
                    // Selecting the text view lets it scroll as a marquee if the layout sets
                    // marquee ellipsizing.
                    tvCurrentOptionsType.isSelected = true
                    tvIcon.setImageResource(item.resId)
                    tvLabel.text = item.name

                    // The last row has no separator below it
                    if (isLastItem) {
                        separator.visibility = View.GONE
                    } else {
                        separator.visibility = View.VISIBLE
                    }

                    // adapterPosition is read when the click happens, so it follows later moves.
                    // It is RecyclerView.NO_POSITION (-1) if the row has been removed.
                    setOnClickListener { storyOptionClickListener?.onStoryOptionClick(adapterPosition) }

                    if (isVisibleExploreMenu) {
                        ibtnShowMenu.visibility = View.VISIBLE
                    } else {
                        ibtnShowMenu.visibility = View.GONE
                    }

                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetMenuViewHolder {
        val binding = ItemStoryOptionBottomSheetMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BottomSheetMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetMenuViewHolder, position: Int) {
        // Example: with 3 items, position 2 equals lastIndex 2, so only that row hides its
        // separator. With an empty list, lastIndex is -1 and no position is ever bound.
        holder.bind(
            items[position],
            position == items.lastIndex,
            isVisibleExploreMenu,
            storyOptionClickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
