/*
 * Binds a list of month strings to rows and puts a check mark only on the row whose text equals
 * the selected month. A row click sends its position and month to the listener. The adapter never
 * changes the selection on a click; setSelectedMonth only stores the new value, so the mark moves
 * only after the rows are rebound.
 */
package com.epson.fastfoto.photoselect.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemMonthBinding

class MonthSelectAdapter(
    private val context : Context,
    private var selectedMonth : String?,
    private var monthList: ArrayList<String>?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<MonthSelectAdapter.MonthViewHolder>() {
    class MonthViewHolder(val binding : ItemMonthBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvMonth = binding.tvMonth
        val ivSelected = binding.ivMonthSelected
    }

    interface ItemClickListener {
        fun onClick(position: Int, month: String )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = ItemMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthViewHolder(binding)
    }

    /**
     * The mark needs an exact string match through ==, so a null selectedMonth marks no row, and
     * every row that equals it is marked.
     */
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.tvMonth.text = monthList!![position]

        if (monthList!![position] == selectedMonth) {
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            itemClickListener.onClick(position, monthList!![position] )
        }
    }

    override fun getItemCount(): Int {
        return monthList!!.size
    }

    fun setSelectedMonth(selectedMonth: String?) {
        this.selectedMonth = selectedMonth
    }
}
