/*
 * Room data access for the story table, where each lookup, update and delete is keyed by the _id
 * primary key.
 */
package com.epson.fastfoto.storyv2.storylist.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.epson.fastfoto.storyv2.storylist.model.Story

@Dao
interface StoryDao {
    /**
     * REPLACE overwrites a row whose _id already exists; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStory(story: Story): Long

    /**
     * Returns the number of rows deleted, 0 when no row matches.
     */
    @Query("DELETE FROM story WHERE _id = :id")
    fun deleteStory(id: Int): Int

    /**
     * Room re-emits this LiveData whenever the story table changes.
     */
    @Query("SELECT * FROM story")
    fun getAllStory(): LiveData<List<Story>>

    @Query("SELECT title FROM story WHERE _id = :id")
    fun getTitleById(id: Int): String

    /**
     * Returns the count of updated rows, 0 for an unknown id.
     */
    @Query("UPDATE story SET title = :updateTitle WHERE _id = :id")
    fun updateTitle(id: Int, updateTitle: String): Int

    @Query("SELECT subtitle FROM story WHERE _id = :id")
    fun getSubTitleById(id: Int): String

    @Query("UPDATE story SET subtitle = :updateSubTitle WHERE _id = :id")
    fun updateSubTitle(id: Int, updateSubTitle: String): Int

    /**
     * Thumbnail paths of every row, with no ORDER BY, so order is not guaranteed.
     */
    @Query("SELECT thumbnail FROM story")
    fun getAllThumbnail(): MutableList<String>

    @Query("SELECT storySetting FROM story WHERE _id = :id")
    fun getStorySetting(id: Int): String

    @Query("SELECT mediaUri FROM story WHERE _id = :id")
    fun getMediaUri(id: Int): String?

    @Query("SELECT * FROM story WHERE _id = :id")
    fun getStoryById(id: Int): Story

    /**
     * Same query as getMediaUri, but declared with a non-null return.
     */
    @Query("SELECT mediaUri FROM story WHERE _id = :id")
    fun getThumbVideo(id: Int): String
}
