package com.epson.fastfoto.imageeditor.viewmodel

import android.content.Context
import android.content.Intent
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.imageeditor.imagemagick.AppInitializer
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.utils.FileUtils

class ImageEditViewModel : BaseViewModel() {

    var mCurrentUriPhoto : String? = null

    /**
     * [ViewModel] is interface to connect [Repository] and [UI] data
     */
    private var mSelectPhotoRepository: SelectPhotoRepository? = null

    companion object{
        private const val TAG = "ImageEditViewModel"
    }

    /**
     * Get the [SelectPhotoRepository] instance
     */
    override fun onCreated() {
      // The repository is set only here. Before onCreated, every repository call returns null or
      // does nothing.
      mSelectPhotoRepository = SelectPhotoRepository.getInstance()
    }

    /**
     * Get Data Photo from Database
     * @param uri Uri Photo
     * @return [PhotoItemScan]
     */
    fun getPhotoItemDB(uri : String) : PhotoItemScan?{
        return mSelectPhotoRepository?.getPhotoItemByUri(uri)
    }

    /**
     * Broadcast a request to refresh the photo list after an imported photo was inserted into the database
     */
    fun notifyRefreshPhotoList(context: Context) {
        // This action string must match the one the photo list receiver registers for.
        val intent = Intent("REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO")
        context.sendBroadcast(intent)
    }

    /**
     * Analyze image
     */
    fun doAnalyzeImage(context: Context, imagePath : String) {
        AppInitializer.analyzeImage(context,imagePath)
    }

    /**
     * Insert photo data into the database
     * @param photoItemScan [PhotoItemScan]
     */
    fun insertPhotoDataToDB(photoItemScan: PhotoItemScan){
        mSelectPhotoRepository?.insertPhoto(photoItemScan)
    }

    override fun onCleared() {
        super.onCleared()
        // These AppInitializer flags outlive this view model. They are reset so the next editing
        // session starts with them off.
        AppInitializer.isEnhenceImage = false
        AppInitializer.isRemoveRedEyes = false
        AppInitializer.isRestoreColor = false
    }

    /**
     * Generate Photo new name to save
     * @return Photo name with format xxx_timestamp.jpg
     */
    fun buildFileName(): String{
        // Keeps every "_"-separated part except the last and replaces it with the current millis.
        // Example: "IMG_0001_1600000000000.jpg" becomes "IMG_0001_1700000000000.jpg". A name
        // without "_" becomes just "<millis>.jpg". Throws if mCurrentUriPhoto is null.
        val list = FileUtils.getFileNameFromURI(mCurrentUriPhoto!!).split("_")
        val builder = StringBuilder()
        for (i in list.indices) {
            if (i < list.lastIndex) {
                builder.append(list[i] + "_")
            }
        }
        builder.append("${System.currentTimeMillis()}.jpg")

        return builder.toString()
    }

    /**
     * Get Data of [PhotoItemScan] from Database
     * @param id Id of selected Photo
     * @return [PhotoItemScan]
     */
    fun getPhotoItemById(id : Int) : PhotoItemScan?{
        return mSelectPhotoRepository?.getPhotoItemById(id)
    }

    /**
     * Get data [PhotoItemScan] list from Database by Year and month
     * @param month Month of Year
     * @param year Year of Date
     * @return [PhotoItemScan] list
     */
    fun getPhotoByYearMonth(month: String, year: String): List<PhotoItemScan>?{
        return mSelectPhotoRepository?.getDataByYearMonth(month, year)
    }

    /**
     * Get [PhotoItemScan] list information from Database
     * @param frameId Frame identifier
     * @return [PhotoItemScan] list
     */
    fun getPhotoItemByFrameId(frameId: Long): List<PhotoItemScan>? {
        return mSelectPhotoRepository?.getPhotoItemByFrameId(frameId)
    }

    /**
     * Update selected Photo data set information to the database
     * @param photosScan
     */
    fun updatePhotoItem(photosScan: PhotoItemScan) {
        mSelectPhotoRepository?.updatePhotoItem(photosScan)
    }

    /**
     * Get Photo Data from Database
     * @return Photo Data
     */
    fun getPhotoItemDB() : PhotoItemScan?{
        // Throws if mCurrentUriPhoto is null.
        return mSelectPhotoRepository?.getPhotoItemByUri(mCurrentUriPhoto!!)
    }
}
