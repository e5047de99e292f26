/*
 * Backs the story player screen by forwarding title, subtitle, thumbnail, video path, rename and
 * delete requests for a story id to a StoryPlayerRepository. Editing goes through StoryRepository
 * and the shared SelectPhotoRepository instead. onCreated fills every repository and the text
 * helper, so it has to run before any other method. The helper is tied to the story project key
 * that is current at that moment. currentPosition is kept here for the caller and is not read by
 * this class.
 */
package com.epson.fastfoto.storyv2.player.viewmodel

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.storyv2.player.data.StoryPlayerRepository
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.ApplyTextToPhotoHelper
import com.epson.fastfoto.utils.StoryResolution

class StoryPlayerViewModel :BaseViewModel() {
    var currentPosition = 0
    private var selectPhotoRepository: SelectPhotoRepository?= null
    private var storyPlayerRepository: StoryPlayerRepository?= null
    private var storyRepository:StoryRepository?= null
    private lateinit var applyTextToPhotoHelper: ApplyTextToPhotoHelper

    override fun onCreated() {
        storyRepository = StoryRepository.getInstance()
        storyPlayerRepository = StoryPlayerRepository()
        selectPhotoRepository = SelectPhotoRepository.getInstance()

        // The helper is built from the story project key that StoryRepository holds at creation,
        // so a story project with a key must already be loaded before onCreated runs.
        applyTextToPhotoHelper =  ApplyTextToPhotoHelper(FastFotoApplication.INSTANCE, storyRepository?.storyProject?.value?.storyProjectKey!!)
    }

    /**
     * The story's photos are first merged into the shared photo selection, then its photo source
     * is loaded. The result is false when StoryRepository is absent or the load yields null.
     */
    fun editStory(id: Int): Boolean {

        //add all photos loaded in story to the selected photo list
        storyRepository?.getSelectPhotoList(id)?.let {
            // The story's photos are appended to whatever is already selected, because the
            // existing selection is not cleared first.
            selectPhotoRepository?.getImageSelected()?.value?.listCheckItem?.addAll(it)
        }

        // Returns the load result, or false when storyRepository is null or loadPhotoSource
        // returns null.
        return storyRepository?.loadPhotoSource(id) ?: false
    }

    fun removeStory(id: Int):Boolean {
        return  storyPlayerRepository!!.deleteStory(id)
    }

    fun getTitleStory(id: Int):String? {
        return  storyPlayerRepository?.getTitle(id)
    }

    fun getSubTitleStory(id: Int):String? {
        return  storyPlayerRepository?.getSubTitle(id)
    }

    fun getThumbVideo(id: Int):String? {
        return storyPlayerRepository?.getThumbVideo(id)
    }

    fun getVideoPath(id: Int):String? {
        return storyPlayerRepository?.getVideoPath(id)
    }

    fun changeTitleStory(idStory: Int, title: String) {
        storyPlayerRepository?.changeTitleStory(idStory, title)
    }

    fun changeSubTitle(idStory: Int, subtitle: String) {
        storyPlayerRepository?.changeSubTitle(idStory, subtitle)
    }

    /**
     * The key passed in is used for both steps, not the key the helper was built with.
     * Text-applied photos are removed first, then the temp folder for that key.
     */
    fun deletePhotoIncludeTextInStory(storyProjectKey: String) {
        applyTextToPhotoHelper.deletePhotoIncludeText(storyProjectKey)
        applyTextToPhotoHelper.cleanTempFolder(storyProjectKey)
    }

    /**
     * Requires a loaded story project with a resolution set.
     */
    fun getResolution(): StoryResolution = storyRepository?.storyProject?.value?.resolution!!

}
