/*
 * Supplies spinner rows that each show one duration number as text, using the same item layout for
 * the closed spinner and its drop-down. updateData replaces the backing list in place and notifies
 * the spinner so it redraws.
 */
package com.epson.fastfoto.storyv2.duration.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.SpinnerItemBinding

/**
 * Resource id 0 is passed because createView inflates every row itself and never uses the default
 * layout.
 */
class FixedDurationAdapter(ctx: Context,private val items: ArrayList<Int>) : ArrayAdapter<Int>(ctx, 0, items) {
    private fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Reuses a recycled row when one is given and only inflates SpinnerItemBinding when there
        // is none.
        val view: View = recycledView ?: SpinnerItemBinding
            .inflate(LayoutInflater.from(context), parent, false)
            .root
        view.findViewById<TextView>(R.id.txtSpinner).text = item?.toString()
        return view
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }
    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    /**
     * Changes the same list that ArrayAdapter holds, so clearing and refilling it changes what the
     * spinner shows, and notifyDataSetChanged makes the spinner redraw.
     */
    fun updateData(items: List<Int>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
