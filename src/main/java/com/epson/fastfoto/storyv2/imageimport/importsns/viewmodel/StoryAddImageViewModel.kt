/*
 * Keeps a list of image models for a story's add-image screen in step with the shared story
 * project's photo list, and tracks a long-touch reorder mode. syncImageListWithPhotoDataList
 * rebuilds imageList from mPhotoDataList. swap and deletePhotoAt change imageList and the
 * repository by the same positions, so both lists must stay in the same order. startReorderAt and
 * cancelReorderState switch the reorder flag and the touched position. The edits here change
 * imageList's list in place and never assign a new LiveData value.
 */
package com.epson.fastfoto.storyv2.imageimport.importsns.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.imageimport.importsns.model.StoryAddImageModel
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import java.util.ArrayList
import java.util.Collections

class StoryAddImageViewModel:BaseViewModel() {

    private val inReorderState = MutableLiveData<Boolean>().apply { value = false }
    private val imageList = MutableLiveData<ArrayList<StoryAddImageModel>>().apply {
        value = ArrayList()
    }
    private val mStoryRepository: StoryRepository?
    private val mPhotoDataList = MutableLiveData<List<PhotoData>>().apply {
        // Needs the repository's story project and photo source to exist when the view model is
        // built, or the !! throws a NullPointerException.
        value = StoryRepository.getInstance()!!.storyProject.value!!.photoSource!!.photoDataList
    }

    /**
     * A value of -1 means no image is touched, so isInLongTouchState is false for every valid
     * position.
     */
    private var imageLongTouchPosition = -1

    companion object {
        const val MAXIMUM_IMAGES = 50
    }

    init {
        mStoryRepository = StoryRepository.getInstance()
    }

    fun isLimit(): Boolean {
        // Counts mPhotoDataList, not imageList: with 50 photos this returns true.
        return mPhotoDataList.value!!.size >= MAXIMUM_IMAGES
    }

    fun syncImageListWithPhotoDataList() {
        // Clearing first makes each call give exactly one model per PhotoData, in source order,
        // built from its uri alone.
        imageList.value?.clear()
        val sourceList = mPhotoDataList.value
        for (photoData in sourceList!!) {
            val photoModel = StoryAddImageModel(photoData.uri)
            Logger.d(photoModel.toString())
            imageList.value?.add(photoModel)
        }
    }

    fun observerPhotoDataList(lifecycleOwner: LifecycleOwner, observer: Observer<List<PhotoData>>) {
        mPhotoDataList.observe(lifecycleOwner, observer)
    }

    override fun onCreated() {}

    /**
     * call it when user long touches the image
     */
    fun startReorderAt(position: Int) {
        // postValue delivers later, so isReorderState can still return false right after this
        // call, while the position is set at once.
        inReorderState.postValue(true)
        imageLongTouchPosition = position
    }

    fun getInReorderState(): MutableLiveData<Boolean> {
        return inReorderState
    }

    fun isReorderState(): Boolean? {
        return inReorderState.value
    }
    fun observeReorderState(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        inReorderState.observe(viewLifecycleOwner, observer)
    }

    fun getPhotoReorderPosition() :Int{
        return imageLongTouchPosition
    }

    fun isDataChanged(): Boolean {
        return false
    }

    fun isInLongTouchState(position: Int): Boolean {
        return imageLongTouchPosition == position
    }

    fun cancelReorderState() {
        imageLongTouchPosition = -1
        inReorderState.postValue(false)
        imageList.value!!.forEach {
            it.isInLongTouch = false
        }
    }

    fun getObservableNarrationList(): LiveData<ArrayList<StoryAddImageModel>> {
        return imageList
    }

    fun getPhotoList(): ArrayList<StoryAddImageModel> {
        return imageList.value!!
    }

    fun discardChange() {

    }

    fun saveChangedData() {

    }

    fun swap(fromPos: Int, toPos: Int) {
        // For swap(2, 3), the two items trade places and the dragged item, now at 3, keeps the
        // long-touch flag; the repository then swaps the same positions.
        Collections.swap(imageList.value!!, fromPos, toPos)
        imageList.value!![fromPos].isInLongTouch = false
        imageList.value!![toPos].isInLongTouch = true
        StoryRepository.getInstance()!!.swapPhoto(fromPos, toPos)
    }

    fun getPhotoAt(position: Int): StoryAddImageModel? {
        return imageList.value?.get(position)
    }

    fun deletePhotoAt(position: Int){
        // ArrayList.removeAt throws IndexOutOfBoundsException if position is out of range.
        imageList.value!!.removeAt(position)
        StoryRepository.getInstance()!!.removePhotoData(position)
    }

    fun getNumberOfPhotos(): Int? {
        return imageList.value?.size
    }

    fun getResolution(): StoryResolution {
        return mStoryRepository?.storyProject?.value?.resolution!!
    }
}
