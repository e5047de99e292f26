package gdk.gst.cloudconnect.facebook.model.photo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One rendition of a photo, an entry of the Graph API "images" array: its pixel size and the
 * address of the image file.
 */
class PhotoInfo {

    @SerializedName("height")
    @Expose
    var height: Int = 0
        private set

    @SerializedName("width")
    @Expose
    var width: Int = 0
        private set

    @SerializedName("source")
    @Expose
    var source: String? = null
        private set
}
