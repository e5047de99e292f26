/*
 * One page of albums: Gson maps the data array to listAlbum and the paging object next to it.
 */
package gdk.gst.cloudconnect.facebook.model.album

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import gdk.gst.cloudconnect.facebook.model.Paging

class AlbumsFB {

    @SerializedName("data")
    @Expose
    var listAlbum: List<Album>? = null
        private set

    @SerializedName("paging")
    @Expose
    var paging: Paging? = null
        private set
}
