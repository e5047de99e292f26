/*
 * Holds the before and after cursor strings that Gson reads from a paged JSON response; the
 * setters are private, so other code can only read them.
 */
package gdk.gst.cloudconnect.facebook.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Cursors {

    @SerializedName("after")
    @Expose
    var after: String? = null
        private set

    @SerializedName("before")
    @Expose
    var before: String? = null
        private set
}
