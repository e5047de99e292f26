/*
 * Loads the story's photo list from the shared repository and, on the first onCreated, keeps a
 * copy of each photo's text-info list. It also tracks a drag-to-reorder gesture through a
 * long-touch position and an observable flag. onCreated must run before any photo accessor,
 * because photoDataList stays unset until then. Reorders swap entries inside the list the
 * repository returned.
 */
package com.epson.fastfoto.storyv2.text.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import java.util.Collections

class TextViewModel : BaseViewModel() {
    private val storyRepository = StoryRepository.getInstance()

    private lateinit var photoDataList: List<PhotoData>
    private val imagePosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds one cloned text-info list per photo, in photo order at the time of the first
     * onCreated; it is null until then.
     */
    private var arrTextInfoList: ArrayList<ArrayList<TextInfo>?>? = null

    override fun onCreated() {
        Logger.i("onCreated>>> Init media player")
        this.photoDataList = storyRepository?.getPhotosStory()!!

        // The null check keeps the first snapshot: a later onCreated reloads photoDataList but
        // does not take new copies.
        if (arrTextInfoList == null) {
            arrTextInfoList = ArrayList()
            for (photo in photoDataList) {
                // ArrayList.clone is shallow, so the list is new but its TextInfo items are shared
                // with the photo.
                arrTextInfoList?.add(photo.arrayTextInfo.clone() as ArrayList<TextInfo>)
            }
        }
    }

    private var imageLongTouchPosition = RecyclerView.NO_POSITION
    private val inReorderState: MutableLiveData<Boolean> = MutableLiveData()

    init {
        inReorderState.value = false
    }

    fun startReorderAt(position: Int) {
        // postValue delivers on the main thread later, so observers see true after this call
        // returns.
        inReorderState.postValue(true)
        imageLongTouchPosition = position
    }

    fun cancelReorderState() {
        imageLongTouchPosition = RecyclerView.NO_POSITION
        inReorderState.postValue(false)
        photoDataList.forEach { it.isInLongTouch = false }
    }

    /**
     * Moves the long-touch flag with the dragged photo: after swap(1, 2) the dragged photo sits at
     * 2 and is flagged, and the one now at 1 is cleared. imageLongTouchPosition keeps the start
     * position.
     */
    fun swapWhileDragging(fromPos: Int, toPos: Int) {
        Logger.d("swapWhenDragging>>> fromPos: $fromPos; toPos:$toPos")
        Collections.swap(photoDataList, fromPos, toPos)
        photoDataList[fromPos].isInLongTouch = false
        photoDataList[toPos].isInLongTouch = true
    }

    fun getNumberOfPhotos(): Int? {
        return photoDataList.size
    }

    fun getPhotoAt(position: Int): PhotoData {
        return photoDataList[position]
    }

    fun getImagePositionObservable(): LiveData<Int> {
        return imagePosition
    }

    fun parseInfoFromArgs(arguments: Bundle?) {
        // A missing bundle or a missing key both give 0, the first photo.
        val i: Int = arguments?.getInt("key_image_select_position", 0) ?: 0
        imagePosition.postValue(i)
    }

    fun getResolution(): StoryResolution {
        // Throws if the repository, the project or its value is null.
        return storyRepository?.storyProject?.value?.resolution!!
    }

    fun getInReorderState(): MutableLiveData<Boolean> {
        return inReorderState
    }

    fun getPhotoReorderPosition():Int {
        return imageLongTouchPosition
    }
}
