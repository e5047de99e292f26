/*
 * Shows a list of StoryMenu rows in a RecyclerView and forwards row clicks to a single listener.
 * getItemViewType returns each row's type field. onCreateViewHolder uses that value to inflate a
 * header binding for header rows and an item binding for everything else. The holder's bind then
 * casts the binding to match, so a row's type must not change between creation and binding. Basic
 * rows add extras for AlignMenu, FontMenu and VideoShapeInfo subclasses and draw dividers from
 * lineType, while "more" rows show a forward arrow.
 */
package com.epson.fastfoto.storyv2.base

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.HeaderStoryOptionBinding
import com.epson.fastfoto.databinding.ItemStoryOptionBinding
import com.epson.fastfoto.storyv2.text.addtext.model.AlignMenu
import com.epson.fastfoto.storyv2.text.addtext.model.FontMenu
import com.epson.fastfoto.storyv2.videoshape.model.VideoShapeInfo

/**
 * Rows are looked up by position on every call. A type value outside the three constants below
 * still gets the item layout but matches no bind branch, so only its click listener is set.
 */
class StoryMenuAdapter(private val context: Context, mListStoryMenu: List<StoryMenu>): RecyclerView.Adapter<StoryMenuAdapter.StoryOptionViewHolder>() {

    private val mListStoryMenu: List<StoryMenu> = mListStoryMenu
    /**
     * The listener can be null, and then clicks are ignored through the safe calls in bind.
     */
    private var mListener: OnClickItemListener? = null
    private var binding: ViewBinding? = null

    companion object {
        /**
         * These are the values expected in StoryMenu.type, and they double as RecyclerView view
         * types.
         */
        const val TYPE_BASIC_STORY_OPTION = 0
        const val TYPE_HEADER_STORY_OPTION = 1
        const val TYPE_MORE_STORY_OPTION = 2
    }

    /**
     * Returning the row's own type means RecyclerView recycles a holder only into rows of the same
     * type, which keeps the binding casts in bind valid.
     */
    override fun getItemViewType(position: Int): Int {
        return mListStoryMenu[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Basic and "more" rows share the item layout, and only header rows get a different one.
        val binding: ViewBinding = if (viewType == TYPE_HEADER_STORY_OPTION) {
            HeaderStoryOptionBinding.inflate(inflater, parent, false)
        } else {
            ItemStoryOptionBinding.inflate(inflater, parent, false)
        }
        return StoryOptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mListStoryMenu.size
    }

    override fun onBindViewHolder(holder: StoryOptionViewHolder, position: Int) {
        holder.bind(mListStoryMenu[position])
    }

    /**
     * The holder is inner so that bind can reach the adapter's context and listener.
     */
    inner class StoryOptionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(storyOption: StoryMenu) {
            when (storyOption.type) {
                TYPE_HEADER_STORY_OPTION -> {
                    val headerBinding = binding as HeaderStoryOptionBinding
                    // A header with a title gets padding; an empty one collapses
                    headerBinding.tvTitleHeader.text = storyOption.title
                    // The text is read back from the TextView, which stores a null title as empty
                    // text. A null title therefore takes the zero-padding branch.
                    val text = headerBinding.tvTitleHeader.text
                    if (text.isNotEmpty()) {
                        // getDimension returns pixels as a float, and toInt truncates it, for
                        // example 52.5 becomes 52.
                        val left = itemView.context.resources.getDimension(R.dimen.dp_20).toInt()
                        val top = itemView.context.resources.getDimension(R.dimen.dp_15).toInt()
                        val right = 0
                        val bottom = itemView.context.resources.getDimension(R.dimen.dp_5).toInt()
                        headerBinding.tvTitleHeader.setPadding(left, top, right, bottom)
                        headerBinding.tvTitleHeader.text = storyOption.title
                    } else {
                        headerBinding.tvTitleHeader.setPadding(0, 0, 0, 0)
                    }
                }
                TYPE_BASIC_STORY_OPTION -> {
                    val basicBinding = binding as ItemStoryOptionBinding
                    basicBinding.tvTitleItemStoryOption.text = storyOption.title
                    // This sets the TextView's own selected state, and it is always true whatever
                    // storyOption.isSelected holds.
                    basicBinding.tvTitleItemStoryOption.isSelected = true
                    basicBinding.imgCheckStoryOption.setImageResource(R.drawable.ic_story_option_check)
                    // The symbol is hidden first so that a recycled holder does not keep an icon
                    // from an earlier AlignMenu or VideoShapeInfo row.
                    basicBinding.ivSymbolLabel.visibility = View.GONE
                    if (storyOption is AlignMenu) {
                        basicBinding.ivSymbolLabel.visibility = View.VISIBLE
                        basicBinding.ivSymbolLabel.setImageResource(storyOption.iconResource)
                    } else if (storyOption is FontMenu) {
                        // An empty fontUri skips loading from assets and leaves the current
                        // typeface as it is.
                        if (storyOption.fontUri != "") {
                            basicBinding.tvTitleItemStoryOption.typeface = Typeface.createFromAsset(context.assets,
                                storyOption.fontUri
                            )
                        }
                    }
                    if (storyOption.isSelected) {
                        basicBinding.imgCheckStoryOption.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE still reserves the icon's space, so titles line up whether or
                        // not a row is checked.
                        basicBinding.imgCheckStoryOption.visibility = View.INVISIBLE
                    }
                    // This check runs after the AlignMenu/FontMenu chain, so it can show the
                    // symbol again after the earlier reset.
                    if (storyOption is VideoShapeInfo) {
                        basicBinding.ivSymbolLabel.visibility = View.VISIBLE
                        basicBinding.ivSymbolLabel.setImageResource(storyOption.menuResource)
                    }
                    basicBinding.tvValue.text = storyOption.subtitle
                    bindForTopAndBottomLine(storyOption.lineType)
                }
                TYPE_MORE_STORY_OPTION -> {
                    val moreBinding = binding as ItemStoryOptionBinding
                    moreBinding.tvTitleItemStoryOption.text = storyOption.title
                    // "More" rows reuse the check image as an always-visible arrow and leave the
                    // subtitle and dividers untouched.
                    moreBinding.imgCheckStoryOption.visibility = View.VISIBLE
                    moreBinding.imgCheckStoryOption.setImageResource(R.drawable.ic_navigate_next_white_24dp)
                }
            }
            // The listener is replaced on every bind so that it captures the row now shown rather
            // than one from an earlier binding.
            binding.root.setOnClickListener { v ->
                mListener?.onClick(v, storyOption)
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the next layout pass. onClick always runs before onClickAt.
                mListener?.onClickAt(adapterPosition)
            }
        }

        private fun bindForTopAndBottomLine(lineType: Int) {
            // bind calls this only from the basic branch. The guard keeps the cast below from
            // failing if a header binding ever arrives.
            if (binding is HeaderStoryOptionBinding) {
                return
            }
            val itemBinding = binding as ItemStoryOptionBinding
            // Both casts assume the dividers sit in a RelativeLayout. Margins are written into
            // these existing params objects.
            val layoutTopDivider = itemBinding.viewDividerTop.layoutParams as RelativeLayout.LayoutParams
            val layoutBottomDivider = itemBinding.viewBottomDivider.layoutParams as RelativeLayout.LayoutParams
            val marginStart20dp = itemView.context.resources.getDimension(R.dimen.dp_20).toInt()
            // For example, lineType 5 (TYPE_TOP_FULL_BOTTOM_MARGIN_20) shows a full-width top line
            // and a bottom line indented by dp_20. A branch that hides a divider leaves that
            // divider's margin as it was, and an unknown value changes nothing.
            when (lineType) {
                StoryMenu.TYPE_NO_LINE -> {
                    itemBinding.viewDividerTop.visibility = View.GONE
                    itemBinding.viewBottomDivider.visibility = View.GONE
                }
                StoryMenu.TYPE_NO_TOP_FULL_BOTTOM -> {
                    itemBinding.viewDividerTop.visibility = View.GONE
                    itemBinding.viewBottomDivider.visibility = View.VISIBLE
                    layoutBottomDivider.marginStart = 0
                }
                StoryMenu.TYPE_TOP_FULL_BOTTOM_FULL -> {
                    itemBinding.viewDividerTop.visibility = View.VISIBLE
                    itemBinding.viewBottomDivider.visibility = View.VISIBLE
                    layoutTopDivider.marginStart = 0
                    layoutBottomDivider.marginStart = 0
                }
                StoryMenu.TYPE_TOP_FULL_BOTTOM_MARGIN_20 -> {
                    itemBinding.viewDividerTop.visibility = View.VISIBLE
                    itemBinding.viewBottomDivider.visibility = View.VISIBLE
                    layoutTopDivider.marginStart = 0
                    layoutBottomDivider.marginStart = marginStart20dp
                }
                StoryMenu.TYPE_TOP_FULL_NO_BOTTOM -> {
                    itemBinding.viewDividerTop.visibility = View.VISIBLE
                    itemBinding.viewBottomDivider.visibility = View.GONE
                    layoutTopDivider.marginStart = 0
                }
                StoryMenu.TYPE_NO_TOP_BOTTOM_MARGIN_20 -> {
                    itemBinding.viewDividerTop.visibility = View.GONE
                    itemBinding.viewBottomDivider.visibility = View.VISIBLE
                    layoutBottomDivider.marginStart = marginStart20dp
                }
            }
        }
    }

    /**
     * Passing null removes the listener. Only one listener is held at a time.
     */
    fun setOnClickItemListener(listener: OnClickItemListener?) {
        mListener = listener
    }

    /**
     * Every click calls both methods with the clicked view and row first, then its position.
     */
    interface OnClickItemListener {
        fun onClick(view: View?, storyOption: StoryMenu)
        fun onClickAt(position: Int)
    }
}
