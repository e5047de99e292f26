/*
 * A Room data-access interface for tb_home: inserts return the new row ids, and reads return
 * LiveData that emits again when the table changes.
 */
package com.epson.fastfoto.home.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.epson.fastfoto.home.model.HomeItem

@Dao
interface HomeDao {
    @Insert
    fun insertItemHome(vararg homeItem : HomeItem) : LongArray;

    @Query("SELECT * From tb_home")
    fun  getHomes() : LiveData<List<HomeItem>>
}
