/*
 * A shared view model for photo-selection screens that holds the filtered list of scanned photos
 * in a LiveData and the user's picks in a plain list. Each filter call stores its side, year,
 * month, sort and tag settings, queries the repository on an IO coroutine, narrows the result by
 * tag and turns it into PhotoItem rows. It then refills the LiveData's existing list on the main
 * thread and re-applies the selection. Construction deletes database rows whose files are gone and
 * runs the first filter; later refreshes reuse the stored settings. Photos picked from the system
 * picker are copied into the app's CameraRoll folder, dated from EXIF or the file time, stored
 * with consecutive frame ids, and announced by reposting the scan repository's list.
 */
package com.epson.fastfoto.photoselect.viewmodel

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.photoselect.model.ImageSelect
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.scan.data.repository.ScanRepo
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.SharePrefsUtils
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Open so that subclasses can reach the repositories and the photo LiveData through the protected
 * members below.
 */
open class BaseSelectPhotoViewModel : BaseViewModel() {
    /**
     * Set by parseArguments and also written to shared preferences, so other screens can read it
     * without this instance.
     */
    var isImportPhotoFromStory = false

    companion object {
        const val SPAN_COUNT_MONTH_YEAR_ITEM = 4
        const val SPAN_COUNT_PHOTO_ITEM = 1
        private const val YEAR_MONTH_POSITION = 0
        const val FILTER_FRONT_SIDE_ONLY = 0
        const val FILTER_BACK_SIDE_ONLY = 1
        const val SORT_TYPE_AZ = 1
        /**
         * Read by isSelectOverLimitedForMovieCreating: 50 selected photos are within the limit and
         * 51 are over it.
         */
        const val LIMIT_PHOTO_SELECTED = 50
    }


    /**
     * Builds a new list of the selected items' uris on each read, in selection order, so edits to
     * the returned list do not touch the selection.
     */
    val selectPhotoDataUri: ArrayList<String> get() {
        return ArrayList(selectedPhotoItems.map { it.uri })
    }

    /**
     * Starts false, becomes true on any select and is recomputed from the selection on each
     * deselect.
     */
    val hasPhotoIsSelected = MutableLiveData(false)
    fun getPhotoList(): ArrayList<PhotoItem> {
        // init sets the value to an empty list, so before the first filter finishes this returns
        // that empty list.
        return photoList.value!!
    }

    protected var mSelectPhotoRepository: SelectPhotoRepository = SelectPhotoRepository.getInstance()

    protected var scanRepo: ScanRepo? =
        ScanRepo.getInstance()
    protected var storyRepository: StoryRepository =
        StoryRepository.getInstance()!!
    /**
     * Kept apart from filterSortType: updateSortType changes only this field and does not rerun
     * the filter.
     */
    protected var sortTypeAz = SORT_TYPE_AZ

    /**
     * Without the renamed JVM getter, the property's getPhotoList() would clash with the
     * getPhotoList() function above.
     */
    @get:JvmName("getPhotoListLiveData")
    protected var photoList = MutableLiveData<ArrayList<PhotoItem>>()

    /**
     * The same LiveData as [photoList], under the name SelectPhotoViewModel uses for it.
     */
    protected val photoList_2: MutableLiveData<ArrayList<PhotoItem>>
        get() = photoList
    /**
     * Holds items in the order they were picked. selectPhotoAtPosition adds without checking, so
     * picking the same item twice lists it twice, and one deselect removes only one copy.
     */
    val selectedPhotoItems = arrayListOf<PhotoItem>()

    /**
     * 2 is not mapped by filter (only 3 and 4 are), so the default applies no side restriction.
     */
    var filterSide: Int? = 2
        private set

    /**
     * The empty default becomes a null year in filter, which queries any year; the month default
     * works the same way.
     */
    var filterYear: String? = ""
        private set

    var filterMonth: String? = ""
        private set

    var filterSortType: Int? = SORT_TYPE_AZ
        private set

    /**
     * Replaced only when filter receives a non-null tag list, so passing null keeps the previous
     * tags.
     */
    private var filterTags = arrayListOf<String>()

    val photoItems: MutableLiveData<ArrayList<PhotoItem>>
        get() = photoList

    val imageSelected: MutableLiveData<ImageSelect> get() {
        return mSelectPhotoRepository.getImageSelected()
    }

    fun isSelectOverLimitedForMovieCreating(): Boolean {
        // Subtracts the limit and tests for a positive result: 51 selected gives 1, which is over;
        // 50 gives 0, which is not.
        return selectedPhotoItems.size.minus(LIMIT_PHOTO_SELECTED) > 0
    }

    init {
        // Must be set before the next line. filter refills this list in place through clear and
        // addAll, and both calls would be skipped on a null value.
        photoList.value = arrayListOf()
        // Deletes database rows for files that no longer exist, then starts the first filter with
        // the default settings; groupByYearMonth must already hold a value or the !! throws.
        deletePhotoIfNotExist(mSelectPhotoRepository.groupByYearMonth().value!!)
    }

    fun hasSelectedPhoto(): MutableLiveData<Boolean> {
        return hasPhotoIsSelected
    }

    fun getSortType(): Int {
        return sortTypeAz
    }

    fun updateSortType(sortType: Int) {
        sortTypeAz = sortType
    }

    override fun onCreated() {}

    fun parseArguments(arguments: Bundle) {
        // True when the string extra matches or the boolean extra is set; either one is enough.
        isImportPhotoFromStory = arguments.getString("KEY_ADD_STORY") == "VALUE_ADD_STORY" || arguments.getBoolean("KEY_SELECT_PHOTO_FOR_STORY")
        SharePrefsUtils.put(
            "KEY_SCANNING_PHOTO_IMPORT_STORY",
            isImportPhotoFromStory
        )
    }

    fun selectPhotoAtPosition(photoItem: PhotoItem) {
        selectedPhotoItems.add(photoItem)
        // postValue lets this be called off the main thread, and observers see the change on a
        // later main-thread pass.
        hasPhotoIsSelected.postValue(true)
    }

    fun deselectPhotoAtPosition(photoItem: PhotoItem) {
        selectedPhotoItems.remove(photoItem)
        hasPhotoIsSelected.postValue(selectedPhotoItems.isNotEmpty())
    }

    fun exportToCameraRoll(): String {
        // Reads the checked paths from the repository's ImageSelect and throws if there are none.
        // Each file is copied into the public Pictures directory under the name FileUtils derives
        // from its path, and that directory's path is returned.
        val selectedUri = imageSelected.value?.listCheckItem!!
        val cameraRollFolder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        selectedUri.forEach {
            FileUtils.copy(
                File(it),
                File(cameraRollFolder, FileUtils.getFileNameFromURI(it))
            )
        }
        return cameraRollFolder.path
    }

    internal fun updateListPhoto() {
        // Posts the scan repository's current list back to itself so its observers run again and
        // reload.
        scanRepo?.getMPhotoItem()?.postValue(scanRepo?.getMPhotoItem()?.value)
    }

    fun createPhotoSource(listData: ArrayList<String>) {
        storyRepository.createPhotoSource(listData)
        // The story segments are sized to the number of paths just passed in.
        initSegmentsWithPhoto(listData.size)
    }

    fun insertPhotoData(photoItemScan: PhotoItemScan) {
        mSelectPhotoRepository.insertPhoto(photoItemScan)
    }

    fun getPhotoDataDB(): List<PhotoItemScan>? {
        return mSelectPhotoRepository.getDataDB()
    }

    fun scanPhoto(context: Context) {
        scanRepo!!.scanPhoto(context)
    }

    /**
     * Only one source is read: a single data uri takes precedence over clipData. For clipData,
     * each item is copied in turn and then parsed in a child coroutine. withContext returns only
     * after all children finish, so the list is complete when returned. The adds are synchronized
     * because the children run in parallel on IO. The list order need not match the pick order,
     * and items that fail to copy or decode are left out.
     */
    private suspend fun getListPhotoItemScanFromListData(data: Intent?): ArrayList<PhotoItemScan> {
        val clipData = data?.clipData
        val listPhotoImport = arrayListOf<PhotoItemScan>()
        val cameraDir = FastFotoApplication.INSTANCE.context().getExternalFilesDir("CameraRoll")
        if (data?.data != null) {
            val path = data.data
            // This copy runs on the caller's dispatcher, which is IO when reached from
            // importPhotoFromCamera.
            val resultCopyUri = FileUtils.copyFile(path!!, cameraDir)
            if (resultCopyUri.isSuccess) {
                val photo = getInfoImageWithFile(resultCopyUri.getOrThrow())
                photo?.let {
                    listPhotoImport.add(photo)
                }
            }
        } else if (clipData != null) {
            withContext(Dispatchers.IO) {
                for (i in 0 until clipData.itemCount) {
                    val item: ClipData.Item = clipData.getItemAt(i)
                    val uri: Uri = item.uri
                    val resultCopyUri = FileUtils.copyFile(uri, cameraDir)
                    if (resultCopyUri.isSuccess) {
                        val uriConverted = resultCopyUri.getOrThrow()
                        launch {
                            val photo = getInfoImageWithFile(uriConverted)
                            photo?.let {
                                synchronized(listPhotoImport) {
                                    listPhotoImport.add(photo)
                                }
                            }
                        }
                    }
                }
            }
        }

        return listPhotoImport
    }

    /**
     * Returns null when the uri gives no file path or the file cannot be decoded as an image;
     * otherwise builds an unsaved PhotoItemScan of type CameraRoll.
     */
    internal fun getInfoImageWithFile(uri: Uri): PhotoItemScan? {
        var pathImage = FileUtils.getRealPathFromURI(uri, FastFotoApplication.INSTANCE)
        var photo: PhotoItemScan? = null
        if (!pathImage.isNullOrEmpty()) {
            // The new name only drops the parentheses. For example, "IMG (1).jpg" becomes "IMG
            // 1.jpg", and pathImage follows the new name from here on.
            if (pathImage.contains("(") || pathImage.contains(")") || pathImage.contains(" ")) {
                val filename = pathImage.replace("(", "").replace(")", "")
                val from = File(pathImage)
                val to = File(filename)
                from.renameTo(to)
                pathImage = filename
            }
            var datePhotoTaken = ""
            runCatching {
                // The EXIF DateTime value has the form "YYYY:MM:DD HH:MM:SS". A read failure or a
                // missing tag leaves the date empty.
                datePhotoTaken = ExifInterface(pathImage).getAttribute(ExifInterface.TAG_DATETIME) ?: ""
                Logger.d("getInfoImageWithFile: pathImage = $pathImage, dateString = $datePhotoTaken")
            }

            var yearP = ""
            var monthP = ""
            if (datePhotoTaken.isNotEmpty()) {
                // "2019:07:14 10:30:00" splits into "2019", "07", "14 10", ..., giving year "2019"
                // and month "07".
                val splitDates = datePhotoTaken.split(":")
                yearP = splitDates.first()
                // Guards the index when the value has no colon: "2019" gives that year with an
                // empty month. Because the year is set, the fallback below is then skipped.
                runCatching {
                    monthP = splitDates[1]
                }
            }
            // Fall back to the file's modification time, or the current date
            if (yearP.isEmpty() && monthP.isEmpty()) {
                val fileTime = File(pathImage).lastModified()
                Logger.d("getInfoImageWithFile: file created time = $fileTime")
                // File.lastModified returns 0 when the time cannot be read, so the current date is
                // used instead. Calendar months start at 0, so March gives 2 + 1, formatted as
                // "03".
                if (fileTime != 0L) {
                    val calendar = Calendar.getInstance().also { it.timeInMillis = fileTime }
                    yearP = (calendar.get(Calendar.YEAR)).toString()
                    monthP = String.format(
                        "%02d",
                        (calendar.get(Calendar.MONTH) + 1)
                    )
                } else {
                    yearP = (Calendar.getInstance().get(Calendar.YEAR)).toString()
                    monthP = String.format(
                        "%02d",
                        (Calendar.getInstance().get(Calendar.MONTH) + 1)
                    )
                }
            }
            // Decodes to a single pixel with no caching only to prove the file is a readable
            // image. get() blocks, so this must run off the main thread; any failure yields null
            // and no photo.
            val bitmap: Bitmap? = runCatching {
                Glide.with(FastFotoApplication.INSTANCE)
                    .asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(pathImage).submit(1, 1).get()
            }.getOrNull()
            if (bitmap != null) {
                // An empty description tag is stored as "Not Defined" with isTagNotDefined set, so
                // such photos still have a tag value.
                val tagName = FileUtils.getImageDescriptionsTag(pathImage)
                photo = PhotoItemScan(
                    id = 0,
                    uri = pathImage,
                    type = "CameraRoll",
                    year = yearP,
                    month = monthP,
                    monthChar = DateUtils.EnglishMonth.from(monthP),
                    tag = tagName.ifEmpty { "Not Defined" },
                    effect = "original",
                    isYearNotDefined = false,
                    isMonthNotDefined = false,
                    isTagNotDefined = tagName.isEmpty()
                )
            }
        }
        return photo
    }

    private fun insertPhotoImportedFromCamera(list: ArrayList<PhotoItemScan>) {
        insertMultiplePhoto(list)
    }

    private fun insertMultiplePhoto(listPhotoImport: List<PhotoItemScan>) {
        mSelectPhotoRepository.insertMultiplePhoto(listPhotoImport)
    }

    fun deletePhoto(id: Int) {
        mSelectPhotoRepository.deletePhoto(id)
    }

    fun getPhotosDBObserve(): LiveData<List<PhotoItemScan>>? {
        return mSelectPhotoRepository.getPhotosObserve()
    }

    fun refreshPhotoList() {
        // The list is rebuilt as the screen builds it: the photos under the current filter, grouped
        // under their month headers (groupByYearMonth gives one bare row per month only).
        filter(filterSide, filterYear, filterMonth, filterSortType, filterTags)
    }

    /**
     * Deletes by id through the repository, one database call per missing file, then refilters
     * with the last stored settings.
     */
    fun deletePhotoIfNotExist(listPhoto: ArrayList<PhotoItem>) {
        // A copy: a filter still running on a background thread may be refilling the list.
        listPhoto.toList().forEach {
            if (!File(it.uri).exists()) {
                deletePhoto(it.id)
            }
        }
        filter(filterSide, filterYear, filterMonth, filterSortType, filterTags)
    }

    /**
     * Replaces each selected item with the matching item of the current photo list
     * and marks it as selected
     */
    internal fun safeKeepSelectedStateWhenResume() {
        val newItems = arrayListOf<PhotoItem>()
        selectedPhotoItems.forEach { oldItem ->
            val newItem = photoList.value?.firstOrNull { it.uri == oldItem.uri }
            if (newItem != null) {
                newItem.state = PhotoItem.State.PHOTO_SELECTED
                newItems.add(newItem)
            } else {
                newItems.add(oldItem)
            }
        }
        selectedPhotoItems.clear()
        selectedPhotoItems.addAll(newItems)
    }

    /**
     * Read fresh from the story repository on each access.
     */
    val photosData: List<PhotoData>? get() {
        return storyRepository.getPhotosStory()
    }

    fun addPhotoSource(storyAddAfterPhotoPosition: Int, listData: ArrayList<String>) {
        storyRepository.addPhotoSource(storyAddAfterPhotoPosition, listData)
    }

    fun getPhotoWithYear(year: String): List<PhotoItemScan> {
        // These lookups use !!, so they throw if the repository returns null instead of a list.
        return mSelectPhotoRepository.getDataWithYear(year)!!
    }

    fun getPhotoByMonth(month: String): List<PhotoItemScan> {
        return mSelectPhotoRepository.getDataWithMonth(month)!!
    }

    fun getPhotosByYearMonth(month: String, year: String): List<PhotoItemScan> {
        return mSelectPhotoRepository.getDataByYearMonth(month, year)!!
    }

    fun isListPhotoEmpty(): Boolean? {
        // Returns null rather than false when the story repository has no photo list.
        return photosData?.isEmpty()
    }

    fun clearData() {
        ScanRepo.destroyInstance()
        StoryRepository.destroyInstance()
    }

    /**
     * Cancels the scan repository's photo loading before dropping its singleton, so later
     * getInstance calls create a new one.
     */
    override fun onCleared() {
        super.onCleared()
        scanRepo!!.cancelGetPhoto()
        ScanRepo.destroyInstance()
    }

    fun getDataWithFilterType(type: String): List<PhotoItemScan> {
        return mSelectPhotoRepository.getDataWithFiler(type)!!
    }

    /**
     * filter calls this when the sort type is SORT_TYPE_AZ and getPhotoDataOptDESC for any other
     * value, including null. Both pass their arguments unchanged to the repository.
     */
    internal fun getPhotoDataOpt(
        year: String?,
        month: String?,
        sideType: Int?,
        isYearNotDefined: Boolean?,
        isMonthNotDefined: Boolean?,
    ): List<PhotoItemScan>? {
        Logger.d("Filter photo>> \n" +
                "\tsideType: $sideType \n" +
                "\t year: $year \n" +
                "\t month: $month\n")

        return mSelectPhotoRepository.getPhotoDataOpt(
            year,
            month,
            sideType,
            isYearNotDefined,
            isMonthNotDefined
        )
    }

    internal fun getPhotoDataOptDESC(
        year: String?,
        month: String?,
        sideType: Int?,
        isYearNotDefined: Boolean?,
        isMonthNotDefined: Boolean?
    ): List<PhotoItemScan>? {
        Logger.d("Filter photo>> \n" +
                "\tsideType: $sideType \n" +
                "\t year: $year \n" +
                "\t month: $month\n")
        return mSelectPhotoRepository.getPhotoDataOptDESC(
            year,
            month,
            sideType,
            isYearNotDefined,
            isMonthNotDefined
        )
    }

    fun getDataWithSortAZ(): List<PhotoItemScan> {
        return mSelectPhotoRepository.getDataWithSortAZ()!!
    }

    fun getDataWithSortZA(): List<PhotoItemScan> {
        return mSelectPhotoRepository.getDataWithSortZA()!!
    }

    fun getDataWithOldest(): List<PhotoItemScan>? {
        return mSelectPhotoRepository.getDataWithSortOldest()
    }

    fun getDataWithNewest(): List<PhotoItemScan>? {
        return mSelectPhotoRepository.getDataWithSortNewest()
    }

    fun getTagList(): ArrayList<String> {
        return mSelectPhotoRepository.getTagList()
    }

    fun getMonthList(): ArrayList<String> {
        return mSelectPhotoRepository.getMonthList()
    }

    fun getYearList(): ArrayList<String> {
        return mSelectPhotoRepository.getYearList()
    }

    /**
     * The whole body runs on an IO coroutine. The settings are stored first so that
     * refreshPhotoList and deletePhotoIfNotExist can repeat the same query later. The LiveData is
     * updated only after the query completes.
     */
    fun filter(
        sideType: Int?,
        year: String?,
        month: String?,
        sorType: Int?,
        tags: ArrayList<String>?,
    ) {
        FastFotoApplication.INSTANCE.apply {
            viewModelScope.launch(Dispatchers.IO) {
                Logger.d("Filter photo>> \n" +
                        "\tsideType: $sideType \n" +
                        "\t year: $year \n" +
                        "\t month: $month\n" +
                        "\t sorType: $sorType\n" +
                        "\t tag: $tags")
                this@BaseSelectPhotoViewModel.filterSide = sideType
                this@BaseSelectPhotoViewModel.filterYear = year
                this@BaseSelectPhotoViewModel.filterMonth = month
                this@BaseSelectPhotoViewModel.filterSortType = sorType
                if (tags != null) {
                    this@BaseSelectPhotoViewModel.filterTags = tags
                }
                // Precondition: year and month must be non-null, or these !! checks throw inside
                // the coroutine.
                val isYearNotDefined = filterYear?.contains("Not Defined")!!
                val isMonthNotDefined = filterMonth?.contains("Not Defined")!!
                // Only the text before the first space is used, so "2019 extra" gives "2019"; an
                // empty string becomes null. The month's first word is converted from a localized
                // name to a number by DateUtils.
                val defaultYear = if (!isYearNotDefined) filterYear?.split(" ")?.get(0)
                    ?.let { if (it.isNotEmpty()) it else null } else null
                val defaultMonth = if (!isMonthNotDefined) filterMonth?.split(" ")?.get(0)
                    ?.let { if (it.isNotEmpty()) DateUtils.convertMonthLocalizeToNumber(it) else null } else null
                // Maps the selected side option to the stored side value
                val sideFilter = when (sideType) {
                    // Option 3 maps to stored side 0 (front) and 4 maps to 1 (back); every other
                    // value, including the default 2, applies no side filter.
                    3 -> FILTER_FRONT_SIDE_ONLY
                    4 -> FILTER_BACK_SIDE_ONLY
                    else -> null
                }
                // No year (empty or "Not Defined") passes true, which the query reads as any year;
                // a null there would match no row at all. The same goes for the month.
                val yearNotDefined = if (defaultYear == null) true else null
                val monthNotDefined = if (defaultMonth == null) true else null
                var listPhotoItemScan: List<PhotoItemScan>? =
                    if (sorType == SORT_TYPE_AZ) getPhotoDataOpt(
                        defaultYear,
                        defaultMonth,
                        sideFilter,
                        yearNotDefined,
                        monthNotDefined
                    ) else
                        getPhotoDataOptDESC(
                            defaultYear,
                            defaultMonth,
                            sideFilter,
                            yearNotDefined,
                            monthNotDefined
                        )
                // Sorts the caller's list in place, which is also the list now held in filterTags.
                // A photo is kept if any of its ";"-separated tags is among the chosen tags.
                // "Family;Beach" with [Beach, Family] is added twice, and distinct leaves one
                // copy. A null or empty tag list skips this step.
                if (tags?.isNotEmpty() == true) {
                    val filterListOnlyTag = arrayListOf<PhotoItemScan>()
                    tags.sort()
                    listPhotoItemScan?.forEach { scan ->
                        scan.tag?.let { scanTag ->
                            val scanTags = scanTag.split(";")
                            tags.forEach { tag ->
                                if (scanTags.contains(tag)) {
                                    filterListOnlyTag.add(scan)
                                }
                            }
                        }
                    }
                    listPhotoItemScan = filterListOnlyTag.distinct()
                }
                // Requires the query to have returned a list, or the !! throws.
                val photoList = mSelectPhotoRepository.transformPhotoItem(listPhotoItemScan!!)
                // The LiveData's own list is refilled in place and then reposted, so observers
                // holding that instance see the new contents. This runs on the main thread, where
                // the UI reads the list and the selections.
                withContext(Dispatchers.Main) {
                    this@BaseSelectPhotoViewModel.photoList.value?.clear()
                    this@BaseSelectPhotoViewModel.photoList.value?.addAll(photoList)
                    // Runs after the refill so that selected items are replaced by the new
                    // instances and marked selected before observers get the list.
                    safeKeepSelectedStateWhenResume()
                    // The repository receives the same list instance the LiveData holds, not a
                    // copy.
                    mSelectPhotoRepository.updateCurrentFilteredList(this@BaseSelectPhotoViewModel.photoList.value)
                    this@BaseSelectPhotoViewModel.photoList.postValue(this@BaseSelectPhotoViewModel.photoList.value)
                }
            }
        }
    }

    private fun initSegmentsWithPhoto(size: Int) {
        storyRepository.initSegmentsWithPhoto(size)
    }

    /**
     * Shows loading, then does all copying, parsing and inserting on IO. The callback runs and
     * loading is hidden on the main thread only after the insert.
     */
    fun importPhotoFromCamera(data: Intent?, onSuccess: () -> Unit) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val listPhotoItemScanFromListData = getListPhotoItemScanFromListData(data)
            // Gives each imported photo a distinct frame id by counting up from the current time:
            // three photos at time t get t, t+1 and t+2.
            var currentTime = System.currentTimeMillis()

            listPhotoItemScanFromListData.forEach {
                it.frameId = currentTime
                currentTime += 1
            }
            insertPhotoImportedFromCamera(
                listPhotoItemScanFromListData
            )
            withContext(Dispatchers.Main) {
                // Reposts the scan list so its observers reload and pick up the rows just
                // inserted.
                updateListPhoto()
                onSuccess()
                hideLoading()
            }
        }
    }
}
