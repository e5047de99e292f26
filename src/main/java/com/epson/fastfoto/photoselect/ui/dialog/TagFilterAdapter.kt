/*
 * Shows a searchable list of tag items, with a check mark on selected ones, and narrows the rows
 * by a case-insensitive substring match on the tag name. TagItemFilter builds the matching subset
 * in performFiltering off the UI thread, and publishResults swaps it into filteredData on the UI
 * thread before redrawing. filteredData starts as the same list object as originalData, and
 * filtered lists hold the same item objects, so setting or clearing selected on a visible row also
 * changes the item in originalData. A row click marks its item selected, and deselect clears it by
 * name.
 */
package com.epson.fastfoto.photoselect.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemTagFilterBinding
import com.epson.fastfoto.photoselect.model.TagFilterItem
import com.epson.fastfoto.utils.Logger
import java.util.Locale

class TagFilterAdapter(
    context : Context,
    private val originalData : ArrayList<TagFilterItem>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<TagFilterAdapter.FilterTagViewHolder>(), Filterable {
    class FilterTagViewHolder(val binding : ItemTagFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        var tvTagName : TextView = binding.tvTagName
        var ivChecked : ImageView = binding.ivTagSelected
    }

    interface ItemClickListener {
        fun onClick(position: Int, selectedTag : String )
    }

    private val tagFilter = TagItemFilter()
    /**
     * Binding and counting read this list, not originalData, so it decides which rows exist at any
     * moment.
     */
    private var filteredData = originalData

    override fun getItemCount(): Int {
        Logger.d("item count: {"+filteredData.size+"}")
        return filteredData.size
    }

    override fun onBindViewHolder(holderFilterTag: FilterTagViewHolder, position: Int
    ) {
        Logger.d("pos["+position+"]: "+filteredData[position].tagName +"; selected: "+filteredData[position].selected)

        holderFilterTag.tvTagName.text = filteredData[position].tagName

        holderFilterTag.itemView.setOnClickListener{
            itemClickListener.onClick(position,filteredData[position].tagName )
            // The flag is set on the shared item object, so the check mark stays after the row is
            // rebound or the filter text changes.
            filteredData[position].selected = true
            holderFilterTag.ivChecked.visibility = View.VISIBLE
        }

        if(filteredData[position].selected){
            holderFilterTag.ivChecked.visibility = View.VISIBLE
        }else{
            holderFilterTag.ivChecked.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTagViewHolder {
        val binding = ItemTagFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterTagViewHolder(binding)
    }

    override fun getFilter(): Filter {
        return tagFilter
    }

    private inner class TagItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Both sides are lowercased with Locale.ROOT, so the match ignores case; for example,
            // the constraint "Sea" matches the tag "Seaside".
            val filterPattern: String = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            // An empty constraint restores every row by returning originalData itself, not a copy.
            if(constraint.isEmpty()) {
                results.values = originalData
                results.count = originalData.size

                for (i in originalData.indices) {
                    Logger.d(originalData[i])
                }

            } else {
                val listFiltered = ArrayList<TagFilterItem>(originalData.size)

                for (i in originalData.indices) {
                    if (originalData[i].tagName.lowercase(Locale.ROOT).contains(filterPattern)) {
                        listFiltered.add(originalData[i])
                    }
                }

                results.values  = listFiltered
                results.count = listFiltered.size

                for (i in listFiltered.indices) {
                    Logger.d(listFiltered[i])
                }
            }

            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if(results.count > 0) {
                filteredData = results.values as ArrayList<TagFilterItem>
            }else {
                // A new list keeps originalData intact when nothing matches
                filteredData = ArrayList()
            }

            for(i in filteredData.indices){
                Logger.d(filteredData[i])
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Searches only the currently filtered list and stops at the first exact name match, clearing
     * its flag and redrawing only that row. A tag hidden by the current filter is not found.
     */
    fun deselect(tagName : String){
        for (i in filteredData.indices){
            if(filteredData[i].tagName == tagName) {
                filteredData[i].selected = false
                notifyItemChanged(i)
                break
            }
        }
    }
}
