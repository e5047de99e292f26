/*
 * Binds a fixed list of BottomMenuItem rows into a RecyclerView, one view holder per row, and runs
 * each item's action when its row is tapped.
 */
package com.epson.fastfoto.base.ui.custom

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemBottomSheetMenuBinding

class BottomSheetMenuAdapter(private val items: List<BottomMenuItem>) :
    RecyclerView.Adapter<BottomSheetMenuAdapter.BottomSheetMenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetMenuViewHolder {
        val binding = ItemBottomSheetMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomSheetMenuViewHolder, position: Int) {
        val item = items[position]
        // Only the row at lastIndex hides its separator: with three items, position 2 gets true
        // and positions 0 and 1 get false.
        holder.bind(item, isLastItem = position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    class BottomSheetMenuViewHolder(
        val binding: ItemBottomSheetMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BottomMenuItem, isLastItem: Boolean) {
            binding.tvIcon.setImageResource(item.resId)
            // Recycled holders keep the previous row's filter, so both branches set one; a
            // transparent filter leaves the icon's own colors as they are.
            if (item.tintColorResId != null) {
                binding.tvIcon.setColorFilter(ContextCompat.getColor(binding.root.context, item.tintColorResId))
            } else {
                binding.tvIcon.setColorFilter(Color.TRANSPARENT)
            }
            if (isLastItem) {
                binding.separator.visibility = View.GONE
            } else {
                binding.separator.visibility = View.VISIBLE
            }

            // The listener is replaced on every bind, so a reused row calls the action of the item
            // now bound to it.
            binding.root.setOnClickListener { item.action.invoke() }
        }
    }
}
