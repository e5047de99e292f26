package com.epson.fastfoto.utils

/**
 * Column names and JSON keys of the scanned-photo entity (PhotoItemScan). Room uses them as the
 * column names of the "photo" table, so they must match the @Index values and the DAO queries
 * ("id", "isNeedToUpload", "frameId"); Gson uses them for the backup JSON. Renaming one changes
 * the database schema.
 */
object Constant {
    const val KEY_ID = "id"
    const val KEY_BACK_SIDE = "isBackSide"
    const val KEY_IS_NEED_TO_UPLOAD = "isNeedToUpload"
    const val KEY_FRAME_ID = "frameId"
}
