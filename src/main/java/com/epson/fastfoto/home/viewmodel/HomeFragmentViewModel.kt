/*
 * Gives a fragment home items through a HomeRepo built in onCreated, after that hook first drops
 * the shared SelectPhotoRepository instance.
 */
package com.epson.fastfoto.home.viewmodel

import androidx.lifecycle.LiveData
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.home.data.repository.HomeRepo
import com.epson.fastfoto.home.model.HomeItem
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository

class HomeFragmentViewModel : BaseViewModel() {

    private var mHomeRepo: HomeRepo? = null

    override fun onCreated() {
        SelectPhotoRepository.destroyInstance()
        mHomeRepo = HomeRepo()
    }

    /**
     * Yields null until onCreated has created the repository.
     */
    fun getHome(): LiveData<List<HomeItem>>? {
        return mHomeRepo?.getData()
    }

    /**
     * Needs onCreated to have run first, because unlike getHome it does not fall back to null.
     */
    fun insertHome(item: HomeItem) : LongArray? {
        return mHomeRepo!!.insertData(item)
    }

}
