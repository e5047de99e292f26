package com.epson.fastfoto.storyv2.slideshow.data.model

import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.utils.StoryResolution
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class StoryProject(
    var photoSource: PhotoSource?,
    var track: Track?,
    var resolution: StoryResolution,
    val overallNarrationList: ArrayList<NarrationInfo> = arrayListOf(),
) {

    /**
     * The two-argument form uses RA1_1 resolution and an empty narration list.
     */
    constructor(
        photoSource: PhotoSource?,
        track: Track?
    ) : this(photoSource, track, StoryResolution.RA1_1)

    var glWidth: Int = 0
    var glHeight: Int = 0

    var isChangeResolution: Boolean = false

    var currentMovieTransition: PhotoData.TransitionEffectType? = PhotoData.TransitionEffectType.DISSOLVE

    var durationMode: DurationMode? = DurationMode.FIXED
    var fixedDuration: Int = 4000

    var storyProjectKey: String = ""

    // Default title is the creation date, e.g. "Jan 01, 2024"
    private val DEFAULT_TITLE =
        SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(Date())
    /**
     * DEFAULT_TITLE is formatted once per instance, so a reset restores the creation date, not
     * today's date.
     */
    var currentTitleStory: String = DEFAULT_TITLE

    /**
     * The movie file saved for this story, once there is one; null while the story is being made.
     */
    var videoPath: String? = null

    /**
     * Music file of the story's track, or null when there is no track.
     */
    val musicPath: String?
        get() = track?.path

    /**
     * The story's photos in play order, or null when there is no photo source.
     */
    val photoDataList: List<PhotoData>?
        get() = photoSource?.photoDataList

    override fun toString(): String = "StoryProject(photoSource=$photoSource)"

    /**
     * Restores mode, transition and title only; fixedDuration, resolution, track and narrations
     * keep their current values.
     */
    fun resetValue() {
        durationMode = DurationMode.FIXED
        currentMovieTransition = PhotoData.TransitionEffectType.DISSOLVE
        currentTitleStory = DEFAULT_TITLE
    }
}
