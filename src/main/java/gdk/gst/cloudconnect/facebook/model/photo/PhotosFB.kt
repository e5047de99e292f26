/*
 * One page of photos: Gson maps the data array to listPhoto and the paging object next to it.
 */
package gdk.gst.cloudconnect.facebook.model.photo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import gdk.gst.cloudconnect.facebook.model.Paging

class PhotosFB {

    @SerializedName("data")
    @Expose
    var listPhoto: List<Photo>? = null
        private set

    @SerializedName("paging")
    @Expose
    var paging: Paging? = null
        private set
}
