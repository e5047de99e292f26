/*
 * Puts the Room photo DAO behind a lazily created singleton, and most methods pass their query
 * straight through. It also holds two pieces of in-memory state: a LiveData with the current
 * selection and a plain list with the last filtered photo items. Beyond those queries, it builds
 * the labels for the month and year dropdowns. It also turns DB rows into a display list with a
 * header before each new year and month. That grouping expects rows already ordered by year and
 * month, because each row is compared only with the current group.
 */
package com.epson.fastfoto.photoselect.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.photoselect.model.ImageSelect
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.MONTH
import java.util.LinkedList

class SelectPhotoRepository private constructor() {
    companion object {
        private var sharedInstance: SelectPhotoRepository? = null
        private val roomDB = RoomDB.getInstance()
        /**
         * Double-checked locking: the outer check skips the lock once an instance exists. The
         * inner check stops two threads that both saw null from each building an instance.
         */
        fun getInstance(): SelectPhotoRepository {
            if (sharedInstance == null) {
                synchronized(SelectPhotoRepository::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance =
                            SelectPhotoRepository()
                    }
                }
            }
            return sharedInstance!!
        }

        /**
         * The next getInstance call then builds a fresh repository with an empty selection and an
         * empty filtered list.
         */
        fun destroyInstance() {
            sharedInstance = null
        }
    }

    /**
     * The JvmName gives this getter a JVM name distinct from the getMImageSelectList function
     * below. The value starts as an empty selection with both flags false.
     */
    @get:JvmName("getMImageSelectListLiveData")
    private val mImageSelectList by lazy {
        MutableLiveData<ImageSelect>().also { it.value = ImageSelect(LinkedList(), false, false) }
    }

    /**
     * Holds the items last passed to updateCurrentFilteredList. deletePhoto also removes the
     * matching item, so the cache keeps no deleted photo.
     */
    private val filteredList : ArrayList<PhotoItem> = ArrayList()

    fun getMImageSelectList(): MutableLiveData<ImageSelect> {
        return mImageSelectList
    }

    fun getPhotoItemByUri(uri: String): PhotoItemScan? {
        return roomDB.photoImageDao().getPhotoItemByUri(uri)
    }

    fun getImageSelected(): MutableLiveData<ImageSelect> {
        return getMImageSelectList()
    }

    fun insertPhoto(photosScan: PhotoItemScan): Long {
        return roomDB.photoImageDao().insertPhotoImage(photosScan)
    }

    fun getDataDB(): List<PhotoItemScan> {
        return roomDB.photoImageDao().getAllPhotos()
    }
    fun getDataWithYear(year: String) : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithYear(year = year)
    }
    fun getDataWithMonth(month: String) : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithMonth(month = month)
    }
    fun getDataByYearMonth(month: String, year: String) : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoByYearMonth(month = month,year=year)
    }
    fun getDataWithFiler(type :String) : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoEffect()
    }
    fun getPhotoDataOpt(year :String?,
                        month: String?,
                        isBackSide : Int?,
                        isYearNotDefined :Boolean?,
                        isMonthNotDefined :Boolean?) : List<PhotoItemScan> {
        // The DAO takes the filters in a different order from this signature, with isBackSide
        // last, so callers follow this signature's order.
        return roomDB.photoImageDao().getPhotoDataOpt(year,month,isYearNotDefined,isMonthNotDefined,isBackSide)
    }

    fun getPhotoDataOptDESC(year :String?,
                        month: String?,
                        isBackSide : Int?,
                        isYearNotDefined :Boolean?,
                        isMonthNotDefined :Boolean?) : List<PhotoItemScan> {
        // Same filters and argument reordering as getPhotoDataOpt, sent to the descending variant
        // of the query.
        return roomDB.photoImageDao().getPhotoDataOptDESC(year,month,isYearNotDefined,isMonthNotDefined,isBackSide)
    }

    fun getDataWithSortAZ() : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithSortAZ()
    }

    fun getDataWithSortOldest() : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithOldest()
    }
    fun getDataWithSortNewest() : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithNewest()
    }
    fun getDataWithSortZA() : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoWithSortZA()
    }

    fun getTagList(): ArrayList<String> {
        // Copies the DAO result into a new mutable list, so callers can change it without touching
        // the query result.
        val list = arrayListOf<String>()
        list.addAll(roomDB.photoImageDao().getAllTag())
        return list
    }

    fun getPhotosObserve(): LiveData<List<PhotoItemScan>> {
        return roomDB.photoImageDao().getListPhoto()
    }

    fun clearData() {
        // Empties the selection list in place and resets check-all. It then posts the same
        // ImageSelect object so observers are notified, and postValue lets this run off the main
        // thread.
        getMImageSelectList().value?.listCheckItem?.clear()
        getMImageSelectList().value?.isCheckAll = false
        getMImageSelectList().postValue(getMImageSelectList().value)
    }

    /**
     * The month dropdown starts with an empty entry and "Not Defined". Then come the DB months,
     * sorted descending by their stored strings and localized. January, April, July and October
     * get a season in parentheses, for example the localized January name followed by the winter
     * string.
     */
    fun getMonthList(): ArrayList<String> {
        val list = arrayListOf<String>()
        list.add("")
        list.add("Not Defined")
        val listDB = roomDB.photoImageDao().getAllMonth().sortedDescending()
        val context = FastFotoApplication.INSTANCE
        for (month in listDB) {
            val monthLocalize = DateUtils.convertMonthNumberToLocalize(month)
            // The match is made on localized text, so each branch compares against the same
            // resources that DateUtils is expected to return.
            when (monthLocalize) {
                context.getString(R.string.january) ->{
                    list.add(monthLocalize + " (" + FastFotoApplication.INSTANCE.getString(R.string.winter) + ")")
                }
                context.getString(R.string.april) ->{
                    list.add(monthLocalize + " (" + FastFotoApplication.INSTANCE.getString(R.string.spring) + ")")
                }
                context.getString(R.string.july) ->{
                    list.add(monthLocalize + " (" + FastFotoApplication.INSTANCE.getString(R.string.summer) + ")")
                }

                context.getString(R.string.october) ->{
                    list.add(monthLocalize + " (" + FastFotoApplication.INSTANCE.getString(R.string.fall) + ")")
                }
                else ->{
                    list.add(monthLocalize)
                }
            }
        }
        return list
    }

    /**
     * The year dropdown is built the same way: a blank entry and "Not Defined" first, then the DB
     * years in descending string order.
     */
    fun getYearList(): ArrayList<String> {
        val list = arrayListOf<String>()
        list.add("")
        list.add("Not Defined")

        val listYear = roomDB.photoImageDao().getAllYear().sortedDescending()
        for (year in listYear) {
            // The text before the first "s" is parsed as a number, and a multiple of ten gets the
            // " (s)" suffix. For example, "1970" becomes "1970 (s)" while "1975" stays as it is. A
            // prefix that isn't numeric throws NumberFormatException.
            if (year.split("s")[0].toInt() % 10 == 0) {
                list.add("$year (s)")
            } else {
                list.add(year)
            }

        }
        return list
    }

    /**
     * Reads the grouped rows at once and returns them in a new LiveData. Its value is assigned
     * directly, so this must run on the main thread. A null or empty result gives an empty list.
     */
    fun groupByYearMonth(): MutableLiveData<ArrayList<PhotoItem>> {
        val photoItemList = MutableLiveData<ArrayList<PhotoItem>>()
        //Get list photoScan from DB
        val photoScanItemList = roomDB.photoImageDao().groupPhotoByMonthYear()
        if (photoScanItemList.isNullOrEmpty()) {
            Logger.d("End loading photo by month year. No photo found!")
            photoItemList.value = arrayListOf()
            return photoItemList
        } else {
            //Transform and group list photoItem to display.
            photoItemList.value =
                transformPhotoItem(photoScanItemList)
            return photoItemList
        }
    }

    /**
     * Walks the rows in their given order, adding a header whenever year plus month differs from
     * the current group, then adds the photo. The first header is added before the loop, and the
     * first row matches it, so it is not doubled. Example: rows 2020/01, 2020/01, 2019/12 give
     * header, photo, photo, header, photo. Matching rows that are not adjacent get a second
     * header.
     */
    fun transformPhotoItem(photoScanItems: List<PhotoItemScan>) : ArrayList<PhotoItem>{
        val listItem = arrayListOf<PhotoItem>()
        var currentDateYearMonth = ""
        if (photoScanItems.isNotEmpty()) {
            //set first header in list
            currentDateYearMonth = photoScanItems[0].year + photoScanItems[0].month
            listItem.add(PhotoItem.Builder()
                .buildHeaderType(
                    DateUtils.parseToYearMonth(
                        photoScanItems[0].year,
                        photoScanItems[0].month
                    ),
                    photoScanItems[0].month,
                    photoScanItems[0].year
                )
            )
            //Add all photo with info to list
            for (photoScan in photoScanItems) {
                // The key is plain concatenation, so year "201" with month "11" equals year "2011"
                // with month "1".
                val monthYearString = photoScan.year + photoScan.month
                //If photo is same month and year position, then add photo directly
                if (currentDateYearMonth == monthYearString) {
                    listItem.add(PhotoItem.Builder().buildPhotoType(photoScan))
                } else {
                    //If this photo is different date, add header for photo and add current photo to list
                    val yearMonthLocalize = DateUtils.parseToYearMonth(
                        photoScan.year,
                        photoScan.month
                    )
                    listItem.add(
                        PhotoItem.Builder().buildHeaderType(
                            yearMonthLocalize,
                            photoScan.month,
                            photoScan.year
                        )
                    )
                    listItem.add(PhotoItem.Builder().buildPhotoType(photoScan))
                    currentDateYearMonth = monthYearString
                }
            }
            Logger.d("End loading photo by month year. Data size: ${listItem.size}")
        }
        return listItem
    }

    /**
     * Deletes the row from the database, then removes the first cached item with the same id, if
     * there is one.
     */
    fun deletePhoto(id: Int) {
        roomDB.photoImageDao().deletePhoto(id)
        filteredList.firstOrNull { it.id == id }?.let {
            filteredList.remove(it)
        }
    }

    private fun convertMonthValue(value: String): MONTH? {
        return MONTH.values().firstOrNull {
            it.month == value
        }
    }
    fun insertMultiplePhoto(listPhotoImport: List<PhotoItemScan>) {
        roomDB.photoImageDao().insertAllImage(listPhotoImport)
    }
    fun getPhotoItemById(id: Int) : PhotoItemScan? {
        return roomDB.photoImageDao().getPhotoItemById(id)
    }
    fun getPhotoItemByFrameId(frameId: Long) : List<PhotoItemScan> {
        return roomDB.photoImageDao().getPhotoItemByFrameId(frameId)
    }
    fun updatePhotoItem(photosScan: PhotoItemScan) {
        return roomDB.photoImageDao().updatePhotoItem(photosScan)
    }

    /**
     * Replaces the cache with the given items. Null leaves the cache empty.
     */
    fun updateCurrentFilteredList(value: ArrayList<PhotoItem>?) {
        filteredList.clear()
        value?.let {
            filteredList.addAll(it)
        }
    }

    /**
     * Returns the cache itself rather than a copy, so later changes on either side are shared.
     */
    fun getFilteredList() : ArrayList<PhotoItem>{
        return filteredList
    }
}
