/*
 * Room data-access interface for the photo table, where each method maps to one SQL statement that
 * Room generates code for. Reads return PhotoItemScan rows or distinct column values, mostly with
 * the highest id first. Writes insert, update or delete rows by id, by type or as a whole entity.
 * Methods marked SkipQueryVerification are not checked against the schema at compile time.
 */
package com.epson.fastfoto.photoselect.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import com.epson.fastfoto.scan.model.PhotoItemScan

@Dao
interface PhotoImageDao {

    @Query("SELECT * FROM photo ORDER BY id DESC")
    fun getAllPhotos(): List<PhotoItemScan>

    @SkipQueryVerification
    @Query("SELECT * FROM photo WHERE number = 3 ORDER BY id DESC")
    fun getPhotoEffect(): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE NOT type = '3' ORDER BY id DESC")
    fun getPhotoUpload(): List<PhotoItemScan>

    /**
     * Same query as getAllPhotos, but Room re-runs it and pushes a new list to active observers
     * whenever the photo table changes.
     */
    @Query("SELECT * FROM photo ORDER BY id DESC")
    fun getListPhoto(): LiveData<List<PhotoItemScan>>

    @Query(
        "SELECT DISTINCT year FROM ( " +
                "SELECT year FROM photo " +
                "ORDER BY id DESC " +
                ")"
    )
    fun getAllYear(): List<String>

    @Query(
        "SELECT DISTINCT month FROM ( " +
                "SELECT month FROM photo " +
                "ORDER BY id DESC )"
    )
    fun getAllMonth(): List<String>

    /**
     * Returns the row id that Room assigns to the inserted row.
     */
    @Insert
    fun insertPhotoImage(photoItemScan: PhotoItemScan): Long

    @Insert
    fun insertAllImage(photoItemScan: List<PhotoItemScan>)

    @Query("SELECT DISTINCT tag FROM photo")
    fun getAllTag(): List<String>

    @SkipQueryVerification
    @Query("UPDATE photo SET number = '1'  WHERE id = :id")
    fun updatePhotoItemAfterUploaded(id: Int)

    /**
     * Overloaded with deletePhoto(type) below, and an Int argument selects this version.
     */
    @Query("DELETE FROM photo WHERE id = :id")
    fun deletePhoto(id: Int)

    @Query("SELECT * FROM photo WHERE uri = :uri")
    fun getPhotoItemByUri(uri: String): PhotoItemScan?

    @Query("SELECT * FROM photo WHERE id = :id")
    fun getPhotoItemById(id: Int): PhotoItemScan?

    @Query("SELECT * FROM photo WHERE frameId = :frameId")
    fun getPhotoItemByFrameId(frameId: Long): List<PhotoItemScan>

    /**
     * Each flag widens its filter. With isYearNotDefined true every year passes, and with false
     * only rows whose year equals year pass. A null isBackSide makes the NOT(...) clause true for
     * every row, while a value drops rows whose type equals it. Example: year "2020",
     * isYearNotDefined false, isMonthNotDefined true and isBackSide 1 returns the 2020 rows of any
     * month except type 1, lowest id first.
     */
    @Query("SELECT * FROM photo " +
            "WHERE (year = :year OR :isYearNotDefined) AND (month = :month OR :isMonthNotDefined) And NOT( type = :isBackSide AND :isBackSide IS NOT NULL) ORDER BY id ASC")
    fun getPhotoDataOpt(
        year: String?,
        month: String?,
        isYearNotDefined: Boolean?,
        isMonthNotDefined: Boolean?,
        isBackSide: Int?
    ): List<PhotoItemScan>

    /**
     * Same filter as getPhotoDataOpt, but with the highest id first.
     */
    @Query("SELECT * FROM photo " +
            "WHERE (year = :year OR :isYearNotDefined) AND (month = :month OR :isMonthNotDefined) And NOT( type = :isBackSide AND :isBackSide IS NOT NULL) ORDER BY id DESC")
    fun getPhotoDataOptDESC(
        year: String?,
        month: String?,
        isYearNotDefined: Boolean?,
        isMonthNotDefined: Boolean?,
        isBackSide: Int?
    ): List<PhotoItemScan>

    @Query("DELETE FROM photo WHERE type = :type")
    fun deletePhoto(type: String)

    @Query("SELECT * FROM photo WHERE type IN(0,1,2) ORDER BY id DESC")
    fun getPhotoWithNewest(): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE type IN(0,1,2) ORDER BY id ASC")
    fun getPhotoWithOldest(): List<PhotoItemScan>

    /**
     * Despite the A–Z name, ordering uses only the year column, so the query fixes no order among
     * rows of the same year.
     */
    @Query("SELECT * FROM photo WHERE type IN(0,1,2) ORDER BY year ASC")
    fun getPhotoWithSortAZ(): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE type IN(0,1,2) ORDER BY year DESC")
    fun getPhotoWithSortZA(): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE month = :month AND type IN(0,1,2)")
    fun getPhotoWithMonth(month: String): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE year = :year AND type IN(0,1,2)")
    fun getPhotoWithYear(year: String): List<PhotoItemScan>

    @Query("SELECT * FROM photo WHERE month = :month AND year = :year AND type IN(0,1,2)")
    fun getPhotoByYearMonth(month: String, year: String): List<PhotoItemScan>

    @SkipQueryVerification
    @Query("SELECT year, month FROM " +
            "(SELECT * FROM photo " +
            "GROUP BY id) " +
            "GROUP BY year, month " +
            "ORDER BY id DESC")
    fun groupPhotoByMonthYear(): List<PhotoItemScan>

    @Update
    fun updatePhotoItem(photoItemScan: PhotoItemScan)
}
