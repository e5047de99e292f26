package com.epson.fastfoto.utils.debug

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Access to log_table; implemented by the committed LogDao_Impl.
 */
@Dao
interface LogDao {

    /**
     * Inserts the row, replacing the row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(log: Log)

    /**
     * Deletes every row. Declared with a Void result to match LogDao_Impl, whose continuation is
     * typed `Continuation<? super Void>`.
     */
    @Query("DELETE FROM log_table")
    suspend fun deleteAll(): Void?

    /**
     * Blocking read of one row, or null when the table is empty. Call it off the main thread.
     */
    @Query("SELECT * FROM log_table LIMIT 1")
    fun getLog(): Log?
}
