/*
 * Room entity for one story row. The fields marked @Ignore are not stored and exist only in
 * memory.
 */
package com.epson.fastfoto.storyv2.storylist.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "story")
data class Story (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Int = -1,
    var thumbnail: String,
    var title: String,
    var subtitle: String,
    var storySetting: String,
    var mediaUri: String
) {
    /**
     * An id of 0 lets autoGenerate assign a new key when the story is inserted.
     */
    constructor(): this(0, "", "", "", "", "")
    @Ignore
    var mediaFromRaw: Int = 0
    @Ignore
    var thumbnailDrawable: Int = 0
    @Ignore
    var storyProjectkey = ""
}
