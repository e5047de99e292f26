/*
 * Implements the data source on top of SharePrefsUtils, keeping each value under a fixed key: the
 * description as a JSON string, and the two flags as booleans.
 */
package com.epson.fastfoto.beforescan.data.local

import android.content.Context
import com.epson.fastfoto.beforescan.data.PhotoDataSource
import com.epson.fastfoto.beforescan.data.model.PhotoDescription
import com.epson.fastfoto.utils.SharePrefsUtils
import com.google.gson.Gson

class PhotoDescribeLocal : PhotoDataSource {
    override fun getPhotoDescribe(context: Context): PhotoDescription {
        val json = SharePrefsUtils.get("KEY_DESCRIBE_PHOTO", String::class.java, "")
        // The stored text is what PhotoDescription.toString writes, which is Gson JSON, so it
        // parses back; an empty string, the default passed to get, yields a blank description
        // instead.
        return if (json.isNotEmpty()) Gson().fromJson(json, PhotoDescription::class.java)
        else PhotoDescription()
    }

    override fun postPhotoDescribe(context: Context, photoDescribe: PhotoDescription) {
        SharePrefsUtils.put("KEY_DESCRIBE_PHOTO", photoDescribe.toString())
    }

    override fun getCheckBeforeScan(context: Context): Boolean {
        return SharePrefsUtils.get("KEY_CHECK_BEFORE", Boolean::class.java, false)
    }

    override fun postCheckBeforeScan(context: Context, check: Boolean) {
        SharePrefsUtils.put("KEY_CHECK_BEFORE", check)
    }

    override fun getCheckStartScan(): Boolean {
        return SharePrefsUtils.get("FILE_SHARED_PREFERENCES", Boolean::class.java, false)
    }

    override fun postCheckStartScan(check: Boolean) {
        SharePrefsUtils.put("FILE_SHARED_PREFERENCES", check)
    }

}
