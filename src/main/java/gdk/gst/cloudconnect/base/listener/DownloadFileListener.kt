/*
 * Reports a download's local file name with its CloudFile, or an error code and message.
 */
package gdk.gst.cloudconnect.base.listener

import gdk.gst.cloudconnect.base.CloudFile

interface DownloadFileListener {
    fun onDownloadFileCompleted(fileName: String, cloudFile: CloudFile)
    fun onDownloadFileError(errorCode : Int, errorMessage : String)
}
