package gdk.gst.cloudconnect.base

import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.base.listener.SignOutListener
import gdk.gst.cloudconnect.base.listener.UploadListener
import java.io.File

/**
 * [Cloud], interface contains all methods that library support to interact with cloud systems.
 */
interface Cloud {
    /**
     * [signIn], sign into cloud system.
     * @param listener listen for results of signIn cloud.
     */
    fun signIn(listener: SignInListener)

    /**
     * [signOut], sign out of cloud system connecting
     * @param signOutListener listen for results of signOut cloud
     */
    fun signOut(signOutListener: SignOutListener?)


    /**
     * [loadFolderStructure], get all file and folders structure from cloud
     * @param mimeTypeFilter filter file with mimetype, we can also get all file and folder with MimeType.ALL
     * @param listener listen for folder structure results from cloud.
     */
    fun loadFolderStructure(mimeTypeFilter: String, listener: FolderStructureListener?)

    /**
     * [loadFolderStructureLazy], get file and folder structure from cloud with lazy load option
     * @param pageSize page size limit file and folder loaded. Using with lazy load scroll
     * @param pageToken page tokens when using with lazy load scroll.
     * @param mimeTypeFilter filter file with mimetype, we can also get all file and folder with MimeType.ALL
     * @param listener listen for folder structure results from cloud.
     */
    fun loadFolderStructureLazy(pageSize: Int, pageToken: String, mimeTypeFilter: String, listener: FolderStructureListener?)

    /**
     * [loadFilesInFolder], load all file in folder from cloud.
     * @param folderId id of folder we needed find file inside.
     * @param mimeTypeFilter filter file with mimetype, we can also get all file and folder with MimeType.ALL
     * @param listener listen for folder structure results from cloud.
     */
    fun loadFilesInFolder(folderId: String, mimeTypeFilter: String, listener: FolderStructureListener?)

    /**
     * [uploadFile], such as download file feature. Library will upload image to specific cloud folder.
     * @param localFile is file wil upload to cloud.
     * @param mimeType mimeType of cloud file wil upload.
     * @param folderId id of folder wil upload.
     * @param uploadListener listen for upload results of cloud.
     */
    fun uploadFile(localFile: File, mimeType: String, folderId: String?, uploadListener: UploadListener)

    /**
     * [downloadFile], library will download from cloud to local.
     * @param targetFolder folder in local wil download to.
     * @param cloudFile file wil download to local.
     * @param downloadFileListener listen for results of download file from cloud.
     */
    fun downloadFile(targetFolder: String, cloudFile: CloudFile, downloadFileListener: DownloadFileListener)

    /**
     * [isSignedIn], is current state is user signed in or not.
     * @return the boolean value is sign in state in the app.
     */
    fun isSignedIn(): Boolean

    /**
     * [createFile], create a file in a cloud folder
     * @param fileName is name of file wil create.
     * @param folderId id of the folder to create the file in.
     * @param mimeType mimeType of the file wil create.
     * @param uploadListener listen for results of create file in cloud.
     *
     */
    fun createFile(fileName: String, folderId: String?, mimeType: String, uploadListener: UploadListener)
}
