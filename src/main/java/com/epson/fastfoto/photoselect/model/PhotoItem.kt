/*
 * Models one entry of a photo list: either a photo copied from a PhotoItemScan, or a month-year
 * header carrying only a title, month and year. Builder is the way to create filled items, since
 * the filling constructors are private. Selection moves through State via select, unselect,
 * toStoryPhoto and switchSelectDeselect. Equality and hashing rest on id and uri alone.
 */
package com.epson.fastfoto.photoselect.model

import com.epson.fastfoto.scan.model.PhotoItemScan
import java.io.Serializable

class PhotoItem : Serializable {
    var id: Int = 0
    var itemType: Int = 0

    var title: String = ""
    var uri = ""
    var state = State.PHOTO_UN_SELECT
    var type = ""
    var year = ""
    var month = ""
    var tag: String? = ""
    var effect = ""
    var sideType: Int? = 0
    /**
     * Starts at -1 and is put back to -1 when switchSelectDeselect deselects, and the clone
     * constructor carries it over.
     */
    var numberCount = DEFAULT_COUNT_NUMBER

    constructor()

    override fun toString(): String {
        return "id: $id \n title: $title \n year: $year \n month: $month \n state: $state \n uri: $uri"
    }

    val isSelected: Boolean get() {
        return state == State.PHOTO_SELECTED
    }

    fun select() {
        this.state = State.PHOTO_SELECTED
    }

    fun unselect() {
        this.state = State.PHOTO_UN_SELECT
    }

    fun isUnselected(): Boolean {
        return state == State.PHOTO_UN_SELECT
    }

    fun toStoryPhoto() {
        this.state = State.PHOTO_OF_STORY
    }

    /**
     * Only toggles between unselected and selected. On a PHOTO_OF_STORY item the when throws
     * IllegalStateException before state is assigned, so nothing changes.
     */
    fun switchSelectDeselect() {
        state = when (state) {
            State.PHOTO_UN_SELECT -> {
                State.PHOTO_SELECTED
            }
            State.PHOTO_SELECTED -> {
                State.PHOTO_UN_SELECT
            }
            else -> throw IllegalStateException("Not support switch other states")
        }
        if (state == State.PHOTO_UN_SELECT) {
            numberCount = -1
        }
    }

    /**
     * Compares only id and uri, so state, numberCount and title do not affect equality. Headers
     * from buildHeaderType keep id 0 and an empty uri, so any two of them are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotoItem

        if (id != other.id) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + uri.hashCode()
        return result
    }

    /**
     * An item made with the public no-argument constructor has itemType 0, so it is neither a
     * header nor a photo.
     */
    val isHeader: Boolean get() {
        return itemType == MONTH_YEAR_HEADER_ITEM_TYPE
    }

    fun isPhoto(): Boolean {
        return itemType == PHOTO_ITEM_TYPE
    }

    enum class State {
        PHOTO_UN_SELECT, PHOTO_SELECTED, PHOTO_OF_STORY
    }

    companion object {
        private const val DEFAULT_COUNT_NUMBER = -1
        const val PHOTO_ITEM_TYPE = 1
        const val MONTH_YEAR_HEADER_ITEM_TYPE = 2
    }

    class Builder {

        /**
         * The result starts unselected with numberCount -1, and sideType is not copied from the
         * scan, so it stays 0.
         */
        fun buildPhotoType(photoItemScan: PhotoItemScan): PhotoItem {
            return PhotoItem(photoItemScan, PHOTO_ITEM_TYPE)
        }

        fun buildHeaderType(monthYearHeader: String, month: String, year: String): PhotoItem {
            return PhotoItem(monthYearHeader, month, year)
        }

        fun buildByClone(photoItem: PhotoItem) : PhotoItem {
            return PhotoItem(photoItem)
        }
    }

    private constructor(id: Int, uri: String, year: String, month: String, tag: String, sideType: Int?) {
        this.id = id
        this.uri = uri
        this.year = year
        this.month = month
        this.tag = tag
        this.sideType = sideType
    }

    private constructor(photoItemScan: PhotoItemScan, itemType: Int) {
        this.id = photoItemScan.id
        this.uri = photoItemScan.uri
        this.type = photoItemScan.type
        this.year = photoItemScan.year
        this.month = photoItemScan.month
        this.tag = photoItemScan.tag
        this.effect = photoItemScan.effect
        this.itemType = itemType
        this.state = State.PHOTO_UN_SELECT
    }

    /**
     * Copies every field except title and sideType, which keep their defaults.
     */
    private constructor(photoItem: PhotoItem) {
        this.id = photoItem.id
        this.uri = photoItem.uri
        this.type = photoItem.type
        this.year = photoItem.year
        this.month = photoItem.month
        this.tag = photoItem.tag
        this.effect = photoItem.effect
        this.itemType = photoItem.itemType
        this.state = photoItem.state
        this.numberCount = photoItem.numberCount
    }

    private constructor(groupTitle: String, month: String, year: String) {
        this.title = groupTitle
        this.month = month
        this.year = year
        this.itemType = MONTH_YEAR_HEADER_ITEM_TYPE
    }
}
