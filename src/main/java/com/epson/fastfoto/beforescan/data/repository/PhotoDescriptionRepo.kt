/*
 * Passes every call straight to a PhotoDescribeLocal instance, so callers see the same values and
 * defaults that class reads from and writes to shared preferences.
 */
package com.epson.fastfoto.beforescan.data.repository

import android.content.Context
import com.epson.fastfoto.beforescan.data.local.PhotoDescribeLocal
import com.epson.fastfoto.beforescan.data.model.PhotoDescription

/**
 * Class handle data describe photo scan complete by user
 */
class PhotoDescriptionRepo {

    /**
     * Created with the repo and never replaced; each repo gets its own instance, but all of them
     * use the same fixed preference keys.
     */
    private val mLocalDataSource = PhotoDescribeLocal()

    fun getPhotoDescribe(context: Context): PhotoDescription {
        return mLocalDataSource.getPhotoDescribe(context)
    }

    fun postPhotoDescribe(context: Context, photoDescribe: PhotoDescription) {
        mLocalDataSource.postPhotoDescribe(context, photoDescribe)
    }

    fun getCheckBeforeScan(context: Context): Boolean {
        return mLocalDataSource.getCheckBeforeScan(context)
    }

    fun postCheckBeforeScan(context: Context, check: Boolean) {
        mLocalDataSource.postCheckBeforeScan(context, check)
    }

    fun getCheckStartScan(): Boolean {
        return mLocalDataSource.getCheckStartScan()
    }

    fun postCheckStartScan(check: Boolean) {
        mLocalDataSource.postCheckStartScan(check)
    }

}
