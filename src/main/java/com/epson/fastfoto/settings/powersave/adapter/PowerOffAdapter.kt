/*
 * Shows a spinner's string items, using one inflated row layout for both the closed view and the
 * drop-down rows. Both getView and getDropDownView go through createView, which fills the label
 * and shows a tick only on the row whose position equals selectedItem.
 */
package com.epson.fastfoto.settings.powersave.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.SpinnerItemBinding

class PowerOffAdapter(
    ctx: Context,
    private val items: Array<String>
) : ArrayAdapter<String>(ctx, 0, items) {
    /**
     * Int.MIN_VALUE never equals a real position, so no row shows a tick until a caller sets an
     * index.
     */
    var selectedItem: Int = Int.MIN_VALUE

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, recycledView, parent)
    }

    private fun createView(
        position: Int,
        recycledView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)

        val inflater = LayoutInflater.from(parent.context)
        // A recycled row is reused as is and only a missing one is inflated, so the label and tick
        // must be reset on every call, as the lines below do.
        val view = recycledView ?: SpinnerItemBinding.inflate(inflater, parent, false).root

        val txtLabel = view.findViewById<TextView>(R.id.txtSpinner)
        txtLabel.text = item?.toString()

        val icCheckMark = view.findViewById<ImageView>(R.id.icCheckMark)

        // findViewById yields null when the row has no icCheckMark view, and then the tick step is
        // skipped.
        icCheckMark?.let {
            // show tick icon as the position has been selected
            if (position == selectedItem) {
                it.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so labels on ticked and
                // unticked rows stay aligned.
                it.visibility = View.INVISIBLE
            }
        }
        return view
    }
}
