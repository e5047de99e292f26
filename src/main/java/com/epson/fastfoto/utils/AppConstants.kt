package com.epson.fastfoto.utils

import android.os.Build

object AppConstants {
    const val CLOUD_NOT_USE = "Not use now"
    /**
     * The PHOTO_SELECT_FROM_* values are distinct ints from 0 to 3. Each one marks a different
     * starting point of photo selection, so a new starting point needs an int not already used
     * here.
     */
    const val PHOTO_SELECT_FROM_CREATE_STORY = 0
    const val PHOTO_SELECT_FROM_HOME = 1
    const val PHOTO_SELECT_FROM_STORY_MAKING = 2
    const val PHOTO_SELECT_FROM_SCAN = 3

    const val BUNDLE_TRANSITION_EFFECT = "bundle_transtition_effect"
    const val BUNDLE_IMAGES_TRANSITION = "bundle_image_transition"
    const val BUNDLE_IMAGES_TRANSITION_POSITION = "bundle_image_transition_position"
    const val JSON_TRANSITION_EFFECT = "transition_effect"
    const val KEY_STORY_EXAMPLE = "KEY_STORY_EXAMPLE"

    const val KEY_CONNECTED_NETWORK_NAME = "KEY_CONNECTED_NETWORK_NAME"
    const val KEY_SETUP_SCANNER_SSID_SHARED_PREFERENCES = "KEY_SETUP_SCANNER_SSID"
    const val KEY_GUIDE_SCREEN_SELECT_SHARED_PREFERENCES = "GUIDE_SELECT"
    const val KEY_GUIDE_SCREEN_MY_STORY_SHARED_PREFERENCES = "GUIDE_MY_STORY"
    const val KEY_SETUP_SCANNER_NAME_SHARED_PREFERENCES = "KEY_SETUP_SCANNER_NAME"
    const val KEY_ONBOADING_SHARED_PREFERENCES = "KEY_ONBOADING"
    const val KEY_FIRST_SETUP_SHARED_PREFERENCES = "KEY_FIRST_SETUP"

    const val KEY_AUTH_FROM_UPLOAD = "AUTH_FROM_UPLOAD"

    const val KEY_ADD_STORY = "KEY_ADD_STORY"
    const val KEY_EDIT_STORY = "KEY_EDIT_STORY"
    const val KEY_ID_STORY = "KEY_ID_STORY"
    const val KEY_TITLE_STORY = ""
    const val KEY_UPDATE_STORY = "KEY_UPDATE_STORY"


    const val KEY_ENHANCED = "enhanced"
    const val KEY_ORIGINAL = "original"
    const val KEY_YEAR = "Year"
    const val KEY_MONTH = "Month"
    const val KEY_TAG = "Tag"
    /**
     * Sort options are kept as their full label text rather than as codes, so each of the four
     * strings must stay unique to tell the options apart.
     */
    const val KEY_SORT_NEWEST = "Date Taken : Newest first"
    const val KEY_SORT_OLDEST = "Date Taken : Oldest first"
    const val KEY_SORT_AZ = "Filename : A-Z"
    const val KEY_SORT_ZA = "Filename : Z-A"


    const val SPAN_COUNT = 6

    const val FILE_NAME_STORY = "story.mp4"
    /**
     * Holds a single %s placeholder for String.format; formatting it with "abc" gives
     * epson_fastfoto_movie_abc.mp4.
     */
    const val STORY_VIDEO_FILE_NAME = "epson_fastfoto_movie_%s.mp4"

    const val KEY_SELECT_MUSIC = "KEY_SELECT_MUSIC"
    const val KEY_CHECK_BEFORE = "KEY_CHECK_BEFORE"
    const val KEY_CHECK_START = "KEY_CHECK_START"


    const val KEY_BACK_SIDE = "back"

    /**
     * Key Intent for add cover and edit cover
     */
    const val BUNDLE_ADD_COVER = "BUNDLE_ADD_COVER"
    const val VALUE_ADD_COVER = "VALUE_ADD_COVER"
    const val BUNDLE_EDIT_COVER = "BUNDLE_EDIT_COVER"
    const val VALUE_EDIT_COVER = "VALUE_EDIT_COVER"


    /**
     * Key Intent for add edit story
     */
    const val VALUE_ADD_STORY = "VALUE_ADD_STORY"
    const val VALUE_EDIT_STORY = "VALUE_EDIT_STORY"
    const val VALUE_UPDATE_STORY = "VALUE_UPDATE_STORY"


    const val DEFAULT_FILE_NAME = "12345678901234567890"


    //Key
    const val FONT_DEFAULT = "default_font"


    //Scan
    const val KEY_CHECK_START_SCAN = "FILE_SHARED_PREFERENCES"
    const val KEY_FINISH_SCAN_SIZE = "KEY_SIZE"
    const val KEY_PERMISSION_WRITE_STORAGE = "KEY_PERMISSION_WRITE_STORAGE"
    const val KEY_PERMISSION_LOCALE = "KEY_PERMISSION_LOCALE"
    const val KEY_PERMISSION_RECORD_AUDIO = "KEY_PERMISSION_RECORD_AUDIO"
    const val KEY_TYPE_PHOTO_SELECT = "KEY_TYPE_PHOTO_SELECT"
    const val KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY =
        "KEY_CHECK_SCAN_FROM_IMPORT_IMAGE_STORY"

    const val KEY_BOTTOM_SHEET_SCANNING = "KEY_BOTTOM_SHEET_SCANNING"
    const val KEY_NUMBER_OF_PHOTO_IMPORT_REMAINING =
        "KEY_NUMBER_OF_PHOTO_IMPORT_REMAINING"
    const val KEY_SCANNING_PHOTO_IMPORT_STORY = "KEY_SCANNING_PHOTO_IMPORT_STORY"
    const val KEY_TYPE_IMAGE = "image/*"
    const val KEY_VIDEO_URI_STORY_PLAYER = "KEY_VIDEO_URI_STORY_PLAYER"
    const val KEY_SHOW_BOTTOM_SHEET_EDIT = "KEY_BOTTOM_SHEET_EDIT"
    const val KEY_SHOW_BOTTOM_TRIM = "KEY_BOTTOM_SHEET_TRIM"
    const val KEY_SELECT_PHOTO_FOR_STORY = "KEY_SELECT_PHOTO_FOR_STORY"
    const val KEY_MONTH_DATE_TAG = "KEY_MONTH_DATE_TAG"
    const val KEY_YEAR_DATE_TAG = "KEY_YEAR_DATE_TAG"
    const val KEY_TAG_DATE_TAG = "KEY_TAG_DATE_TAG"
    const val KEY_STORY_PROGRESS = "KEY_STORY_PROGRESS"
    const val KEY_DESCRIBE_PHOTO = "KEY_DESCRIBE_PHOTO"

    /**
     * The JSON_PROPERTY_* values are the literal keys written to and read from story project JSON.
     * The string value, not the constant name, is what appears, so JSON_PROPERTY_GL_WIDTH produces
     * the key glwith. Changing a value makes data stored under the old key unreadable by that key.
     */
    const val KEY_STORY_PROJECT_KEY = "KEY_STORY_PROJECT_KEY"
    const val JSON_PROPERTY_STORY_PROJECT_KEY = "story_project_key"
    const val JSON_PROPERTY_RESOLUTION = "json_resolution"
    const val JSON_PROPERTY_PHOTO_DATA_LIST = "photo_data_list"
    const val JSON_PROPERTY_TITLE_STORY = "title_story"
    const val JSON_PROPERTY_KENBURNS_ENABLE = "kenburns_enable"
    const val JSON_PROPERTY_FIXED_DURATION = "fixed_duration"
    const val JSON_PROPERTY_DURATION_MODE = "durationMode"
    const val JSON_PROPERTY_GL_WIDTH = "glwith"
    const val JSON_PROPERTY_GL_HEIGHT = "glheight"
    const val JSON_PROPERTY_TRACK = "track"
    const val JSON_PROPERTY_NARRATION_LIST = "narration_list"

    //Bundle
    const val BUNDLE_MODE_EDIT_TEXT = "BUNDLE_MODE_EDIT_TEXT"
    const val BUNDLE_IMAGES_SELECT = "bundle_image_select"

    const val ACTION_CLOUD_AUTO_UPLOAD = "ACTION_CLOUD_AUTO_UPLOAD"
    const val KEY_CLOUD_AUTO_UPLOAD = "KEY_CLOUD_AUTO_UPLOAD"


    /**
     * App constants
     */
    const val PACKAGE_NAME_FACEBOOK = "com.facebook.katana"
    const val PACKAGE_NAME_INSTAGRAM = "com.instagram.android"
    const val PACKAGE_NAME_SMUGMUG = "com.snapwood.smugfolio"
    const val PACKAGE_NAME_GOOGLE_PHOTOS = "com.google.android.apps.photos"
    const val PACKAGE_NAME_GOOGLE_DRIVE = "com.google.android.apps.docs"
    const val PACKAGE_NAME_DROPBOX = "com.dropbox.android"
    const val PACKAGE_NAME_CREATIVE_PRINT =
        "com.epson.mobilephone.creative"
    const val ANDROID_RESOURCE = "android.resource://"
    /**
     * Photo count bounds: the largest allowed count is 50 and the smallest is 1.
     */
    const val MAXIMUM_NUMBER_PHOTOS = 50
    const val MINIMUM_NUMBER_PHOTOS = 1
    const val MIX_SOUND_FOLDER = "mixed_sound"
    const val MUSIC_SELECTED = "musicSelected.wav"
    /**
     * MIX_SOUND_PREFIX plus a name plus WAV_FORMAT gives a full file name, for example "MIXED_" +
     * "song" + ".wav" = MIXED_song.wav.
     */
    const val MIX_SOUND_PREFIX = "MIXED_"
    const val TEMP_FOLDER_CROPPED = "tempfolder_cropped"
    /**
     * Each extension already includes its leading dot, so it is appended straight to a base name
     * with no separator.
     */
    const val AAC_FORMAT = ".aac"
    const val WAV_FORMAT = ".wav"
    const val MP3_FORMAT = ".mp3"
    const val THIRD_GPP_FORMAT = ".3gpp"
    /**
     * Permission request codes are 1, 2 and 3 here, and 100 for
     * PERMISSION_REQUEST_MULTIPLE_PERMISSIONS further down. Keeping them distinct lets a single
     * permission-result callback tell the requests apart by code.
     */
    const val PERMISSION_REQUEST_WRITE_STORAGE = 1
    const val PERMISSION_REQUEST_RECORD_AUDIO = 2
    const val PERMISSION_REQUEST_ACCESS_LOCATION = 3


    /* Google Drive */
    const val GOOGLE_DRIVE = "Google Drive"

    /* Dropbox */
    const val DROPBOX = "Dropbox"

    /* Smugmug */
    const val SMUGSMUG = "SMUGMUG"

    /* Google Photos */
    const val GOOGLE_PHOTOS = "Google Photos"

    const val KEY_CREATE_SUB_FOLDER = "key_create_sub_folder"
    const val KEY_FROM_CHANGE_SCANNER = "add_button_from_change_scanner"
    const val KEY_FILE_NAME_PREFIX = "key_file_name_prefix"
    const val KEY_IMAGES_SELECT_POSITION = "key_image_select_position"
    const val KEY_IMAGE_LIST = "key_image_list"
    const val IMPORT_FILE = "importFileMode"

    //story
    const val KEY_SHARE_VIDEO = "video/mp4"

    // Request codes
    const val PERMISSION_REQUEST_MULTIPLE_PERMISSIONS = 100

    const val STRING_EMPTY = ""
    const val STRING_SPACE = " "
    const val STRING_SEMICOLON = ";"
    const val STRING_NOT_DEFINED = "Not Defined"
    const val STRING_DECADE = "s"

    // Time connect scanner
    const val CONNECT_SCANNER_TIMEOUT = 10 * 1000L

    // Click multi time each other in short time
    const val THRESHOLD_CLICK_TIME = 1000


    const val KEY_SHOW_PHOTO_DESCRIPTION_SCREEN = "key_show_photo_description_screen"

    // cloud data

    const val KEY_CLOUD_TYPE_SAVED = "cloudTypeSaved"
    const val KEY_FOLDER_ID_SAVED = "folderIdSaved"
    const val KEY_FOLDER_PATH_IN_CLOUD = "pathInCloud"

    const val STROKE_WITH = 3

    const val FILE_NAME_SCAN_PREFIX = "FastFoto"
    const val KEY_PHOTO_DESC_FILE_NAME_PREFIX = "key_photo_desc_file_name_prefix"
    const val KEY_PHOTO_DESC_MONTH = "key_photo_desc_month"
    const val KEY_PHOTO_DESC_SUB_FOLDER_PATH = "key_photo_desc_sub_folder_path"
    const val KEY_PHOTO_DESC_YEAR = "key_photo_desc_year"
    const val KEY_PHOTO_DESC_TAGS = "key_photo_desc_tags"
    const val KEY_SCAN_PHOTO_RESOLUTION = "KEY_SCAN_PHOTO_RESOLUTION"

    const val CAMERA_ROLL_TYPE = "CameraRoll"
    const val CLOUD_TYPE = "cloudType"
    const val CLOUD_IMAGE_RES = "cloud_image_res"
    /**
     * IMAGE_TYPE_SHARE (0) and VIDEO_TYPE_SHARE (1) are separate int values, so the kind of share
     * can be told apart by comparing ints.
     */
    const val IMAGE_TYPE_SHARE = 0
    const val VIDEO_TYPE_SHARE = 1


    const val CONNECTED_SCANNER = "connectedScannerPref"
    const val SCANNER_TYPE = "scanner"
    const val TAG_DIALOG_START_SCAN = "TAG_DIALOG_START_SCAN"
    const val TAG_DIALOG_BEFORE_SCAN = "TAG_DIALOG_BEFORE_SCAN"

    // Mapping Month/ Season
    val MONTHS_OF_SEASON_ARRAYS = mapOf(
        0 to "",
        1 to "Spring",
        2 to "Summer",
        3 to "Fall",
        4 to "Winter",
        5 to "January",
        6 to "February",
        7 to "March",
        8 to "April",
        9 to "May",
        10 to "June",
        11 to "July",
        12 to "August",
        13 to "September",
        14 to "October",
        15 to "November",
        16 to "December"
    )

    /**
     * SWIPE
     */
    object SWIPE {
        // Start and end points share X = 2.1 and differ only in Y (1.0 to -1.0), so the two
        // endpoints line up vertically. CENTER_MOVE_DISTANCE (-1.1) is a separate offset, and
        // DURATION (1500) is an Int, not a Long.
        const val START_POINT_X = 2.1f
        const val START_POINT_Y = 1.0f
        const val CENTER_MOVE_DISTANCE = -1.1f
        const val END_POINT_X = 2.1f
        const val END_POINT_Y = -1.0f
        const val DURATION = 1500
    }

    /**
     * Custom getter with no backing field: each read calls Runtime.availableProcessors() again, so
     * two reads can return different counts if the processors available to the VM change.
     */
    val AVAILABLE_PROCESSORS: Int
        get() = Runtime.getRuntime().availableProcessors()


    // Api Levels
    fun fromKitKat(): Boolean {
        // True on KitKat and every later release, because the check is inclusive.
        return fromSpecificVersion(Build.VERSION_CODES.KITKAT)
    }

    /**
     * Uses >=, so a device running exactly API level M returns true.
     */
    fun fromM(): Boolean {
        return fromSpecificVersion(Build.VERSION_CODES.M)
    }

    /**
     * The exact complement of fromM(): for any SDK_INT, one of the two is true and the other
     * false.
     */
    fun beforeM(): Boolean {
        return beforeSpecificVersion(Build.VERSION_CODES.M)
    }

    /**
     * Inclusive check against N; for example, an API 26 device returns true here and true from
     * fromO() as well.
     */
    fun fromN(): Boolean {
        return fromSpecificVersion(Build.VERSION_CODES.N)
    }

    /**
     * Strict less-than against N, so a device on exactly N returns false.
     */
    fun beforeN(): Boolean {
        return beforeSpecificVersion(Build.VERSION_CODES.N)
    }

    /**
     * Inclusive check against O; each from* helper stays true on all releases after its version.
     */
    fun fromO(): Boolean {
        return fromSpecificVersion(Build.VERSION_CODES.O)
    }

    /**
     * Complement of fromO(): true only below O.
     */
    fun beforeO(): Boolean {
        return beforeSpecificVersion(Build.VERSION_CODES.O)
    }

    /**
     * Inclusive check against P; a device on API 26 returns false here while fromO() returns true.
     */
    fun fromP(): Boolean{
        return fromSpecificVersion(Build.VERSION_CODES.P)
    }

    /**
     * True only on devices below P, the exact opposite of fromP().
     */
    fun beforeP(): Boolean{
        return beforeSpecificVersion(Build.VERSION_CODES.P)
    }

    /**
     * Strict comparison: with SDK_INT 23 and version 23 the result is false, and with SDK_INT 22
     * it is true. Any int can be passed; a version above every real level makes this true on all
     * devices.
     */
    fun beforeSpecificVersion(version: Int): Boolean {
        return Build.VERSION.SDK_INT < version
    }

    /**
     * Inclusive comparison: with SDK_INT 23 and version 23 the result is true. For every version
     * this returns the opposite of beforeSpecificVersion, because both read the same
     * Build.VERSION.SDK_INT.
     */
    fun fromSpecificVersion(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }
}
