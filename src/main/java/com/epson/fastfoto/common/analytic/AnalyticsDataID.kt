/*
 * String values that the Analytics companion writes into Google Analytics event custom dimensions.
 * Its helpers turn booleans, ints and UI labels into these texts before each event is built and
 * sent. Grouped constants come in pairs or small sets, and each group belongs to one dimension.
 */
package com.epson.fastfoto.common.analytic

/**
 * IDs for analytics data
 *
 * @constructor Create empty Analytics data id
 */
class AnalyticsDataID {
  companion object {

    // action name
    const val ACTION_ID_SCAN = "Scan"
    const val ACTION_ID_STORY = "Story"
    const val ACTION_ID_SHARE = "Share"

    /**
     * Analytics sends On/Off for auto rotation (scan dimension 2) and for Ken Burns (story
     * dimension 5).
     */
    const val CUSTOM_DIMENSION_ON = "On"
    const val CUSTOM_DIMENSION_OFF = "Off"

    /**
     * With/Without fill the story text, narration and story-modified dimensions.
     */
    const val CUSTOM_DIMENSION_WITH = "With"
    const val CUSTOM_DIMENSION_WITHOUT = "Without"

    // Scan
    const val CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_STANDARD = "Standard"
    /**
     * getPhotoTypeString maps photoType 2 to Instant and 3 to Panoramic; any other int, for
     * example 0 or 5, gives Standard.
     */
    const val CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_INSTANT = "Instant"
    const val CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_PANORAMIC = "Panoramic"

    /**
     * sendScanLog writes resolution.toString(), so an int 600 arrives as the same text as this
     * value.
     */
    const val CUSTOM_DIMENSION_SCAN_RESOLUTION_300_DPI = "300"
    const val CUSTOM_DIMENSION_SCAN_RESOLUTION_600_DPI = "600"

    // Story
    const val CUSTOM_DIMENSION_STORY_DURATION_2 = "2"
    /**
     * Story duration is sent as duration.toString(), so a Long 12 becomes "12"; these values cover
     * 2 through 30.
     */
    const val CUSTOM_DIMENSION_STORY_DURATION_3 = "3"
    const val CUSTOM_DIMENSION_STORY_DURATION_4 = "4"
    const val CUSTOM_DIMENSION_STORY_DURATION_5 = "5"
    const val CUSTOM_DIMENSION_STORY_DURATION_6 = "6"
    const val CUSTOM_DIMENSION_STORY_DURATION_7 = "7"
    const val CUSTOM_DIMENSION_STORY_DURATION_8 = "8"
    const val CUSTOM_DIMENSION_STORY_DURATION_9 = "9"
    const val CUSTOM_DIMENSION_STORY_DURATION_10 = "10"
    const val CUSTOM_DIMENSION_STORY_DURATION_11 = "11"
    const val CUSTOM_DIMENSION_STORY_DURATION_12 = "12"
    const val CUSTOM_DIMENSION_STORY_DURATION_13 = "13"
    const val CUSTOM_DIMENSION_STORY_DURATION_14 = "14"
    const val CUSTOM_DIMENSION_STORY_DURATION_15 = "15"
    const val CUSTOM_DIMENSION_STORY_DURATION_16 = "16"
    const val CUSTOM_DIMENSION_STORY_DURATION_17 = "17"
    const val CUSTOM_DIMENSION_STORY_DURATION_18 = "18"
    const val CUSTOM_DIMENSION_STORY_DURATION_19 = "19"
    const val CUSTOM_DIMENSION_STORY_DURATION_20 = "20"
    const val CUSTOM_DIMENSION_STORY_DURATION_21 = "21"
    const val CUSTOM_DIMENSION_STORY_DURATION_22 = "22"
    const val CUSTOM_DIMENSION_STORY_DURATION_23 = "23"
    const val CUSTOM_DIMENSION_STORY_DURATION_24 = "24"
    const val CUSTOM_DIMENSION_STORY_DURATION_25 = "25"
    const val CUSTOM_DIMENSION_STORY_DURATION_26 = "26"
    const val CUSTOM_DIMENSION_STORY_DURATION_27 = "27"
    const val CUSTOM_DIMENSION_STORY_DURATION_28 = "28"
    const val CUSTOM_DIMENSION_STORY_DURATION_29 = "29"
    const val CUSTOM_DIMENSION_STORY_DURATION_30 = "30"

    /**
     * sendStoryLog replaces every ":" with "_" in the shape, so "16:9" reaches the dimension as
     * "16_9".
     */
    const val CUSTOM_DIMENSION_STORY_VIDEO_SHAPE_1_1 = "1_1"
    const val CUSTOM_DIMENSION_STORY_VIDEO_SHAPE_9_16 = "9_16"
    const val CUSTOM_DIMENSION_STORY_VIDEO_SHAPE_16_9 = "16_9"

    /**
     * getTransitionString matches only "FADE" and "DISSOLVE" exactly; any other text, including
     * lowercase "fade", falls to None.
     */
    const val CUSTOM_DIMENSION_STORY_TRANSITION_NONE = "None"
    const val CUSTOM_DIMENSION_STORY_TRANSITION_FADE = "Fade"
    const val CUSTOM_DIMENSION_STORY_TRANSITION_DISSOLVE = "Dissolve"

    /**
     * getTrackString maps the label "No music" to NoMusic; any track name it does not list is sent
     * as Playlist.
     */
    const val CUSTOM_DIMENSION_STORY_TRACK_SMOOTH = "Smooth"
    const val CUSTOM_DIMENSION_STORY_TRACK_CLASSIC = "Classic"
    const val CUSTOM_DIMENSION_STORY_TRACK_JAZZ = "Jazz"
    const val CUSTOM_DIMENSION_STORY_TRACK_ROCK = "Rock"
    const val CUSTOM_DIMENSION_STORY_TRACK_ELECTRIC = "Electric"
    const val CUSTOM_DIMENSION_STORY_TRACK_CHEERFUL = "Cheerful"
    const val CUSTOM_DIMENSION_STORY_TRACK_NOMUSIC = "NoMusic"
    const val CUSTOM_DIMENSION_STORY_TRACK_PLAYLIST = "Playlist"

    const val CUSTOM_DIMENSION_STORY_NUMBER_PHOTOS = "NumberPhotos"

    // Share
    const val CUSTOM_DIMENSION_SHARE_IMAGE = "Image"
    /**
     * getShareTypeString gives Image only for shareType 0; every other value, for example 1 or -1,
     * gives Video.
     */
    const val CUSTOM_DIMENSION_SHARE_VIDEO = "Video"
  }
}
