/*
 * One album entry as Gson maps it from JSON: creation time, name and id, each kept as a nullable
 * string.
 */
package gdk.gst.cloudconnect.facebook.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Album {

    @SerializedName("created_time")
    @Expose
    var createdTime: String? = null
        private set

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("id")
    @Expose
    var id: String? = null
        private set
}
