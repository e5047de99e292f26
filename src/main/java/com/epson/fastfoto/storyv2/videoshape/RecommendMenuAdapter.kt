/*
 * Displays a fixed list of StoryMenu entries as title and value rows in a RecyclerView. Every row
 * inflates the same recommendation layout and binds the entry's title and subtitle. The list is
 * taken once in the constructor, and the row count follows its size.
 */
package com.epson.fastfoto.storyv2.videoshape

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemVideoShapeRecommendStoryOptionBinding
import com.epson.fastfoto.storyv2.base.StoryMenu

class RecommendMenuAdapter(
    private val mListStoryMenu: List<StoryMenu>,
) : RecyclerView.Adapter<RecommendMenuAdapter.StoryOptionViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Each row's view type is the entry's type. onCreateViewHolder ignores viewType and
        // inflates one layout for all rows, so the type only stops rows of different types from
        // sharing recycled holders.
        return mListStoryMenu[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryOptionViewHolder {
        val binding = ItemVideoShapeRecommendStoryOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoryOptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mListStoryMenu.size
    }

    override fun onBindViewHolder(holder: StoryOptionViewHolder, position: Int) {
        holder.bind(mListStoryMenu[position])
    }

    inner class StoryOptionViewHolder(val binding: ItemVideoShapeRecommendStoryOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(storyOption: StoryMenu) {
            binding.tvTitleItemStoryOption.text = storyOption.title
            binding.tvValue.text = storyOption.subtitle
        }
    }
}
