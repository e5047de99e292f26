/*
 * A local data source that passes HomeItem reads and inserts straight to HomeDao.
 */
package com.epson.fastfoto.home.data.local

import androidx.lifecycle.LiveData
import com.epson.fastfoto.base.data.local.ILocalData
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.home.model.HomeItem

class HomeDataSourceImpl(private val homeDao: HomeDao) : ILocalData<HomeItem> {
    /**
     * The no-argument form takes the DAO from the shared RoomDB instance, which must already be
     * set up.
     */
    constructor() : this(RoomDB.getInstance().homeDao())

    override fun getData(): LiveData<List<HomeItem>> {
       return homeDao.getHomes();
    }

    override fun insertData(item: HomeItem): LongArray {
        return homeDao.insertItemHome(item)
    }

}
