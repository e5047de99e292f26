/*
 * Keeps the working state of the crop and scale screen: the current project's photo list from
 * StoryRepository, the selected position and whether a reorder drag is active. onCreated must run
 * before any list method, because photoDataList is lateinit and reading it earlier throws. The
 * list is the same object as the project's photo source, so swaps made here reorder the project
 * itself. A drag is marked by startReorderAt, followed by swapWhileDragging for each move, and
 * ends with cancelReorderState.
 */
package com.epson.fastfoto.storyv2.scalerotate.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.ApplyTextToPhotoHelper
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource

import java.util.Collections

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.Job

class CropImageViewModel : BaseViewModel() {
    var currentPhotoData = MutableLiveData<PhotoData>()
    private val imagePosition = MutableLiveData<Int>()
    private val storyRepository: StoryRepository?
    private lateinit var photoDataList: MutableList<PhotoData>
    /**
     * -1 means no reorder is in progress. startReorderAt sets it and cancelReorderState resets it.
     */
    private var imageLongTouchPosition: Int = -1
    var mCurrentPosition: Int? = null

    companion object {
        const val KEY_IMAGE_SELECT_POSITION = "key_image_select_position"
    }

    val inReorderState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        inReorderState.value = false
        storyRepository = StoryRepository.getInstance()
    }

    //region Override method
    override fun onCreated() {
        Logger.i("onCreated>>> Init media player")
        val photoSource: PhotoSource? =
            StoryRepository.getInstance()!!.storyProject.value!!.photoSource
        photoDataList = photoSource!!.photoDataList!!
    }
    //endregion

    //region handler reorder actions
    fun startReorderAt(position: Int) {
        // postValue delivers the change to observers on the main thread later, so
        // inReorderState.value may still read false right after this call.
        inReorderState.postValue(true)
        imageLongTouchPosition = position
    }

    fun cancelReorderState() {
        imageLongTouchPosition = -1
        inReorderState.postValue(false)
        // Every photo's flag is cleared, not only the one being dragged, so no item stays
        // highlighted after a cancel.
        photoDataList.forEach { it.isInLongTouch = false }
    }

    fun swapWhileDragging(fromPos: Int, toPos: Int) {
        Logger.d("swapWhenDragging>>> fromPos: $fromPos; toPos:$toPos")
        // The long-touch flag moves with the dragged item. Dragging from 2 to 3 swaps the two
        // items, clears index 2 and flags index 3, so the next swap starts from 3.
        Collections.swap(photoDataList, fromPos, toPos)
        photoDataList[fromPos].isInLongTouch = false
        photoDataList[toPos].isInLongTouch = true
    }

    fun getNumberOfPhotos(): Int {
        return photoDataList.size
    }

    fun getPhotoAt(position: Int): PhotoData? {
        return photoDataList[position]
    }

    fun getStoryProjectKey(): String? {
        return storyRepository?.storyProject?.value?.storyProjectKey
    }

    fun getImagePositionObservable(): LiveData<Int> {
        return imagePosition
    }

    fun parseInfoFromArgs(arguments: Bundle?) {
        // Both a null bundle and a missing key give position 0.
        val selectPosition = arguments?.getInt(KEY_IMAGE_SELECT_POSITION, 0) ?: 0
        imagePosition.postValue(selectPosition)
    }


    fun getResolution(): StoryResolution {
        return storyRepository?.storyProject?.value?.resolution!!
    }

    fun updatePhotoIncludeText(
        photoUri: String,
        onResult: ((Result<String>) -> Unit)? = null
    ): Job {
        currentPhotoData.value?.setArrayTextInfos(currentPhotoData.value?.getArrayTextInfo())
        val handler = ApplyTextToPhotoHelper(
            FastFotoApplication.INSTANCE,
            currentPhotoData.value!!
        )
        // The project's GL width, GL height and key are read here, so a missing project or missing
        // value throws before the async work starts. The returned Job lets the caller cancel that
        // work.
        return handler.updatePhotoIncludeTextSingleAsync(
            currentPhotoData.value!!,
            photoUri,
            storyRepository?.storyProject?.value?.glWidth!!.toFloat(),
            storyRepository?.storyProject?.value?.glHeight!!.toFloat(),
            storyRepository?.storyProject?.value?.storyProjectKey!!,
            onResult = onResult
        )
    }

    fun updateUriIncludeText(uriIncludeText: String) {
        // mCurrentPosition must be set before this call, and it writes into the project's list at
        // that index.
        storyRepository?.storyProject?.value?.photoSource?.photoDataList?.get(mCurrentPosition!!)?.uriIncludeText =
            uriIncludeText
    }

    fun getPhotoReorderPosition(): Int {
        return imageLongTouchPosition
    }

    /**
     * Only the last flag passed to increaseAngle is kept, and isRotateChanged reports it
     * unchanged.
     */
    private var isIncreased = false
    fun increaseAngle(isIncreased: Boolean) {
        this.isIncreased = isIncreased
    }

    fun isRotateChanged(): Boolean {
        return isIncreased
    }
}
