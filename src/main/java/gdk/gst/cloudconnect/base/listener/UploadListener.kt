/*
 * Reports an uploaded CloudFile, an upload failure by code and message, or a retry.
 */
package gdk.gst.cloudconnect.base.listener

import gdk.gst.cloudconnect.base.CloudFile

interface UploadListener {
    fun onUploadedSuccess(cloudFile: CloudFile)
    fun onUploadFailed(errorCode : Int, errorMessage : String)
    fun onRetryUpload()
}
