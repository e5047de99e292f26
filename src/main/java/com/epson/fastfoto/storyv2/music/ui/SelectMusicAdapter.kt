/*
 * Shows a list of StoryMenu entries as music choices in five row layouts, chosen by each entry's
 * type value. getItemViewType returns that type, onCreateViewHolder inflates the matching binding,
 * and the holder's bind casts the binding back by the same type, so an entry's type must not
 * change between creation and binding. Each row passes taps, with the tapped entry, to the one
 * listener set through setOnClickItemListener. The adapter never changes selection state; it only
 * draws isSelected as given.
 */
package com.epson.fastfoto.storyv2.music.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.epson.fastfoto.R
import com.epson.fastfoto.databinding.ItemSelectMusicBinding
import com.epson.fastfoto.databinding.ItemSelectMusicBlackHeaderBinding
import com.epson.fastfoto.databinding.ItemSelectMusicMyPlayListBinding
import com.epson.fastfoto.databinding.ItemSelectMusicMyPlayListHeaderBinding
import com.epson.fastfoto.databinding.ItemSelectMusicNoMusicBinding
import com.epson.fastfoto.storyv2.base.StoryMenu

/**
 * The list is held by reference and never changed here; each bind draws what it holds at that
 * moment, so a caller that mutates it has to call notifyDataSetChanged.
 */
class SelectMusicAdapter(private val mListStoryMusicMenu: List<StoryMenu>) :
    RecyclerView.Adapter<SelectMusicAdapter.StoryOptionViewHolder>() {

    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * binding, and bind uses that one.
     */
    private lateinit var binding: ViewBinding
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private var mListener: OnClickItemListener? = null

    /**
     * The entry's type number is also the RecyclerView view type, e.g. an entry of type 3 gets the
     * playlist header layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mListStoryMusicMenu[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type outside 1 to 5 throws here, so every entry in the list must carry one of the
        // companion constants.
        binding = when (viewType) {
            TYPE_BASIC_STORY_OPTION -> ItemSelectMusicBinding.inflate(inflater)
            TYPE_BLACK_HEADER_STORY_OPTION -> ItemSelectMusicBlackHeaderBinding.inflate(inflater)
            TYPE_MY_PLAYLIST_HEADER_STORY_OPTION -> ItemSelectMusicMyPlayListHeaderBinding.inflate(inflater)
            TYPE_NO_MUSIC_OPTION -> ItemSelectMusicNoMusicBinding.inflate(inflater)
            TYPE_MY_PLAYLIST_STORY_OPTION -> ItemSelectMusicMyPlayListBinding.inflate(inflater)
            else -> throw UnsupportedOperationException("Not support type = $viewType")
        }
        return StoryOptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mListStoryMusicMenu.size
    }

    override fun onBindViewHolder(holder: StoryOptionViewHolder, position: Int) {
        holder.bind(mListStoryMusicMenu[position])
    }

    fun setOnClickItemListener(listener: OnClickItemListener?) {
        mListener = listener
    }

    interface OnClickItemListener {
        fun onClick(view: View?, storyOption: StoryMenu)
    }

    /**
     * This property shadows the adapter's binding field with the holder's own binding.
     */
    inner class StoryOptionViewHolder(var binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(storyOption: StoryMenu) {
            // Each branch casts binding to the class inflated for the same type in
            // onCreateViewHolder; a type with no branch gets no content, only the click handler
            // below.
            when (storyOption.type) {
                TYPE_BLACK_HEADER_STORY_OPTION -> (binding as ItemSelectMusicBlackHeaderBinding).tvTitleHeader.text =
                    storyOption.title

                TYPE_BASIC_STORY_OPTION -> {
                    with(binding as ItemSelectMusicBinding) {
                        tvTitleItemStoryOption.text = storyOption.title
                        // Every basic row marks its title view selected, whatever
                        // storyOption.isSelected holds; that flag drives only the check icon.
                        tvTitleItemStoryOption.isSelected = true
                        imgCheckStoryOption.setImageResource(R.drawable.ic_story_option_check)
                        // INVISIBLE rather than GONE keeps the icon's space, so titles line up
                        // whether or not a row is checked.
                        if (storyOption.isSelected) {
                            imgCheckStoryOption.visibility = View.VISIBLE
                        } else {
                            imgCheckStoryOption.visibility = View.INVISIBLE
                        }
                        // Compares the shown title with a string resource, so only the row whose
                        // title equals that text gets the top divider; matching is by text, not by
                        // position.
                        if (tvTitleItemStoryOption.text == itemView.context.getText(R.string.fragment_select_music_content_1)) {
                            viewDividerTop.visibility = View.VISIBLE
                        } else {
                            viewDividerTop.visibility = View.GONE
                        }
                        //Doi neu Classic thi full width
                        val view = binding as ItemSelectMusicBinding
                        // The cast requires the bottom divider's parent to be a RelativeLayout;
                        // the margin is set on every bind because holders are reused for rows with
                        // other titles.
                        val params = view.viewBottomDivider.layoutParams as RelativeLayout.LayoutParams
                        if (view.tvTitleItemStoryOption.text == itemView.context.getText(R.string.music_classic)) {
                            params.marginStart = 0
                        } else {
                            // getDimension returns pixels for the current density, which are
                            // truncated to Int.
                            params.marginStart =
                                itemView.context.resources.getDimension(R.dimen.dp_20).toInt()
                        }
                        //con lai 20
                    }
                }

                TYPE_MY_PLAYLIST_HEADER_STORY_OPTION -> {
                    binding.let {
                        val viewHeader = binding as ItemSelectMusicMyPlayListHeaderBinding
                        viewHeader.tvTitleItemStoryOption.text = storyOption.title
                        viewHeader.tvValue.text = storyOption.subtitle
                        // Header rows show a navigate arrow instead of a check, because tapping
                        // them opens the playlist rather than selecting a track.
                        viewHeader.imgCheckStoryOption.setImageResource(R.drawable.ic_story_music_navigate_next_24dp)
                    }
                }

                TYPE_MY_PLAYLIST_STORY_OPTION -> {
                    binding.let {
                        val viewPlayList = binding as ItemSelectMusicMyPlayListBinding
                        viewPlayList.tvTitleItemStoryOption.text = storyOption.title
                        viewPlayList.imgCheckStoryOption.setImageResource(R.drawable.ic_story_option_check)
                        if (storyOption.isSelected) {
                            viewPlayList.imgCheckStoryOption.visibility = View.VISIBLE
                        } else {
                            viewPlayList.imgCheckStoryOption.visibility = View.INVISIBLE
                        }
                    }
                }

                // Unlike the other checkable rows, this one keeps the icon drawable from its
                // layout.
                TYPE_NO_MUSIC_OPTION -> {
                    binding.let {
                        val viewNoMusic = binding as ItemSelectMusicNoMusicBinding
                        viewNoMusic.tvTitleItemStoryOption.text = storyOption.title
                        if (storyOption.isSelected) {
                            viewNoMusic.imgCheckStoryOption.visibility = View.VISIBLE
                        } else {
                            viewNoMusic.imgCheckStoryOption.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // mListener is read when the tap happens, so a listener set after binding still gets
            // the tap; every row, headers included, is clickable.
            itemView.setOnClickListener { view -> mListener?.onClick(view, storyOption) }
        }
    }

    /**
     * These values must match StoryMenu.type, and the fragment's click handler checks them too.
     */
    companion object {
        const val TYPE_BASIC_STORY_OPTION = 1
        const val TYPE_BLACK_HEADER_STORY_OPTION = 2
        const val TYPE_MY_PLAYLIST_HEADER_STORY_OPTION = 3
        const val TYPE_NO_MUSIC_OPTION = 4
        const val TYPE_MY_PLAYLIST_STORY_OPTION = 5
    }
}
