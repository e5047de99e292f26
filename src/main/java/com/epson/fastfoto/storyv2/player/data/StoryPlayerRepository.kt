/*
 * Reads and updates a story's title, subtitle, thumbnail and media path through the Room story
 * DAO, and deletes stories.
 */
package com.epson.fastfoto.storyv2.player.data

import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.utils.CommonUtil

class StoryPlayerRepository {

    private val database: RoomDB = RoomDB.getInstance()

    fun deleteStory(id: Int): Boolean {

        //first delete file
        val  uris = RoomDB.getInstance().storyDao().getMediaUri(id)
        // The media file is removed before the row, because its path is read from that row.
        CommonUtil.deleteFileIfExists(uris)

        // True only if the DAO reports at least one deleted row, so an unknown id gives false.
        return database.storyDao().deleteStory(id) > 0
    }

    fun getTitle(id: Int): String{
        return database.storyDao().getTitleById(id)
    }

    fun getSubTitle(id: Int): String{
        return database.storyDao().getSubTitleById(id)
    }

    fun getThumbVideo(id: Int): String{
        return database.storyDao().getThumbVideo(id)
    }

    fun getVideoPath(id: Int): String?{
        return database.storyDao().getMediaUri(id)
    }

    fun changeTitleStory(idStory: Int, title: String){
        database.storyDao().updateTitle(idStory, title)
    }

    fun changeSubTitle(idStory: Int, subtitle: String){
        database.storyDao().updateSubTitle(idStory, subtitle)
    }
}
