/*
 * Contract for a local store: observe its items as LiveData and insert items.
 */
package com.epson.fastfoto.base.data.local

import androidx.lifecycle.LiveData

interface ILocalData<T> {

    fun getData(): LiveData<List<T>>?

    fun insertData(item: T): LongArray?
}
