/*
 * Lists the chosen tag names, each with a delete icon. A tap on the icon first reports the
 * position and tag to the listener, then removes that string from selectedTags and refreshes the
 * list, so the listener receives the tag before it is gone.
 */
package com.epson.fastfoto.photoselect.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemTagSelectedBinding

class TagSelectedAdapter(
    private val context : Context,
    private var selectedTags: ArrayList<String>?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<TagSelectedAdapter.TagViewHolder>() {
    class TagViewHolder(binding : ItemTagSelectedBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvSelectedTag = binding.tvTagSelected
        val ivDelete = binding.ivDeleteTag
    }

    interface ItemClickListener {
        fun onDelete(position: Int, deletedTag: String  )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = ItemTagSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.tvSelectedTag.text = selectedTags!![position]

        // The click uses the position captured at bind time; the full refresh afterwards rebinds
        // the visible rows, so later clicks carry their shifted positions.
        holder.ivDelete.setOnClickListener {
            itemClickListener.onDelete(position, selectedTags!![position] )
            notifyItemRemoved(position)
            selectedTags!!.remove(selectedTags!![position])
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return selectedTags!!.size
    }
}
