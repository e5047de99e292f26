/*
 * Manages selection on the main photo grid: a single or multi selection mode, selecting or
 * deselecting every photo of a group, and deleting the selected photos. photoList_2 holds header
 * items, each followed by its photos, so group operations walk forward from a header until the
 * next header or the end of the list. Each method that changes the selection posts
 * hasPhotoIsSelected. deleteItemSelected also prunes empty headers and reposts the list so
 * observers redraw.
 */
package com.epson.fastfoto.photoselect.viewmodel

import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger.d

class SelectPhotoViewModel : BaseSelectPhotoViewModel() {

    enum class SelectionMode {
        SINGLE_SELECT,
        MULTI_SELECT
    }

    /**
     * Starts in single-select mode. switchSelectionMode toggles it and changeModeTo sets it
     * directly.
     */
    private var selectionMode = SelectionMode.SINGLE_SELECT

    /**
     * Each selected item is removed from the shown list, from the repository by its id, and from
     * the FastFoto folder by its uri.
     */
    fun deleteItemSelected() {
        if (selectedPhotoItems!!.isEmpty()) {
            d("No any photo is selected! Cancel delete!")
            return
        }
        for (item in selectedPhotoItems) {
            photoList_2!!.value!!.remove(item)
            d("-------------------------")
            mSelectPhotoRepository.deletePhoto(item.id)
            FileUtils.deleteFileInFolderFastFoto(item.uri)
        }
        // The selection is cleared and false is posted only after the loop, because the loop
        // iterates over selectedPhotoItems.
        selectedPhotoItems.clear()
        hasPhotoIsSelected.postValue(false)
        // Deleting can leave a header with no photos under it, so such headers are pruned before
        // the list is posted.
        removeHeaderIfNeed()
        // Posting the same list instance triggers LiveData observers again after the in-place
        // edits.
        photoList_2.postValue(photoList_2.value)
    }

    fun switchSelectionMode() {
        selectionMode =
            if (selectionMode == SelectionMode.SINGLE_SELECT) SelectionMode.MULTI_SELECT else SelectionMode.SINGLE_SELECT
    }

    val isSingleSelectionMode: Boolean
        get() = selectionMode == SelectionMode.SINGLE_SELECT

    val isMultiSelectionMode: Boolean
        get() = selectionMode == SelectionMode.MULTI_SELECT


    /**
     * Only items in PHOTO_SELECTED are reset. Unselected photos and story photos keep their state.
     */
    fun deselectAllPhotos() {
        for (item in photoList_2!!.value!!) {
            when (item.state) {
                PhotoItem.State.PHOTO_UN_SELECT,
                PhotoItem.State.PHOTO_OF_STORY ->
                    d("Photo state is: " + item.state + ". No need to change!!!")
                PhotoItem.State.PHOTO_SELECTED ->
                    item.state = PhotoItem.State.PHOTO_UN_SELECT
                else -> {
                }
            }
        }
        selectedPhotoItems.clear()
        hasPhotoIsSelected.postValue(false)
    }

    /**
     * groupPosition is the header's index. Photos from the next index up to the next header are
     * added as clones, skipping any uri that is already selected, so repeated calls add no
     * duplicates. For example, a header at 3 with photos at 4 to 6 and a header at 7 adds items 4,
     * 5 and 6.
     */
    fun selectAllPhotoOfGroup(groupPosition: Int) {
        var pos = groupPosition + 1
        while (pos < photoList_2!!.value!!.size && !photoList_2.value!![pos].isHeader) {
            var existPhotoSelectedOfGroup = false
            for (item in selectedPhotoItems!!) {
                if (item.uri == photoList_2!!.value!![pos].uri) {
                    existPhotoSelectedOfGroup = true
                    break
                }
            }
            if (!existPhotoSelectedOfGroup) selectedPhotoItems!!.add(
                PhotoItem.Builder()
                    .buildByClone(photoList_2!!.value!![pos])
            )
            pos++
        }
        hasPhotoIsSelected.postValue(true)
    }

    /**
     * This matches by id, not uri. The break removes at most one entry per photo and stops
     * iterating over the list that was just modified.
     */
    fun deselectAllPhotoOfGroup(groupPosition: Int) {
        var pos = groupPosition + 1
        while (pos < photoList_2!!.value!!.size && !photoList_2.value!![pos].isHeader) {
            for (photoUnSelected in selectedPhotoItems!!) {
                if (photoUnSelected.id == photoList_2!!.value!![pos].id) {
                    selectedPhotoItems!!.remove(photoUnSelected)
                    break
                }
            }
            pos++
        }
        d("Selected photo list: ")
        for (item in selectedPhotoItems!!) {
            println("--------------------")
            println(item.toString())
        }
        // Posts true only if photos from other groups are still selected.
        hasPhotoIsSelected.postValue(selectedPhotoItems != null && selectedPhotoItems!!.isNotEmpty())
    }

    /**
     * Removes a header that is directly followed by another header or is the last item. pos does
     * not advance after a removal, so the item that shifts into pos is checked next. For example,
     * [H, H, P] removes index 0 and keeps the remaining header because a photo follows it.
     */
    private fun removeHeaderIfNeed() {
        var pos = 0
        while (pos < photoList_2!!.value!!.size) {
            if (photoList_2.value!![pos].isHeader && pos < photoList_2.value!!.size - 1) {
                if (photoList_2.value!![pos + 1].isHeader) {
                    d("Pos: $pos is header and  pos: " + (pos + 1) + " is header too -> Remove it")
                    photoList_2!!.value!!.removeAt(pos)
                } else pos++
            } else if (photoList_2.value!![pos].isHeader) {
                d("Pos: $pos is header and it is the last item -> Remove it")
                photoList_2!!.value!!.removeAt(pos)
            } else pos++
        }
    }

    fun changeModeTo(selectionMode: SelectionMode) {
        this.selectionMode = selectionMode
    }
}
