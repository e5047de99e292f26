/*
 * Binds a list of year strings to rows and marks only the row whose text equals the selected year.
 * A row click passes its position and year to the listener. A click does not change the selection;
 * setSelectedYear only stores the value, so the mark moves only after the rows are rebound.
 */
package com.epson.fastfoto.photoselect.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemYearBinding

class YearSelectAdapter(
    private val context : Context,
    private var selectedYear : String?,
    private var yearList: ArrayList<String>?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<YearSelectAdapter.YearViewHolder>() {
    class YearViewHolder(binding : ItemYearBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvYear = binding.tvYear
        val ivSelected = binding.ivYearSelected
    }

    interface ItemClickListener {
        fun onClick(position: Int, year : String  )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        val binding = ItemYearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return YearViewHolder(binding)
    }

    /**
     * An exact string match decides the mark, so with a null selectedYear no row is marked.
     */
    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        holder.tvYear.text = yearList!![position]

        if (yearList!![position] == selectedYear) {
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            itemClickListener.onClick(position, yearList!![position] )
        }
    }

    override fun getItemCount(): Int {
        return yearList!!.size
    }

    fun setSelectedYear(selectedYear: String?) {
        this.selectedYear = selectedYear
    }

}
