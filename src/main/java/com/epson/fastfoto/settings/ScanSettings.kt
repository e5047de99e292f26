/*
 * Holds scan options as mutable properties backed by GetSetPreferenceDelegate, each given a key, a
 * default value and a type. Nested constant groups list the values used for photo type,
 * enhancement mode, resolution and page skip level. The two helper functions combine the three
 * enhancement flags with the enhancement mode.
 */
package com.epson.fastfoto.settings

import androidx.annotation.IntDef
import com.epson.fastfoto.utils.GetSetPreferenceDelegate

/**
 * The preferences used to scan files
 */
object ScanSettings {

    object PhotoTypes {
        const val STANDARD = 1
        const val INSTANT = 2
        const val PANORAMIC = 3
    }

    /**
     * Marks an Int that holds one of the PhotoTypes values.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(PhotoTypes.STANDARD, PhotoTypes.INSTANT, PhotoTypes.PANORAMIC)
    annotation class PhotoType

    /**
     * enhanceMode is compared with these using ==, so a stored string must match one exactly.
     */
    object EnhanceModes {
        const val ORIGIN = "ORIGIN"
        const val COPY = "COPY"
    }

    object Resolutions {
        const val DPI_300 = 300
        const val DPI_600 = 600
    }

    /**
     * Values run from 0 (ALL) to 3 (DARK); the default for pageSkipLevel is LIGHT (1).
     */
    object PageSkipLevel {
        const val ALL = 0
        const val LIGHT = 1
        const val MEDIUM = 2
        const val DARK = 3
    }

    /**
     * The delegates receive the string values, not the constant names; for example, isAutoEnhance
     * uses "KEY_ENHANCEMENT".
     */
    private const val KEY_AUTO_ROTATE = "KEY_AUTO_ROTATE"
    private const val KEY_CURLED_PHOTO_CORRECTION = "KEY_CURLED_PHOTO_CORRECTION"
    private const val KEY_REDUCE_STREAKS_LINE = "KEY_REDUCE_STREAKS_LINE"
    private const val KEY_ENHANCEMENT_IMAGE = "KEY_ENHANCEMENT"
    private const val KEY_REMOVE_REDEYE = "KEY_REMOVE_REDEYE"
    private const val KEY_RESTORE_COLOR = "KEY_RESTORE_COLOR"
    private const val KEY_ENHANCEMENT_MODE = "KEY_ENHANCEMENT_MODE"
    private const val KEY_PHOTO_TYPE = "KEY_PHOTO_TYPE"
    private const val KEY_DPI_EXPORT_PHOTO = "KEY_DPI_EXPORT_PHOTO"
    private const val KEY_PAGE_SKIP_LEVEL = "KEY_PAGE_SKIP_LEVEL"
    private const val KEY_IS_SCAN_BACK_SIDE_PHOTO = "KEY_IS_SCAN_BACK_SIDE_PHOTO"

    /**
     * Only auto enhance, red-eye removal and fade-colour restoration count here; rotation, curl
     * correction and streak reduction do not.
     */
    fun isHaveEnhancePhoto() = isAutoEnhance || isRemoveRedEyes || isRestoreFadeColor

    /**
     * With mode ORIGIN this is false even when all three enhancements are on; with COPY it needs
     * at least one of them on.
     */
    fun isHaveEnhancePhotoToCopy() = (enhanceMode == EnhanceModes.COPY) && isHaveEnhancePhoto()

    var isAutoRotation by GetSetPreferenceDelegate(KEY_AUTO_ROTATE, true, Boolean::class.java)
    var isCurledPhotoCorrection by GetSetPreferenceDelegate(KEY_CURLED_PHOTO_CORRECTION, true, Boolean::class.java)
    var isReduceLinesAndStreaks by GetSetPreferenceDelegate(KEY_REDUCE_STREAKS_LINE, true, Boolean::class.java)
    var isAutoEnhance by GetSetPreferenceDelegate(KEY_ENHANCEMENT_IMAGE, true, Boolean::class.java)
    var isRemoveRedEyes by GetSetPreferenceDelegate(KEY_REMOVE_REDEYE, true, Boolean::class.java)
    var isRestoreFadeColor by GetSetPreferenceDelegate(KEY_RESTORE_COLOR, true, Boolean::class.java)
    /**
     * This is a plain String, so any value can be stored, but only COPY affects
     * isHaveEnhancePhotoToCopy.
     */
    var enhanceMode by GetSetPreferenceDelegate(KEY_ENHANCEMENT_MODE, EnhanceModes.ORIGIN, String::class.java)
    var photoType by GetSetPreferenceDelegate(KEY_PHOTO_TYPE, PhotoTypes.STANDARD, Int::class.java)
    var resolution by GetSetPreferenceDelegate(KEY_DPI_EXPORT_PHOTO, Resolutions.DPI_300, Int::class.java)
    var pageSkipLevel by GetSetPreferenceDelegate(KEY_PAGE_SKIP_LEVEL, PageSkipLevel.LIGHT, Int::class.java)
    /**
     * This is the only flag that defaults to false.
     */
    var isScanBackSidePhoto by GetSetPreferenceDelegate(KEY_IS_SCAN_BACK_SIDE_PHOTO, false, Boolean::class.java)
}
