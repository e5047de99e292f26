/*
 * Reports a loaded folder list with a success message, or a failed load's error code and message.
 */
package gdk.gst.cloudconnect.base.listener

import gdk.gst.cloudconnect.base.CloudFile

interface FolderStructureListener {
    fun onLoadFolderStructureSuccess(folders: List<CloudFile>, successMessage: String)
    fun onLoadFolderStructureFailed(errorCode : Int, errorMessage : String)
}
