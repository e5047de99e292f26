package gdk.gst.cloudconnect.smugsmug

import android.content.Context

import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.base.listener.SignOutListener
import gdk.gst.cloudconnect.base.listener.UploadListener

import java.io.File

/**
 * Album access goes through SmugServiceHelper; createFile, uploadFile and loadFolderStructureLazy
 * have empty bodies.
 */
class SmugSmugClient(context: Context) : BaseCloudClient(context) {
    private val mContext = context
    private val smugServiceHelper: SmugServiceHelper

    override fun signIn(listener: SignInListener) {
        smugServiceHelper.signIn(listener)
    }

    private fun authorizeUser(listener: SmugServiceHelper.AuthorizeListener?) {
        smugServiceHelper.authorizeUser(listener)
    }


    /*
    * Sign out removes the album api url, the smugsmug token
    * and the smugsmug token secret.
    * */
    override fun signOut(signOutListener: SignOutListener?) {
        try {
            // Keys are cleared one at a time, so if one throws, keys already cleared stay cleared
            // and failure is reported as -1 with an empty message.
            smugServiceHelper.clearToken("album_api_url")
            smugServiceHelper.clearToken("key_token_smugsmug")
            smugServiceHelper.clearToken("key_token_secret_smugsmug")
            if (signOutListener != null) {
                signOutListener.onSignOutSuccess()
            }
        } catch (e: Exception) {
            if (signOutListener != null) {
                signOutListener.onSignOutFailed(-1,"")
            }
        }
    }

    /**
     * this interface is to load the albums in Smugsmug.
     */
    override fun loadFolderStructure(
        mimeTypeFilter: String,
        listener: FolderStructureListener?
    ) {
        /*
      * If Shared Preferences has key album api url load the albums,
      * else authorize the user first.
      * */
        val sharedPref = mContext.getSharedPreferences(
            mContext.packageName,
            Context.MODE_PRIVATE
        )
        // A stored album api url marks finished authorization; a missing key yields "", which
        // takes the authorize branch.
        val albumApiUrl = sharedPref.getString("album_api_url", "")
        if (albumApiUrl!!.isNotEmpty()) {
            smugServiceHelper.getAlbums(albumApiUrl, listener)
        } else {
            // Success hands back the album api url, so albums load without re-reading preferences;
            // failure forwards the helper's code and message unchanged.
            authorizeUser(object : SmugServiceHelper.AuthorizeListener {
                override fun onAuthorizeFailed(errorCode: Int, errorMessage: String) {
                    listener?.onLoadFolderStructureFailed(errorCode, errorMessage)
                }

                override fun onAuthorizeSuccess(albumApi: String) {
                    smugServiceHelper.getAlbums(albumApi, listener)
                }
            })
        }
    }


    /**
     * The interface load all images in the specified folder .
     */

    override fun loadFilesInFolder(
        folderId: String,
        mimeTypeFilter: String,
        listener: FolderStructureListener?
    ) {
        // folderId is passed on as the album to list; mimeTypeFilter is not applied here.
        smugServiceHelper.getImagesInAlbum(folderId, listener)
    }

    override fun loadFolderStructureLazy(
        pageSize: Int,
        pageToken: String,
        mimeTypeFilter: String,
        listener: FolderStructureListener?
    ) {

    }

    /**
     * The interface download image [cloudFile] into [targetFolder].
     */
    override fun downloadFile(
        targetFolder: String,
        cloudFile: CloudFile,
        downloadFileListener: DownloadFileListener
    ) {
        smugServiceHelper.downLoadImage(targetFolder, cloudFile, downloadFileListener)
    }

    override fun createFile(
        fileName: String,
        folderId: String?,
        mimeType: String,
        uploadListener: UploadListener
    ) {

    }


    /**
     * Notice: uploading files is not supported, this does nothing.
     */
    override fun uploadFile(
        localFile: File,
        mimeType: String,
        folderId: String?,
        uploadListener: UploadListener
    ) {

    }

    /**
     * Only the token and secret are checked, so this can be true while loadFolderStructure still
     * authorizes for lack of an album api url.
     */
    override fun isSignedIn(): Boolean {

        /**
         * Signed in when both the smugsmug token and the smugsmug token secret are not empty
         */
        if (smugServiceHelper.getToken("key_token_smugsmug")!!.isNotEmpty() && smugServiceHelper.getToken(
                "key_token_secret_smugsmug"
            )!!.isNotEmpty()
        ) {
            return true
        }
        return false
    }

    /**
     * The interface sends the Verify code
     */
    fun sendVerifyCode(verifyCode: String, signInListener: SignInListener) {
        smugServiceHelper.sendVerifyCode(verifyCode, signInListener)
    }

    /**
     * client constructor
     *
     * @param context
     */
    init {
        // One helper per client, built from the same context used for the preferences lookup.
        smugServiceHelper = SmugServiceHelper(context)
    }
}
