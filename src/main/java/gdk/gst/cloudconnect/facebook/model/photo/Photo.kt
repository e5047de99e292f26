/*
 * One photo entry as Gson maps it: id, name and update time as raw strings, plus the images array
 * as PhotoInfo objects; each is null when the JSON lacks it.
 */
package gdk.gst.cloudconnect.facebook.model.photo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Photo {

    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("updated_time")
    @Expose
    var updated_time: String? = null
        private set

    @SerializedName("images")
    @Expose
    var listPhotoInfo: List<PhotoInfo>? = null
        private set
}
