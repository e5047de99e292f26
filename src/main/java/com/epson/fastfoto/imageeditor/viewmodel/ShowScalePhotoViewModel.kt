/*
 * Keeps an in-memory list of photos for a viewer, copied from the repository's filtered list and
 * keeping only items whose itemType is 1. Positions passed to getCurrentPhoto and deletePhoto
 * index this list, so initShowPhotoList has to run first. Deleting removes a photo from the list,
 * from the repository by id and from the photo folder by uri.
 */
package com.epson.fastfoto.imageeditor.viewmodel

import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.photoselect.model.PhotoItem
import com.epson.fastfoto.utils.FileUtils

class ShowScalePhotoViewModel : BaseViewModel() {

    /**
     * [ViewModel] is interface to connect [Repository] and [UI] data
     */
    private val mSelectPhotoRepository: SelectPhotoRepository?

    /**
     * Photo objects
     */
    var mListShowPhoto =arrayListOf<PhotoItem>()

    val listShowPhoto: ArrayList<PhotoItem>
        get() = mListShowPhoto

    var currentPhotoItem : PhotoItem? = null

    init {
        mSelectPhotoRepository = SelectPhotoRepository.getInstance()
    }

    override fun onCreated() {

    }

    /**
     * Initialize photo list from the filtered list, keeping items of type 1
     */
    fun initShowPhotoList(){
        // Cleared first so repeated calls do not duplicate items. If the repository or its list is
        // null, the list stays empty.
        mListShowPhoto.clear()
        mSelectPhotoRepository?.getFilteredList()?.let{
            for(item in it){
                if(item.itemType == 1)
                    mListShowPhoto.add(item)
            }
        }

    }

    /**
     * Get Photo Uri with corresponding position
     * @return Photo Uri
     */
    fun getCurrentPhoto(position: Int) : String {
        return mListShowPhoto[position].uri
    }

    /**
     * Returns the index of the first item whose uri equals currentUri, or null when none matches.
     */
    fun getCurrentPosition(currentUri: String?) : Int? {
        for(it in mListShowPhoto) {
            if(it.uri == currentUri) {
                return mListShowPhoto.indexOf(it)
            }
        }
        return null
    }

    /**
     * Keeps the removed item in currentPhotoItem for the repository and file deletions. Items
     * after the position shift down by one.
     */
    fun deletePhoto(position: Int) {
        currentPhotoItem = mListShowPhoto[position]
        mListShowPhoto.removeAt(position)
        mSelectPhotoRepository?.deletePhoto(currentPhotoItem!!.id)
        FileUtils.deleteFileInFolderFastFoto(currentPhotoItem!!.uri)
    }
}
