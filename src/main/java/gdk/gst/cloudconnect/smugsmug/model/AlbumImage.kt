/*
 * Holds one image in an album, filled by Gson from keys like FileName and ThumbnailUrl; any key
 * missing from the JSON leaves its field an empty string.
 */
package gdk.gst.cloudconnect.smugsmug.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlbumImage {
    @Expose
    @SerializedName("FileName")
    var name: String = ""

    @Expose
    @SerializedName("Date")
    var createdTime: String = ""

    @Expose
    @SerializedName("LastUpdated")
    var modifiedTime: String = ""

    @Expose
    @SerializedName("ThumbnailUrl")
    var thumbnailUrl: String = ""

    @Expose
    @SerializedName("ArchivedUri")
    var archivedUri: String = ""
}
