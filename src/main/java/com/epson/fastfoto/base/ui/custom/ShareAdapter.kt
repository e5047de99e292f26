/*
 * Shows share targets as icon-and-name rows and reports a tapped row's package name and email flag
 * to one optional listener set through setOnClickItemShareListener.
 */
package com.epson.fastfoto.base.ui.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.databinding.ItemShareBinding

/**
 * The list is held by reference, so the count and bindings follow changes to it once the adapter
 * is notified.
 */
class ShareAdapter(private val mListShareItem: ArrayList<ShareItem>) :
    RecyclerView.Adapter<ShareAdapter.ViewHolder>() {
    private var mOnLickListener: OnClickItemShareListener? = null

    class ViewHolder(val binding: ItemShareBinding) : RecyclerView.ViewHolder(
        binding.getRoot()!!
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mListShareItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.btnItemShare.setImageResource(mListShareItem[position].imageDrawable)
        holder.binding.tvNameItemShare.text = mListShareItem[position].name
        // The listener is looked up at tap time, so it can be set after binding and taps are
        // ignored while none is set; the position is the one captured when the row was bound.
        holder.binding.btnItemShare.setOnClickListener { view ->
            if (mOnLickListener != null) {
                mOnLickListener!!.onClick(
                    view,
                    mListShareItem[position].packageName,
                    mListShareItem[position].isEmail
                )
            }
        }
    }


    fun setOnClickItemShareListener(itemShareListener: OnClickItemShareListener) {
        mOnLickListener = itemShareListener
    }

    interface OnClickItemShareListener {
        fun onClick(v: View, packageName: String, isEmail: Boolean)
    }
}
