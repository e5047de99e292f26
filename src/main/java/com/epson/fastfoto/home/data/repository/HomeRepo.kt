/*
 * A repository that hands HomeItem reads and inserts to an optional local source.
 */
package com.epson.fastfoto.home.data.repository

import androidx.lifecycle.LiveData
import com.epson.fastfoto.base.data.local.ILocalData
import com.epson.fastfoto.home.data.local.HomeDataSourceImpl
import com.epson.fastfoto.home.model.HomeItem

class HomeRepo(private val mLocalDataSource : ILocalData<HomeItem>?) : ILocalData<HomeItem> {
    /**
     * This wraps a second HomeRepo, so each call goes through two repositories before reaching
     * HomeDataSourceImpl.
     */
    constructor() : this(HomeRepo(HomeDataSourceImpl()))

    override fun getData(): LiveData<List<HomeItem>>? {
        return mLocalDataSource?.getData()
    }

    override fun insertData(item: HomeItem) : LongArray{
        // It throws NullPointerException when the source is null, whereas getData returns null.
        return mLocalDataSource?.insertData(item)!!
    }

}
