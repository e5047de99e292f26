/*
 * Keeps an editable copy of the story's duration settings, read from the shared StoryRepository
 * project in onCreated; onCreated must run before the other members, since they read those values
 * with !!. The screen changes durationMode and fixedDuration, then saveDuration writes them back
 * only when isChangeDuration finds a difference. The narration check and deletion go straight to
 * the repository.
 */
package com.epson.fastfoto.storyv2.duration.viewmodel

import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.data.model.DurationMode
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource

class MenuDurationViewModel : BaseViewModel() {
    private lateinit var photoSource: PhotoSource
    var durationMode: DurationMode? = null
    private val storyRepository: StoryRepository = StoryRepository.getInstance()!!

    var fixedDuration: Int? = null

    override fun onCreated() {
        photoSource = storyRepository.storyProject.value?.photoSource!!
        durationMode = storyRepository.storyProject.value!!.durationMode!!
        fixedDuration = storyRepository.storyProject.value?.fixedDuration
    }

    fun getCurrentDurationMode() = durationMode!!

    /**
     * fixedDuration is in milliseconds. For example, 5000 becomes 5, which is at index 3. If
     * fixedDuration is null or not in the list, the result is -1.
     */
    val fixedPosition get() = getSecondsDurationFixed().indexOf(fixedDuration?.let { it / 1000 })

    /**
     * Builds a new list of whole seconds from 2 to 30, which is 29 entries.
     */
    fun getSecondsDurationFixed(): ArrayList<Int> {
        val durations = arrayListOf<Int>()
        for (i in 2..30) {
            durations.add(i)
        }
        return durations
    }

    fun hasNarration() : Boolean {
        return storyRepository.hasNarrationOnEachPhoto()
    }

    fun deleteNarration() {
        storyRepository.deleteNarrationOnPhotosIfNeed()
    }

    fun saveDuration() {
        if (isChangeDuration()) {
            storyRepository.updateStoryDuration(fixedDuration!!, durationMode!!)
        }
    }

    /**
     * Both fixedDuration and durationMode are compared, so a change to either one is saved.
     */
    fun isChangeDuration(): Boolean {
        return storyRepository.storyProject.value?.fixedDuration != fixedDuration ||
            storyRepository.storyProject.value?.durationMode != durationMode
    }
}
