/*
 * Shows a list of scanners in a RecyclerView and reports which row the user taps. setScannersList
 * replaces the whole list and redraws it. Each row shows a connection icon, the scanner name, the
 * MAC address joined with colons, and a check mark. Each row's holder sets its click handler once
 * and sends the tapped position to the OnScannerSelectedListener.
 */
package com.epson.fastfoto.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemScannerBinding
import com.epson.fastfoto.settings.Scanner

class ScannerListAdapter(
    private val context: Context?,
    private val onScannerSelectedListener: OnScannerSelectedListener
) : RecyclerView.Adapter<ScannerListAdapter.ScannerItemViewHolder>() {

    /**
     * The adapter keeps its own list, and setScannersList copies into it, so later changes to the
     * caller's list do not show until setScannersList is called again.
     */
    private val scannerList = ArrayList<Scanner>()

    fun setScannersList(scanners: ArrayList<Scanner>) {
        scannerList.clear()
        scannerList.addAll(scanners)
        // The whole list is replaced, so every row is redrawn rather than only changed ones.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScannerItemViewHolder {
        val binding = ItemScannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScannerItemViewHolder(binding, onScannerSelectedListener)
    }

    override fun getItemCount(): Int {
        return scannerList.size
    }

    override fun onBindViewHolder(
        holder: ScannerItemViewHolder,
        position: Int
    ) {
        holder.bind(scannerList[position], position)
    }

    class ScannerItemViewHolder(
        val binding: ItemScannerBinding,
        onScannerSelectedListener: OnScannerSelectedListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The click handler is set once when the holder is created and reads adapterPosition
            // at click time, so a reused holder reports the row it shows at that moment.
            itemView.setOnClickListener {
                onScannerSelectedListener.onScannerSelectedListener(adapterPosition)
            }
        }

        fun bind(
            item: Scanner,
            position: Int
        ) {
            // Only the first row shows the top separator; INVISIBLE keeps the separator's space so
            // all rows keep the same height.
            if (position == 0) {
                binding.topSeparator.visibility = View.VISIBLE
            } else {
                binding.topSeparator.visibility = View.INVISIBLE
            }
            val scannerState = item.state
            // A state of 1 shows the connected icon; any other value shows the not-connected icon.
            val resId: Int = if (scannerState == 1)
                R.drawable.ic_state_connected
            else
                R.drawable.ic_state_not_connected
            binding.ivScannerState.setImageResource(resId)
            binding.tvScannerName.text = item.scannerInfo.scannerReplyName
            binding.tvScannerMacAdd.text = item.scannerInfo.macAddress.getString(":")
            // Only false hides the check mark; any other value shows it.
            binding.ivCheckScanner.visibility = when (item.checked) {
                false -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }
    }

    interface OnScannerSelectedListener {
        fun onScannerSelectedListener(position: Int)
    }
}
