package gdk.gst.cloudconnect.base

/***
 * [CloudFile] is the main class used to treat all types of files that we are using from and to the cloud.
 */
class CloudFile(name: String, mimeType: String) {
    /**
     * [isDirectory] checks if a resource is a directory or not.
     */
    var isDirectory: Boolean = false

    /**
     * [id] id of file in cloud.
     */
    var id: String? = null

    /**
     * [name] name of cloud file such as password_manager.apk.
     */
    var name: String? = name.ifEmpty { null }

    /**
     * [modifiedTime] time wil modified of file in cloud.
     */
    var modifiedTime: String? = null

    /**
     * [size] file size.
     */
    var size: Long = 0

    /**
     * [createdTime] file created time.
     */
    var createdTime: String? = null

    /**
     * [starred] cloud file stared or not.
     */
    var starred: Boolean? = null

    /**
     * [mimeType] is mimetype of cloud file such as image/png, video/mp4.
     */
    var mimeType: String? = mimeType.ifEmpty { null }

    /**
     * [pathOnLocal] local path of cloud file.
     */
    var pathOnLocal: String? = null

    /**
     * [pathOnCloud] cloud path.
     */
    var pathOnCloud: String? = null
    var largeThumbnailLink: String? = null
    var isSelected: Boolean = false // Used for select files
    var allowDownloads: Boolean = false // allowDownloads flag for download option.
    var thumbnailsLink: String? = null // thumbnails Link
    var cloudType: String? = null //Cloud Type
    var thumbnailsInputStream: ByteArray? = null //the thumbnail data as bytes

    constructor() : this("", "")

    /**
     * Leaves out thumbnail links and bytes, selection, the download flag and the cloud type.
     */
    override fun toString(): String {
        return "CloudFile(isDirectory=$isDirectory, id=$id, name=$name, modifiedTime=$modifiedTime, " +
                "size=$size, createdTime=$createdTime, starred=$starred, mimeType=$mimeType, " +
                "pathOnLocal=$pathOnLocal, pathOnCloud=$pathOnCloud)"
    }

    /**
     * Only largeThumbnailLink and thumbnailsLink are compared. Files with different ids or names
     * but the same links are equal, and so are two files whose links are both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (largeThumbnailLink != (other as CloudFile).largeThumbnailLink) return false
        if (thumbnailsLink != other.thumbnailsLink) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal files share a hash. Example: both links null
     * gives 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = largeThumbnailLink?.hashCode() ?: 0
        result = 31 * result + (thumbnailsLink?.hashCode() ?: 0)
        return result
    }

}
