/*
 * Runs once a StoryProject is ready and copies its state into the owning preview fragment. It
 * loads the thumbnail, takes the photo list and prepares the player. It then compares the
 * serialized settings with the saved copy to set the modified flag and fills the timer labels.
 * Finally it pauses, starts encoding the music path if there is one and broadcasts
 * IN_FINISH_RECORD.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

import android.content.Intent
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.utils.DateUtils

class StoryProjectReadyCallback(
    private val owner: StoryPreviewFragment,
    private val storyProject: StoryProject
) : () -> Unit {

    override fun invoke() {
        owner.loadThumbnailVideo()
        // Both !! throw NullPointerException if the project has no photo source or that source has
        // no photo list.
        val source = storyProject.photoSource!!
        owner.photoDataList = source.photoDataList!!

        owner.moviePlayerHelper?.prepare(storyProject)
        val size = owner.photoDataList!!.size
        for (i in 0 until size) {
            owner.photoDataList!![i].isSelected = false
        }
        owner.currentStorySettings = owner.mSaveStoryHelper.getSettingStoryInJson(storyProject)
        // When the settings differ they become the new saved baseline, so an identical later run
        // reports the story as unmodified.
        if (owner.currentStorySettings == owner.savedSettings) {
            owner.isStoryModified = false
        } else {
            owner.isStoryModified = true
            owner.savedSettings = owner.currentStorySettings
        }

        // If there is no player or no duration, the timer labels are left unchanged.
        owner.moviePlayerHelper?.getDuration()?.let {
            val duration = it

            // Round the duration up to whole seconds before formatting
            val roundUp = Math.ceil(duration / 1000.0).toInt()
            val timeInMillis = roundUp * 1000L
            owner.durationFormat = DateUtils.formatHHMMSS(timeInMillis)

            // The elapsed timer always starts at zero here.
            val currentTime = DateUtils.formatHHMMSS(0)
            owner.binding.tvTimer.text = String.format("%s", currentTime)
            owner.binding.tvTimerFull.text = String.format("%s", owner.durationFormat)
        }


        owner.pauseAnimate()

        owner.musicPath = owner.storyProject.track?.path
        if (owner.musicPath != null) {
            owner.mViewModel.runEncodeMusicPath(owner.musicPath)
        }
        owner.isSeekToCompleted = false

        owner.activity?.sendBroadcast(Intent("IN_FINISH_RECORD"))
    }
}
