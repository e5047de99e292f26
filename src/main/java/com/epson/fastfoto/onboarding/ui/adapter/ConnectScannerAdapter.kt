/*
 * Binds Scanner items into rows that use the item_scanner_connect layout. The base adapter does
 * the general binding and receives the click callback through the overridden onItemClick.
 */
package com.epson.fastfoto.onboarding.ui.adapter

import android.view.View

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseRecyclerAdapter
import com.epson.fastfoto.databinding.ItemScannerConnectBinding
import com.epson.fastfoto.settings.Scanner

class ConnectScannerAdapter(override val onItemClick: (Scanner, view: View, position: Int) -> Unit) :
    BaseRecyclerAdapter<Scanner, ItemScannerConnectBinding>() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_scanner_connect
    }

    override fun bindView(binding: ItemScannerConnectBinding, item: Scanner, position: Int) {
        super.bindView(binding, item, position)
        // Only the first row shows the top separator, and the other rows use INVISIBLE rather than
        // GONE so the space stays and every row keeps the same height.
        if (position == 0) {
            binding.topSeparator.visibility = View.VISIBLE
        } else {
            binding.topSeparator.visibility = View.INVISIBLE
        }
    }
}
