/*
 * Describes one scanned photo as a Room row that can also be serialized through Gson and
 * Serializable. The primary constructor is marked @Ignore, so Room builds rows from the no-arg or
 * eleven-argument constructor. The path constructor is also ignored by Room and makes a bare item.
 * Fields outside the primary constructor hold the not-defined flags, the back-side and upload
 * flags, and frameId.
 */
package com.epson.fastfoto.scan.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.utils.Constant
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Indexes uri, isNeedToUpload and frameId without uniqueness, so two rows may share a uri.
 */
@Entity(
    tableName = RoomDB.PHOTO_SCAN_INFOR_TABLE,
    indices = [Index(value = ["uri"], unique = false),
        Index(value = ["isNeedToUpload"], unique = false),
        Index(value = ["frameId"], unique = false)
    ]
)
/**
 * The secondary constructors pass id 0, which autoGenerate treats as unset, so Room assigns a new
 * key on insert.
 */
data class PhotoItemScan @Ignore constructor(
    @field:SerializedName(Constant.KEY_ID)
    @field:PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Constant.KEY_ID)
    var id: Int,
    var uri: String,
    var isChecked: Boolean,
    var isMakePhoto: Boolean,
    var type: String,
    var year: String,
    var month: String,
    var tag: String?,
    var effect: String
) : Serializable {

    @ColumnInfo(name = "isYearNotDefined")
    var isYearNotDefined = false

    @ColumnInfo(name = "isMonthNotDefined")
    var isMonthNotDefined = false

    @ColumnInfo(name = "isTagNotDefined")
    var isTagNotDefined = false

    @ColumnInfo(name = "monthChar")
    var monthChar = ""

    @ColumnInfo(name = Constant.KEY_BACK_SIDE)
    @field:SerializedName(Constant.KEY_BACK_SIDE)
    var isBackSide = false

    @ColumnInfo(name = Constant.KEY_IS_NEED_TO_UPLOAD)
    @field:SerializedName(Constant.KEY_IS_NEED_TO_UPLOAD)
    var isNeedToUpload = false

    /**
     * Defaults to the creation time in milliseconds, so a new item gets a timestamp unless a
     * loaded row sets it.
     */
    @ColumnInfo(name = Constant.KEY_FRAME_ID)
    @field:SerializedName(Constant.KEY_FRAME_ID)
    var frameId = System.currentTimeMillis()

    /**
     * Gets defaults from the no-arg constructor, then copies the metadata; isChecked and
     * isMakePhoto stay false and frameId keeps its timestamp.
     */
    constructor(
        id: Int,
        uri: String,
        type: String,
        year: String,
        month: String,
        monthChar: String,
        tag: String?,
        effect: String,
        isYearNotDefined: Boolean,
        isMonthNotDefined: Boolean,
        isTagNotDefined: Boolean
    ) : this() {
        this.id = id
        this.uri = uri
        this.type = type
        this.year = year
        this.month = month
        this.tag = tag
        this.effect = effect
        this.isYearNotDefined = isYearNotDefined
        this.isMonthNotDefined = isMonthNotDefined
        this.isTagNotDefined = isTagNotDefined
        this.monthChar = monthChar

    }

    constructor() : this(
        0,
        "",
        false,
        false,
        "",
        "",
        "",
        "",
        ""
    )

    /**
     * Builds an item for a path, with every other field left at its default.
     */
    @Ignore
    constructor(path: String) : this(
        0,
        path,
        false,
        false,
        "",
        "",
        "",
        "",
        ""
    )

}
