/*
 * Backs the transition picker list. The adapter copies the view model's transition list and binds
 * each row's icon, title, check mark and dividers. It reports taps by position through
 * OnTransitionSelectedListener. Selection state lives in each TransitionModel, and the adapter
 * only displays it. A changed selection therefore shows only after the list is passed in again.
 */
package com.epson.fastfoto.storyv1.story_transition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemTransitionSelectBinding
import com.epson.fastfoto.storyv1.story_transition.model.TransitionModel

class TransitionAdapter(
    private val context: Context,
    private val onTransitionSelectedListener: OnTransitionSelectedListener,
) : RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder>() {
    private val listData: ArrayList<TransitionModel> = arrayListOf()
    private var holder: TransitionViewHolder? = null
    /**
     * Copies the items, so later changes to newList stay hidden until the next call.
     * notifyDataSetChanged rebinds every row.
     */
    fun updatePhotoDataList(newList: ArrayList<TransitionModel>) {
        listData.clear()
        listData.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionViewHolder {
        val binding = ItemTransitionSelectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        holder = TransitionViewHolder(binding, onTransitionSelectedListener)
        return holder!!
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: TransitionViewHolder, position: Int) {
        val item = listData[position]
        holder.icon.setImageResource(item.iconResource)
        holder.title.setText(item.titleResource)
        holder.checkIcon.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        // Only the last row swaps the short divider for the long one. For example, with four
        // items, position 3 shows the long divider.
        if (position == listData.lastIndex) {
            holder.bottomDivider.visibility = View.GONE
            holder.longDivider.visibility = View.VISIBLE
        } else {
            holder.bottomDivider.visibility = View.VISIBLE
            holder.longDivider.visibility = View.GONE
        }
    }

    /**
     * The listener is nullable; with null, row taps do nothing.
     */
    class TransitionViewHolder(
        val binding: ItemTransitionSelectBinding,
        onTransitionSelectedListener: OnTransitionSelectedListener?,
    ) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.imgTransType
        val title: TextView = binding.tvTransType
        val checkIcon: ImageView = binding.imgCheckedTransition
        val bottomDivider: View = binding.viewDividerBottom
        val longDivider: View = binding.viewLongDividerBottom

        init {
            binding.root.setOnClickListener {
                // adapterPosition is read at tap time, so it is the row's current index, or
                // RecyclerView.NO_POSITION (-1) while the holder is not bound. It is passed on as
                // is.
                onTransitionSelectedListener?.onTransitionSelected(adapterPosition)
            }
        }
    }

    /**
     * Receives the tapped row's adapter position, which indexes the list last given to
     * updatePhotoDataList.
     */
    interface OnTransitionSelectedListener {
        fun onTransitionSelected(position: Int)
    }
}
