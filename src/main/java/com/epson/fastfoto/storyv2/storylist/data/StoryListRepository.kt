/*
 * Gives the story list a live view of every stored story through the shared Room database.
 */
package com.epson.fastfoto.storyv2.storylist.data

import androidx.lifecycle.LiveData
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.storyv2.storylist.model.Story

class StoryListRepository {
    fun getAllStory(): LiveData<List<Story>> {
        return RoomDB.getInstance().storyDao().getAllStory()
    }
}
