/*
 * Checks the selection limit when picking photos for a story, counting both the photos selected
 * now and those already in the story, and passes the scan-start flag on to the photo description
 * repository.
 */
package com.epson.fastfoto.photoselect.viewmodel

import com.epson.fastfoto.beforescan.data.repository.PhotoDescriptionRepo
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData

class SelectPhotoForStoryViewModel : BaseSelectPhotoViewModel() {

    private val mPhotoDescriptionRepo = PhotoDescriptionRepo()

    private val photoStory: List<PhotoData>?
        get() = storyRepository.getPhotosStory()

    /**
     * return true if exactly 50 photos are selected
     */
    val isSelectLimited: Boolean
        get() = selectedPhotoItems!!.size == 50

    /**
     * This is false unless photos are being imported from a story. For example, 20 photos already
     * in the story plus 30 selected equals 50 and returns true. A null list throws
     * NullPointerException.
     */
    fun isSelectedLimitedWithImportStory(): Boolean {
        return if (isImportPhotoFromStory) {
            selectedPhotoItems!!.size + photoStory!!.size!! == 50
        } else false
    }

    fun postCheckStartScan(status: Boolean) {
        mPhotoDescriptionRepo.postCheckStartScan(status)
    }
}
