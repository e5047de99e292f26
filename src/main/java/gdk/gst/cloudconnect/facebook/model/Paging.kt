/*
 * Wraps the cursors object of a paged response, which Gson fills into the private field.
 */
package gdk.gst.cloudconnect.facebook.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Paging {

    @SerializedName("cursors")
    @Expose
    private var cursors: Cursors? = null
}
