/*
 * Feeds strings to a spinner, drawing the closed view and every drop-down row through one helper;
 * the list given to ArrayAdapter is kept so updateData can refill it in place.
 */
package com.epson.fastfoto.beforescan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.epson.fastfoto.databinding.SpinnerItemBinding

/**
 * Adapter binding text items for a spinner
 *
 * @param ctx [Context]
 */
class PhotoDescriptionAdapter constructor(
    ctx: Context,
    private val items: ArrayList<String>
) : ArrayAdapter<String>(ctx, 0, items) {

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    /**
     * Works by changing the list handed to ArrayAdapter; passing that same list in would empty it,
     * since it is cleared before the copy.
     */
    fun updateData(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun createView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val binding = SpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.txtSpinner.text = item
        return binding.root
    }
}
