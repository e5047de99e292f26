package com.epson.fastfoto.common.analytic

import android.content.Context
import com.epson.fastfoto.FastFotoApplication
import com.google.android.gms.analytics.HitBuilders

/**
 * Google Analytics
 *
 * @constructor Create empty Analytics
 */
class Analytics {

  companion object {

    private const val CATEGORY_NAME_SCAN = "scan"
    private const val CATEGORY_NAME_STORY = "story"
    private const val CATEGORY_NAME_SHARE = "share"

    /**
     * Index 1 is kept for the debug marker on every event. Each category then numbers its own
     * dimensions from 2: scan uses 2 to 4, story 2 to 10 and share 2, so the same index means
     * different things in different categories.
     */
    private const val CUSTOM_DIMENSION_DEBUG = 1

    private const val CUSTOM_DIMENSION_DEBUG_VALUE = "develop"

    // Scan
    private const val CUSTOM_DIMENSION_SCAN_AUTO_ROTATION = 2
    private const val CUSTOM_DIMENSION_SCAN_PHOTO_TYPE = 3
    private const val CUSTOM_DIMENSION_SCAN_RESOLUTION = 4

    // Story
    private const val CUSTOM_DIMENSION_STORY_VIDEO_SHAPE = 2
    private const val CUSTOM_DIMENSION_STORY_TRACK = 3
    private const val CUSTOM_DIMENSION_STORY_TRANSITION = 4
    private const val CUSTOM_DIMENSION_STORY_KEN_BURN = 5
    private const val CUSTOM_DIMENSION_STORY_TEXT = 6
    private const val CUSTOM_DIMENSION_STORY_NARRATION = 7
    private const val CUSTOM_DIMENSION_STORY_DURATION = 8
    private const val CUSTOM_DIMENSION_STORY_STORY_MODIFIED = 9
    private const val CUSTOM_DIMENSION_STORY_NUMBER_PHOTOS = 10

    // Share
    private const val CUSTOM_DIMENSION_SHARE_TYPE = 2

    /**
     * Send scan log
     *
     * @param context [Context]
     * @param deviceName device name
     * @param scanPage scan pages
     * @param isAutoRotation auto rotation enabled
     * @param photoType photo type
     * @param resolution resolution
     */
    fun sendScanLog(context: Context?, deviceName: String, scanPage: Int, isAutoRotation: Boolean, photoType: Int, resolution: Int) {
      if (context == null || scanPage <= 0) {
        return
      }

      // The user's opt-in is checked before any builder is made, so nothing is built or sent while
      // logging is off.
      if (!MyUserSurveyInfo.isLoggerEnabled(context)) {
        return
      }


      val builder = createEventBuilder()
      setCommonData(CATEGORY_NAME_SCAN, "Scan", deviceName, scanPage, builder)
      // Resolution goes out as its decimal text, so 600 becomes "600".
      setScanData(getAutoRotationString(isAutoRotation), getPhotoTypeString(photoType), resolution.toString(), builder)
      sendData(builder)
    }

    /**
     * Send story log
     *
     * @param context [Context]
     * @param videoShape video shape
     * @param track music
     * @param transition transition
     * @param isKenBurn Is ken burn exists
     * @param isText Is text exists
     * @param isNarration Is narration exists
     * @param duration video duration
     * @param isStoryModified Is story modified
     * @param numberPhotos number photos
     */
    fun sendStoryLog(context: Context?, videoShape: String, track: String, transition: String, isKenBurn: Boolean, isText: Boolean, isNarration: Boolean, duration: Long, isStoryModified: Boolean, numberPhotos: Int) {
      if (context == null) {
        return
      }

      if (!MyUserSurveyInfo.isLoggerEnabled(context)) {
        return
      }

      val builder = createEventBuilder()
      // Story and share events set only category and action, with no label or value. All their
      // detail is in custom dimensions.
      setCommonData(CATEGORY_NAME_STORY, "Story", builder)
      // The shape's colon becomes an underscore, so "16:9" is sent as "16_9". Duration goes out as
      // decimal text, so 15L becomes "15".
      setStoryData(videoShape.replace(":", "_"), getTrackString(track), getTransitionString(transition), getIsKenBurnString(isKenBurn), getIsTextString(isText), getIsNarrationString(isNarration), duration.toString(), getIsStoryModifiedString(isStoryModified), numberPhotos.toString(), builder)
      sendData(builder)
    }

    /**
     * Send share log
     *
     * @param context [Context]
     * @param shareType share type
     */
    fun sendShareLog(context: Context?, shareType: Int) {
      if (context == null) {
        return
      }

      if (!MyUserSurveyInfo.isLoggerEnabled(context)) {
        return
      }

      val builder = createEventBuilder()
      setCommonData(CATEGORY_NAME_SHARE, "Share", builder)
      setShareData(getShareTypeString(shareType), builder)
      sendData(builder)
    }

    /**
     * Set common data
     *
     * @param category category
     * @param action action
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun setCommonData(category: String, action: String, builder: HitBuilders.EventBuilder) {
      builder
        .setCategory(category)
        .setAction(action)
    }

    /**
     * Set common data
     *
     * @param category category
     * @param action action
     * @param deviceName device name
     * @param scanPage scan pages
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun setCommonData(category: String, action: String, deviceName: String, scanPage: Int, builder: HitBuilders.EventBuilder) {
      // The page count is the numeric event value and the device name is the label. For example,
      // 12 pages on one device sends value 12 with that device's name.
      builder
        .setCategory(category)
        .setAction(action)
        .setValue(scanPage.toLong())
        .setLabel(deviceName)
    }

    /**
     * Set scan data
     *
     * @param autoRotation auto rotation enabled
     * @param photoType photo type
     * @param resolution resolution
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun setScanData(autoRotation: String, photoType: String, resolution: String, builder: HitBuilders.EventBuilder) {
      builder
        .setCustomDimension(CUSTOM_DIMENSION_SCAN_AUTO_ROTATION, autoRotation)
        .setCustomDimension(CUSTOM_DIMENSION_SCAN_PHOTO_TYPE, photoType)
        .setCustomDimension(CUSTOM_DIMENSION_SCAN_RESOLUTION, resolution)
    }

    /**
     * Set story data
     *
     * @param videoShape video shape
     * @param track music
     * @param transition transition
     * @param kenBurn Is ken burn exists
     * @param text Is text exists
     * @param narration Is narration exists
     * @param duration video duration
     * @param storyModified Is story modified
     * @param numberPhotos number photos
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun setStoryData(
      videoShape: String,
      track: String,
      transition: String,
      kenBurn: String,
      text: String,
      narration: String,
      duration: String,
      storyModified: String,
      numberPhotos: String,
      builder: HitBuilders.EventBuilder,
    ) {
      builder
        .setCustomDimension(CUSTOM_DIMENSION_STORY_VIDEO_SHAPE, videoShape)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_VIDEO_SHAPE, videoShape)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_TRACK, track)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_TRANSITION, transition)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_KEN_BURN, kenBurn)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_TEXT, text)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_NARRATION, narration)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_DURATION, duration)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_STORY_MODIFIED, storyModified)
        .setCustomDimension(CUSTOM_DIMENSION_STORY_NUMBER_PHOTOS, numberPhotos)
    }

    /**
     * Set share data
     *
     * @param shareType share type
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun setShareData(shareType: String, builder: HitBuilders.EventBuilder) {
      builder.setCustomDimension(CUSTOM_DIMENSION_SHARE_TYPE, shareType)
    }

    /**
     * Get track string
     *
     * @param track music
     * @return music
     */
    private fun getTrackString(track: String): String {
      // Matching is exact and case-sensitive. "No music" is sent as "NoMusic", and any name not
      // listed, including a misspelled one, is reported as a playlist.
      return when (track) {
        "Smooth" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_SMOOTH
        "Classic" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_CLASSIC
        "No music" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_NOMUSIC
        "Jazz" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_JAZZ
        "Rock" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_ROCK
        "Electric" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_ELECTRIC
        "Cheerful" -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_CHEERFUL
        else -> AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRACK_PLAYLIST
      }
    }

    /**
     * Get transition string
     *
     * @param transition transition
     * @return transition
     */
    private fun getTransitionString(transition: String): String {
      // Only the exact upper-case "FADE" and "DISSOLVE" are recognised. Anything else, such as
      // "fade", is reported as "None".
      return if (transition == "FADE") {
        AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRANSITION_FADE
      } else if (transition == "DISSOLVE") {
        AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRANSITION_DISSOLVE
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_STORY_TRANSITION_NONE
      }
    }

    /**
     * Create screen view builder
     *
     * @return [HitBuilders.ScreenViewBuilder]
     */
    private fun createScreenViewBuilder(): HitBuilders.ScreenViewBuilder {
      val builder = HitBuilders.ScreenViewBuilder()
      // Hits get the debug dimension only while the app is connected to staging, so test traffic
      // can be filtered out of reports.
      if (isAnalyticsDebug()) {
        builder.setCustomDimension(CUSTOM_DIMENSION_DEBUG, CUSTOM_DIMENSION_DEBUG_VALUE)
      }
      return builder
    }

    /**
     * Create event builder
     *
     * @return [HitBuilders.EventBuilder]
     */
    private fun createEventBuilder(): HitBuilders.EventBuilder {
      val builder = HitBuilders.EventBuilder()
      // Same staging check as for screen views. Every event built here carries index 1 when
      // connected to staging.
      if (isAnalyticsDebug()) {
        builder.setCustomDimension(CUSTOM_DIMENSION_DEBUG, CUSTOM_DIMENSION_DEBUG_VALUE)
      }
      return builder
    }

    /**
     * Is analytics debug
     *
     * @return Is analytics debug
     */
    private fun isAnalyticsDebug(): Boolean {
      return FastFotoApplication.self().isConnectStaging()
    }

    /**
     * Send data
     *
     * @param builder [HitBuilders.EventBuilder]
     */
    private fun sendData(builder: HitBuilders.EventBuilder) {
      // If the application has no tracker, the hit is dropped without any error.
      val tracker = FastFotoApplication.INSTANCE.getDefaultTracker()
      tracker?.send(builder.build())
    }

    /**
     * Get auto rotation string
     *
     * @param isAutoRotation Is auto rotation enabled
     * @return auto rotation
     */
    private fun getAutoRotationString(isAutoRotation: Boolean): String {
      // Auto rotation is reported as On/Off, while the text, narration and modified flags use
      // With/Without.
      return if (isAutoRotation) {
        AnalyticsDataID.CUSTOM_DIMENSION_ON
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_OFF
      }
    }

    /**
     * Get is ken burn string
     *
     * @param isKenBurn Is ken burn exists
     * @return on or off
     */
    private fun getIsKenBurnString(isKenBurn: Boolean): String {
      return if (isKenBurn) {
        AnalyticsDataID.CUSTOM_DIMENSION_ON
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_OFF
      }
    }

    /**
     * Get is narration string
     *
     * @param isNarration Is narration exists
     * @return with or without
     */
    private fun getIsNarrationString(isNarration: Boolean): String {
      return if (isNarration) {
        AnalyticsDataID.CUSTOM_DIMENSION_WITH
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_WITHOUT
      }
    }

    /**
     * Get is story modified string
     *
     * @param isStoryModified Is story modified
     * @return with or without
     */
    private fun getIsStoryModifiedString(isStoryModified: Boolean): String {
      return if (isStoryModified) {
        AnalyticsDataID.CUSTOM_DIMENSION_WITH
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_WITHOUT
      }
    }

    /**
     * Get is text string
     *
     * @param isText Is text exists
     * @return with or without
     */
    private fun getIsTextString(isText: Boolean): String {
      return if (isText) {
        AnalyticsDataID.CUSTOM_DIMENSION_WITH
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_WITHOUT
      }
    }

    /**
     * Get photo type string
     *
     * @param photoType photo type
     * @return photo type
     */
    private fun getPhotoTypeString(photoType: Int): String {
      // Only 2 and 3 have their own labels. Every other value, including 0, 1 and negatives, is
      // reported as "Standard".
      return when (photoType) {
        2 -> AnalyticsDataID.CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_INSTANT
        3 -> AnalyticsDataID.CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_PANORAMIC
        else -> AnalyticsDataID.CUSTOM_DIMENSION_SCAN_PHOTO_TYPE_STANDARD
      }
    }

    /**
     * Get share type string
     *
     * @param shareType share type
     * @return share type
     */
    private fun getShareTypeString(shareType: Int): String {
      // Only 0 means image. Every other value, including negatives, is reported as video.
      return if (shareType == 0) {
        AnalyticsDataID.CUSTOM_DIMENSION_SHARE_IMAGE
      } else {
        AnalyticsDataID.CUSTOM_DIMENSION_SHARE_VIDEO
      }
    }
  }
}
