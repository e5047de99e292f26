/*
 * Shows stories in a RecyclerView where position 0 always shows a new-story button, and every
 * later position shows a thumbnail and title. The entry at index 0 is read but none of its fields
 * are shown. Clicks go to a listener set through setOnItemClickListener. Until that listener is
 * set, clicks are ignored.
 */
package com.epson.fastfoto.storyv2.storylist.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.epson.fastfoto.R
import com.epson.fastfoto.storyv2.storylist.model.Story
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class StoryListAdapter(private val listItemStory: List<Story>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Checked with isInitialized before each call, so clicks before setOnItemClickListener do
     * nothing.
     */
    private lateinit var mItemStoryClickListener: OnItemStoryListListener

    companion object {
        private const val FIRST_POSITION = 0
        private const val TYPE_NEW_STORY = 0
        private const val TYPE_ITEM_PROJECT = 1
    }

    /**
     * viewType comes from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NEW_STORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_new_story, parent, false)
                NewStoryViewHolder(view)
            }

            TYPE_ITEM_PROJECT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_story_project, parent, false)
                ItemProjectViewHolder(view)
            }

            else -> throw IllegalArgumentException("View type = $viewType is not correct. ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fetched for every position, including 0, whose new-story holder ignores it.
        val item = listItemStory[position]
        when (holder) {
            is ItemProjectViewHolder -> {
                if (item.thumbnail.isNotEmpty()) {
                    var thumbUri = Uri.fromFile(File(item.thumbnail)).toString()
                    // Prefer the version of the thumbnail photo that includes its text, if any
                    try {
                        // storySetting must hold a photo_data_list array whose objects have uri
                        // and uri_include_text. A missing key or bad JSON throws a JSONException,
                        // which keeps the plain file.
                        val photoDataObject = JSONObject(item.storySetting)
                        val photoDataList = photoDataObject.getJSONArray("photo_data_list")
                        for (i in 0 until photoDataList.length()) {
                            val uri = photoDataList.getJSONObject(i).getString("uri")
                            val includeTxtUri = photoDataList.getJSONObject(i).getString("uri_include_text")
                            // Compared with the raw path, not thumbUri. The first match with a
                            // non-empty text URI wins; a match with an empty one keeps the scan
                            // going.
                            if (item.thumbnail == uri) {
                                if (includeTxtUri.isNotEmpty()) {
                                    thumbUri = includeTxtUri
                                    break
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // Unreadable settings: fall back to the plain thumbnail file
                    }
                    // The timestamp query makes every load a different string, so Glide does not
                    // reuse a cached image for an edited thumbnail.
                    Glide.with(holder.itemView)
                        .load("$thumbUri?idx=${System.currentTimeMillis()}").into(holder.itemStoryProject)
                } else {
                    // With no thumbnail path the drawable id is used, which defaults to 0 and so
                    // clears the background.
                    holder.itemStoryProject.setBackgroundResource(item.thumbnailDrawable)
                }

                holder.tvTitle.text = item.title
                // Selection lets the title scroll when its layout uses marquee ellipsizing.
                holder.tvTitle.isSelected = true

                holder.itemStoryProject.setOnClickListener {
                    if (::mItemStoryClickListener.isInitialized) {
                        // The id uses the position captured at bind time. The reported position is
                        // adapterPosition at click time, which is -1 (NO_POSITION) if the holder
                        // is no longer bound.
                        mItemStoryClickListener.onItemStoryClick(
                            listItemStory[position].id,
                            holder.adapterPosition)
                    }
                }
            }
            is NewStoryViewHolder -> {
                holder.ibtnNewStory.setOnClickListener {
                    if (::mItemStoryClickListener.isInitialized) {
                        mItemStoryClickListener.onNewStoryClick(holder.adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * Includes position 0, so the list must hold one more entry than the number of stories shown.
     */
    override fun getItemCount(): Int {
        return listItemStory.size
    }

    /**
     * Only index 0 gets the new-story type, whatever item is stored there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == FIRST_POSITION) TYPE_NEW_STORY else TYPE_ITEM_PROJECT
    }

    interface OnItemStoryListListener {
        fun onItemStoryClick(id: Int, itemPosition: Int)
        fun onNewStoryClick(itemPosition: Int)
    }

    class ItemProjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemStoryProject: ImageButton = itemView.findViewById(R.id.item_story_project)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitleStory)
    }

    class NewStoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ibtnNewStory: View = itemView.findViewById(R.id.item_new_story)
    }

    /**
     * Bound holders read the field at click time, so a replacement listener applies to items
     * already shown.
     */
    fun setOnItemClickListener(listener: OnItemStoryListListener) {
        mItemStoryClickListener = listener
    }
}
