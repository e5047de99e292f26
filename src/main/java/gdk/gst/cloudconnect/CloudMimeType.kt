/*
 * Holds file-name extensions with their leading dot and full MIME types; IMAGE and VIDEO are only
 * type prefixes.
 */
package gdk.gst.cloudconnect

/**
 * [CloudMimeType], set of libray mimetype constants
 */
object CloudMimeType {
    val JPEG_FMT = ".jpeg"
    val JPG_FMT = ".jpg"
    val PNG_FMT = ".png"
    const val PNG_TYPE = "image/png"
    const val JPG_TYPE = "image/jpeg"
    const val IMAGE = "image/"
    const val VIDEO = "video/"
    const val ALL = "all/"
}
