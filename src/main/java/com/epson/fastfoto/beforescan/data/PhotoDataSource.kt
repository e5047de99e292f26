/*
 * Contract for reading and writing the before-scan photo description and two boolean scan flags,
 * each as a getter paired with a matching post setter.
 */
package com.epson.fastfoto.beforescan.data

import android.content.Context
import com.epson.fastfoto.beforescan.data.model.PhotoDescription

interface PhotoDataSource {

    fun getPhotoDescribe(context: Context): PhotoDescription

    fun postPhotoDescribe(context: Context, photoDescribe: PhotoDescription)

    fun getCheckBeforeScan(context: Context): Boolean

    fun postCheckBeforeScan(context: Context, check: Boolean)

    fun getCheckStartScan(): Boolean

    fun postCheckStartScan(check: Boolean)
}
