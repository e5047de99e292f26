/*
 * Displays a list of colour swatches. Each item's root view is filled with its colour, and a
 * checked item also gets a black border and a visible check icon. A tap is handed to the listener
 * along with that item's ColorText, root view and position. The adapter reads the caller's list
 * directly. A change to that list, such as toggling isChecked, shows only after the caller
 * notifies the adapter.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemColorBinding
import com.epson.fastfoto.storyv2.text.addtext.model.ColorText

class ColorAdapter constructor(
    private val mListColorText: ArrayList<ColorText>, private val onItemListener: OnItemListener
) :
    RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemColorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mListColorText.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mListColorText[position], onItemListener, position)
    }

    interface OnItemListener {
        fun onClickClicked(colorText: ColorText, itemView: View, position: Int)
    }

    class ViewHolder(val binding: ItemColorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var mViewColor: View = binding.root
        private val ivCheckedColor = binding.ivCheckedColor

        fun bindData(
            colorText: ColorText,
            onItemListener: OnItemListener,
            position: Int,
        ) {
            // A new drawable is built on every bind, so a recycled holder never keeps the previous
            // item's stroke. Unchecked items end up with no border because nothing adds one to the
            // fresh drawable.
            val drawable = GradientDrawable()
            drawable.setColor(colorText.color)
            mViewColor.background = drawable
            if (colorText.isChecked) {
                // The stroke width is in pixels, so the border does not scale with screen density.
                drawable.setStroke(3, Color.BLACK)
                ivCheckedColor.visibility = View.VISIBLE
            } else {
                ivCheckedColor.visibility = View.GONE
            }
            // The listener is replaced on each bind. It reports the position captured at bind
            // time, not the holder's current adapter position.
            binding.root.setOnClickListener {
                onItemListener.onClickClicked(colorText, mViewColor, position)
            }
        }

    }

}
