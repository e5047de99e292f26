package com.epson.fastfoto.base.data.local

import androidx.lifecycle.LiveData

/**
 * Local store of items of type T, observed as a whole list through LiveData.
 */
interface ILocalData<T> {

    val data: LiveData<List<T>>

    fun insertData(item: T): LongArray?
}
