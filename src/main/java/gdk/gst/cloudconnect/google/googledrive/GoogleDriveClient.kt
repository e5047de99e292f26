/*
 * Adapts the GoogleClient contract to Google Drive by handing folder listing, file creation,
 * upload and download requests to a GoogleDriveServiceHelper. That helper is built on first use
 * from the Drive service obtained with the stored context. It is then reused by every later call.
 * Results reach callers only through the listener objects they pass in.
 */
package gdk.gst.cloudconnect.google.googledrive

import android.content.Context

import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.UploadListener
import gdk.gst.cloudconnect.google.GoogleClient

import java.io.File

class GoogleDriveClient: GoogleClient {
    /**
     * Kept so the Drive service can be built later, on first use, rather than in the constructor.
     */
    private var context : Context
    /**
     * Null until the first call to getDriveService. After that it holds the one helper shared by
     * all operations.
     */
    private var driveServiceHelper: GoogleDriveServiceHelper? = null

    constructor(context: Context) : super(context) {
        this.context = context
    }

    // Lazily creates the Drive helper on first use
    private fun getDriveService(): GoogleDriveServiceHelper? {
        if (driveServiceHelper == null) {
            val googleDriveService = this.getGoogleDriveService(context, "SampleApp")
            driveServiceHelper = GoogleDriveServiceHelper(googleDriveService)
        }
        return driveServiceHelper
    }

    companion object {
        private const val TAG = "GoogleDriveClient"
    }

    override fun loadFolderStructure(mimeTypeFilter: String, listener: FolderStructureListener?) {
        getDriveService()?.queryFiles(mimeTypeFilter, listener)
    }
    /**
     * Lists only the children of the given folder id, using the same mime type filter as
     * loadFolderStructure.
     */
    override fun loadFilesInFolder(folderId: String, mimeTypeFilter: String, listener: FolderStructureListener?) {
        getDriveService()?.queryFilesByFolderId(folderId, mimeTypeFilter, listener)
    }

    override fun loadFolderStructureLazy(pageSize : Int, pageToken : String, mimeTypeFilter: String, listener: FolderStructureListener?) {

    }

    override fun createFile(fileName: String, folderId: String?, mimeType: String, uploadListener: UploadListener) {
        getDriveService()?.createFile(fileName, folderId, mimeType, uploadListener)
    }

    override fun uploadFile(
        localFile: File,
        mimeType: String,
        folderId: String?,
        uploadListener: UploadListener
    ) {
        getDriveService()?.uploadFile(localFile, mimeType, folderId, uploadListener);
    }

    /**
     * The target folder and file details are passed to the helper unchanged.
     */
    override fun downloadFile(
        targetFolder: String,
        cloudFile: CloudFile,
        downloadFileListener: DownloadFileListener,
    ) {
        getDriveService()?.downloadFile(targetFolder, cloudFile, downloadFileListener)
    }

}
