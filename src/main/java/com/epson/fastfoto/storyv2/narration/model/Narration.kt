package com.epson.fastfoto.storyv2.narration.model

/**
 * The narration state of one story photo on the narration screen.
 *
 * [id] and [uri] are those of the photo (PhotoData), [durationPhoto] its display time in ms and
 * [pathVoice] / [durationVoice] the recorded voice file and its length in ms (null / 0 when there
 * is none). [originalDurationPhoto] keeps the display time the photo had when the screen opened,
 * so deleting a recording can give back a time that the recording had lengthened.
 */
data class Narration(
    var id: String,
    var uri: String?,
    var durationPhoto: Int,
    var pathVoice: String? = null,
    var durationVoice: Int = 0
) {
    val originalDurationPhoto: Int = durationPhoto

    /**
     * Recording state of the photo (the PHOTO_* constants of StoryNarrationViewModel).
     */
    var state: Int = 0

    /**
     * True once the voice was recorded again or deleted on this screen.
     */
    var isVoiceChange: Boolean = false

    /**
     * True while this photo's voice is being played back.
     */
    var playingAudio: Boolean = false

    /**
     * True while the photo is held down for reordering.
     */
    var isInLongTouch: Boolean = false

    override fun toString(): String =
        "Narration(id=$id, uri=$uri, durationPhoto=$durationPhoto, " +
                "originalDurationPhoto=$originalDurationPhoto, pathVoice=$pathVoice, " +
                "durationVoice=$durationVoice, state=$state, isVoiceChange=$isVoiceChange)"
}
