/*
 * Holds one SmugSmug album as Gson maps it from JSON keys such as NiceName, Date and Uri; a key
 * missing from the JSON leaves its field an empty string or false.
 */
package gdk.gst.cloudconnect.smugsmug.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Album {
    @Expose
    @SerializedName("NiceName")
    var niceName: String = ""

    @Expose
    @SerializedName("Date")
    var createdTime: String = ""

    @Expose
    @SerializedName("LastUpdated")
    var modifiedTime: String = ""

    @Expose
    @SerializedName("Uri")
    var uri: String = ""

    @Expose
    @SerializedName("AllowDownloads")
    var allowDownloads: Boolean = false

    /**
     * Leaves allowDownloads out of the text.
     */
    override fun toString(): String {
        return "Album(niceName='$niceName', createdTime='$createdTime', modifiedTime='$modifiedTime', uri='$uri')"
    }
}
