package gdk.gst.cloudconnect

import android.content.Context
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudType
import gdk.gst.cloudconnect.dropbox.DropboxClient
import gdk.gst.cloudconnect.google.googledrive.GoogleDriveClient
import gdk.gst.cloudconnect.smugsmug.SmugSmugClient

class CloudClientFactory {
    companion object {
        /**
         * [getCloudClient], create cloud connector object factory
         * @param context context passed to the created client.
         * @param type type of cloud client want to get [GoogleDriveClient]
         */
        fun getCloudClient(context: Context, type: CloudType): BaseCloudClient {
            // The when covers every CloudType without an else, so a new enum value will not
            // compile until it gets a client here. Each call builds a new instance.
            return when (type) {
                CloudType.GOOGLE_DRIVE -> {
                    GoogleDriveClient(context)
                }
                CloudType.DROPBOX -> {
                    DropboxClient(context)
                }
                CloudType.SMUGSMUG -> {
                    SmugSmugClient(context)
                }
            }
        }
    }
}
