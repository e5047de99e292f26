/*
 * Exposes stories as LiveData through a repository owned by each view model; allStory queries it
 * on every read, and onCreated does nothing.
 */
package com.epson.fastfoto.storyv2.storylist.viewmodel

import androidx.lifecycle.LiveData
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.storylist.data.StoryListRepository
import com.epson.fastfoto.storyv2.storylist.model.Story

class CreateStoryViewModel : BaseViewModel() {
    private val mRepository: StoryListRepository =
        StoryListRepository()
    val allStory: LiveData<List<Story>>?
        get() = mRepository.getAllStory()

    override fun onCreated() {
    }
}
