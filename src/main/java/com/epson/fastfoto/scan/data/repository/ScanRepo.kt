/*
 * Keeps scan state in one shared repository: a lazily created LiveData holding a PhotosScan, the
 * current GetPhotoAsync worker, and Room DAO access for scanned photos. scanPhoto resets the
 * shared list and size flag before it starts a new worker with this repo as listener, and
 * cancelGetPhoto acts on that worker. insertPhotoFromScanner writes to the database first and then
 * hands the item to RestorePhotoDataWorker.
 */
package com.epson.fastfoto.scan.data.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.data.local.RestorePhotoDataWorker
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.scan.async.GetPhotoAsync
import com.epson.fastfoto.scan.data.ScanDataSource
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.scan.model.PhotosScan

import java.util.Calendar

class ScanRepo  : ScanDataSource.Local, GetPhotoAsync.UpdateListener {

    /**
     * Value of sizeAfterFinished while no scan has finished; the initial LiveData value and
     * scanPhoto both set it.
     */
    private val FLAG_SCAN_AFTER_FINISH = -1

    private var roomDB = RoomDB.getInstance()

    @get:JvmName("getMPhotoItemLiveData")
    private val mPhotoItem: MutableLiveData<PhotosScan> by lazy {
        MutableLiveData<PhotosScan>().apply {
            value = PhotosScan(ArrayList(), FLAG_SCAN_AFTER_FINISH)
        }
    }

    private var mGetPhotoWorker: GetPhotoAsync? = null


    companion object {
        private var instance: ScanRepo? = null

        /**
         * Creates the repository on the first call and returns that one until destroyInstance
         * clears it.
         */
        fun getInstance(): ScanRepo? {
            if (instance == null) {
                synchronized(ScanRepo::class.java) {
                    instance = ScanRepo()
                }
            }
            return instance
        }

        fun destroyInstance() {
            instance = null
        }
    }

    fun getMPhotoItem(): MutableLiveData<PhotosScan> {
        return mPhotoItem
    }

    /**
     * Cancel task get photo uri from gallery
     * @return true if cancel is ok, null if no task was started
     */
    override fun cancelGetPhoto(): Boolean? {
        return mGetPhotoWorker?.cancel(true)
    }

    /**
     * Get a list of photos from gallery
     * @param context
     */
    fun scanPhoto(context: Context) {
        // Clears the list and resets the flag on the existing PhotosScan, so the LiveData keeps
        // the same object and no new value is posted to observers.
        getMPhotoItem().value?.listPhotoItemScan?.clear()
        getMPhotoItem().value?.sizeAfterFinished = FLAG_SCAN_AFTER_FINISH
        mGetPhotoWorker = GetPhotoAsync(
            FastFotoApplication.INSTANCE!!,
            this
        )
        mGetPhotoWorker?.execute()
    }

    override fun onPreExecute() {
    }

    override fun onUpdate(uri: String) {
    }

    override fun onPostExecute() {
    }

    fun getYearOfPhotoSaved(): ArrayList<String> {
        val yearList = ArrayList<String>()
        yearList.add(0, "")
        // Counts down from the current year to 1900 and adds a decade label before each year
        // divisible by ten. For example, in 2024 the entries after the first are 2024 … 2021,
        // 2020s, 2020.
        for (i in Calendar.getInstance().get(Calendar.YEAR) downTo 1900) {
            if (i % 10 == 0) {
                yearList.add(i.toString() + "s")
            }
            yearList.add(i.toString())
        }
        return yearList
    }

    /**
     * Saves the item to Room, then passes that same item to RestorePhotoDataWorker.
     */
    fun insertPhotoFromScanner(photoItemScan: PhotoItemScan) {
        roomDB.photoImageDao().insertPhotoImage(photoItemScan)
        RestorePhotoDataWorker.setPhotoItemScan(photoItemScan)
    }

    fun getPhotoNeedtoUpload(): List<PhotoItemScan> =
        roomDB.photoImageDao().getPhotoUpload()

    fun updatePhotoItemAfterUploaded(id: Int) {
        roomDB.photoImageDao().updatePhotoItemAfterUploaded(id)
    }

}
