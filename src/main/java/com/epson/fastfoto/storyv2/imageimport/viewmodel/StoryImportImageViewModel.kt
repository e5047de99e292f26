/*
 * Imports photos picked from the device gallery into the current story. importPhotoFromCamera runs
 * on an IO coroutine: it turns the result Intent into PhotoItemScan records with a path, a year
 * and month, and a description tag, drops those already in the story, stores them through
 * SelectPhotoRepository, then adds their paths to the story at addPhotoAfterPosition, capped at 50
 * photos. It finishes by posting IMPORT_PHOTO_FROM_CAMERA_SUCCESS to
 * importPhotosFromCameraRollResult. onCreated must run before an import, because the duplicate
 * filter dereferences storyRepository with !!.
 */
package com.epson.fastfoto.storyv2.imageimport.viewmodel

import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryImportImageViewModel : BaseViewModel() {
    private var storyRepository: StoryRepository? = null
    private var mSelectPhotoRepository: SelectPhotoRepository? = null
    /**
     * Passed unchanged to StoryRepository.addPhotoSource as the insertion position; starts at -1.
     */
    var addPhotoAfterPosition = -1
    /**
     * Receives status codes from the companion object; it is set with postValue because the import
     * runs off the main thread.
     */
    val importPhotosFromCameraRollResult = MutableLiveData<Int>()
    /**
     * Read from the StoryRepository singleton when the view model is built, so a story project
     * with a photo source must already exist then, or the !! chain throws.
     */
    private val mCurrentStoryPhotoDataList = MutableLiveData<List<PhotoData>>().apply {
        value = StoryRepository.getInstance()!!.storyProject.value!!.photoSource!!.photoDataList
    }


    override fun onCreated() {
        storyRepository = StoryRepository.getInstance()
        mSelectPhotoRepository = SelectPhotoRepository.getInstance()
    }

    fun importPhotoFromCamera(data: Intent?, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val listPhotoImport = getListPhotoItemScanFromListData(data)
            val size = mCurrentStoryPhotoDataList.value!!.size
            // Keeps only items the story does not already contain, so re-picking a photo will not
            // add it twice.
            listPhotoImport.retainAll { item -> storyRepository?.isNotExistPhotoInStory(item.uri)!! }
            insertPhotoImportedFromCamera(listPhotoImport)
            updateListPhoto(listPhotoImport)
            importPhotosFromCameraRollResult.postValue(IMPORT_PHOTO_FROM_CAMERA_SUCCESS)
        }
    }

    /**
     * A single pick arrives in data and takes priority over clipData, which holds multiple picks.
     * Any URI whose real path cannot be resolved contributes no item.
     */
    private fun getListPhotoItemScanFromListData(data: Intent?): ArrayList<PhotoItemScan> {
        val clipData = data?.clipData
        val list = ArrayList<PhotoItemScan>()
        val uri = data?.data
        if (uri != null) {
            list.addAll(getInfoImageWithFile(uri))
        } else if (clipData != null) {
            val itemCount = clipData.itemCount
            for (i in 0 until itemCount) {
                val uriItem = clipData.getItemAt(i).uri!!
                list.addAll(getInfoImageWithFile(uriItem))
            }
        }
        return list
    }


    private fun updateListPhoto(importedPhotosList: ArrayList<PhotoItemScan>) {
        val storyRepository = StoryRepository.getInstance()
        val photosStory = storyRepository?.getPhotosStory()!!
        val currentPhotoListSize = photosStory.size
        val list: ArrayList<String> = ArrayList()
        for (item in importedPhotosList) list.add(item.uri)
        val amount = importedPhotosList.size
        // A story holds at most 50 photos; extra imports are dropped
        if (amount + currentPhotoListSize > 50) {
            // For example, with 45 photos in the story and 8 imported, this is subList(0, 5),
            // which keeps the first five in pick order.
            val remainingList =
                list.subList(0, 50 - currentPhotoListSize)
            val listPhotoRemaining = ArrayList(remainingList)
            storyRepository!!.addPhotoSource(addPhotoAfterPosition, listPhotoRemaining)
        } else {
            storyRepository!!.addPhotoSource(addPhotoAfterPosition, list)
        }
        // Re-posts the current value so observers are notified again; no new list is built here.
        mCurrentStoryPhotoDataList.postValue(mCurrentStoryPhotoDataList.value)
    }


    private fun insertPhotoImportedFromCamera(photoItemScans: ArrayList<PhotoItemScan>) {
        insertMultiplePhoto(photoItemScans)
    }

    private fun insertMultiplePhoto(listPhotoImport: List<PhotoItemScan>) {
        mSelectPhotoRepository?.insertMultiplePhoto(listPhotoImport)
    }

    /**
     * Returns at most one item.
     */
    private fun getInfoImageWithFile(uri: Uri): ArrayList<PhotoItemScan> {
        val arr = ArrayList<PhotoItemScan>()
        var imagePath: String? = FileUtils.getRealPathFromURI(uri, FastFotoApplication.INSTANCE)
        if (imagePath == null) return arr
        val exif: ExifInterface
        var imageCapturedTime: Array<String>
        var year = ""
        var date = ""
        exif = ExifInterface(imagePath.toString())
        val imageCapturedTimeArray = exif.getAttribute(ExifInterface.TAG_DATETIME) ?: ""
        Logger.d("getInfoImageWithFile: pathImage = $imagePath, dateString = $imageCapturedTimeArray")
        if (imageCapturedTimeArray.isNotEmpty()) {
            // The EXIF date/time has the form "YYYY:MM:DD HH:MM:SS", so "2019:07:14 10:22:05"
            // gives year "2019" and date "07", which is the month.
            imageCapturedTime = imageCapturedTimeArray.split(":").toTypedArray()
            year = imageCapturedTime.first()
            date = imageCapturedTime.getOrElse(1) {""}
        }
        // Without an EXIF date, use the file's modification time, or the current time
        if (year.isEmpty() && date.isEmpty()) {
            val fileTime = File(imagePath).lastModified()
            Logger.d("getInfoImageWithFile: file created time = $fileTime")
            val calendar: Calendar = Calendar.getInstance()
            // lastModified returns 0 when the time cannot be read, and then the calendar keeps the
            // current time.
            if (fileTime != 0L) {
                calendar.timeInMillis = fileTime
            }
            year = calendar.get(Calendar.YEAR).toString()
            // Calendar months start at 0, so July (6) becomes "07", matching the EXIF month form.
            date = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        }
        if (imagePath != null) {
            val descriptionText = FileUtils.getImageDescriptionsTag(imagePath)
            arr.add(
                PhotoItemScan(0, imagePath,
                    false,
                    false,
                    "CameraRoll",
                    year,
                    date,
                    descriptionText,
                    "original")
            )
        }
        return arr
    }

    fun getNumberOfPhotoImportRemaining(): Int {
        // Subtracts the story's current photo count from the 50 limit, e.g. 45 photos leaves 5. It
        // throws if the repository, project or photo source is missing.
        val listPhotoSize = storyRepository?.storyProject?.value?.photoSource?.size()
        return 50 - listPhotoSize!!
    }


    companion object {
        const val IMPORT_PHOTO_FROM_CAMERA_SUCCESS = 2
        const val IMPORT_PHOTO_FROM_CAMERA_OVER_LIMIT = 1
    }
}
