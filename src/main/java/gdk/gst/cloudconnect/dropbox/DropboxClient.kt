/*
 * Connects the app's cloud-client interface to Dropbox: each operation makes sure the helper holds
 * a credential, calls it, and reports the outcome to the caller's listener. The credential is read
 * from shared preferences first; otherwise it is taken from the Dropbox Auth result after the
 * OAuth flow and saved to preferences. Folder listings are turned into CloudFile lists that hold
 * folders and JPEG/JPG files only. Thumbnails and full downloads both go through downloadFile, and
 * an empty target folder selects the thumbnail path.
 */
package gdk.gst.cloudconnect.dropbox

import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager

import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.android.Auth
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.json.JsonReadException
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.ListFolderResult
import com.google.android.gms.tasks.RuntimeExecutionException

import gdk.gst.cloudconnect.CloudMimeType
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.CommonUtils
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.base.listener.SignOutListener
import gdk.gst.cloudconnect.base.listener.UploadListener
import gdk.gst.cloudconnect.common.SecureKeyStore

import java.io.File

class DropboxClient(val context: Context) : BaseCloudClient(context) {

    private val prefs = SharedPrefsProxy(context)
    /**
     * Built with the credential getter, so a corrupted stored credential makes the constructor
     * throw IllegalStateException.
     */
    private var dbxServiceHelper = DbxServiceHelper(prefs).apply { initialize(this@DropboxClient.credential) }

    override fun uploadFile(
        localFile: File,
        mimeType: String,
        folderId: String?,
        uploadListener: UploadListener
    ) {
        // An empty string is passed as the third argument, where the other calls pass a mime type.
        dbxServiceHelper.uploadFile(localFile, "", folderId, uploadListener)
    }

    /**
     * Order matters: with the stored credential and AuthActivity.result both cleared, the
     * credential getter has nothing to reload, and cleared cookies make the next web sign-in start
     * fresh.
     */
    override fun signOut(signOutListener: SignOutListener?) {
        try {
            prefs.removeDbxCredential()
            dbxServiceHelper.credential = null
            AuthActivity.result = null
            CookieManager.getInstance().removeAllCookies(null)
            signOutListener?.onSignOutSuccess()
        } catch (ex: Exception) {
            // Any exception is reported as code -1 with an empty message.
            signOutListener?.onSignOutFailed(-1, "")
        }
    }

    /**
     * The listener is not called here; the credential from the finished flow is picked up later by
     * the credential getter.
     */
    override fun signIn(listener: SignInListener) {
        Auth.startOAuth2PKCE(
            context,
            SecureKeyStore().getApiKeyD(context),
            DropboxClientFactory().requestConfig
        )
    }

    override fun loadFolderStructureLazy(
        pageSize: Int,
        pageToken: String,
        mimeTypeFilter: String,
        listener: FolderStructureListener?
    ) {
        if (dbxServiceHelper.credential == null) {
            dbxServiceHelper.initialize(credential)
        }
        // An empty path lists the root folder, and pageToken is passed as the listing cursor.
        dbxServiceHelper.listFolderAsync("", pageToken).addOnCompleteListener {
            if (it.isSuccessful) {
                val result = it.result
                // If the result or the listener is null, no callback is made.
                if (result != null && listener != null) {
                    listener.onLoadFolderStructureSuccess(
                        toListCloudFile(result),
                        result.cursor
                    )
                }
            } else {
                var code = -1
                var msg = ""
                // An expired or revoked token is reported as 401401 with the exception's message;
                // every other failure is reported as -1 with an empty message.
                if (it.exception is InvalidAccessTokenException) {
                    code = 401401
                    msg = (it.exception as InvalidAccessTokenException).message.toString()
                }
                listener?.onLoadFolderStructureFailed(code, msg)
            }
        }
    }

    /**
     * index counts every entry, skipped files included, so the "_n" suffixes in the output can
     * have gaps.
     */
    private fun toListCloudFile(listFolderResult: ListFolderResult): ArrayList<CloudFile> {
        val files = arrayListOf<CloudFile>()
        var index = 0
        listFolderResult.entries.forEach {

            val cloudFile = CloudFile()
            cloudFile.name = it.name
            // For example, the third entry gets "<current millis>_2"; ids are only unique within
            // one call.
            cloudFile.id = System.currentTimeMillis().toString() + "_" + (index)

            if (it is FolderMetadata) {
                cloudFile.isDirectory = true
                files.add(cloudFile)
            } else {
                // Every entry that is not a folder is cast to FileMetadata.
                val fileMetaData = it as FileMetadata
                // The name only has to contain the extension text, ignoring case, not end with it.
                if (it.name.contains(CloudMimeType.JPEG_FMT, ignoreCase = true)
                    || it.name.contains(
                        CloudMimeType.JPG_FMT,
                        ignoreCase = true
                    )
                ) {
                    cloudFile.isDirectory = false
                    // The lowercase path serves as the thumbnail link, and downloadFile later
                    // passes it to getThumbnail.
                    cloudFile.thumbnailsLink = fileMetaData.pathLower
                    cloudFile.size = fileMetaData.size

                    fileMetaData.clientModified?.let {
                        // Date.toString() output is parsed with the matching pattern and rewritten
                        // as yyyy/MM/dd.
                        cloudFile.createdTime =
                            CommonUtils.formatDate(
                                "EEE MMM dd hh:mm:ss z yyyy",
                                "yyyy/MM/dd",
                                fileMetaData.clientModified.toString()
                            )
                    }

                    files.add(cloudFile)
                }
            }
            index++
        }
        return files
    }

    override fun loadFolderStructure(mimeTypeFilter: String, listener: FolderStructureListener?) {}

    override fun loadFilesInFolder(
        folderId: String,
        mimeTypeFilter: String,
        listener: FolderStructureListener?
    ) {
        if (dbxServiceHelper.credential == null) {
            dbxServiceHelper.initialize(credential)
        }
        // The folder id is used as the listing path, with no cursor.
        dbxServiceHelper.listFolderAsync(folderId, "").addOnCompleteListener {
            if (it.isSuccessful) {
                val result = it.result
                if (result != null && listener != null) {
                    listener.onLoadFolderStructureSuccess(
                        toListCloudFile(result),
                        result.cursor
                    )
                }
            } else {
                var code = -1
                var msg = ""
                if (it.exception is InvalidAccessTokenException) {
                    code = 401401
                    msg = (it.exception as InvalidAccessTokenException).message.toString()
                }
                listener?.onLoadFolderStructureFailed(code, msg)
            }
        }
    }

    override fun createFile(
        fileName: String,
        folderId: String?,
        mimeType: String,
        uploadListener: UploadListener
    ) {
        if (dbxServiceHelper.credential == null) {
            dbxServiceHelper.initialize(credential)
        }
        // Creates a folder named fileName; folderId must not be null or this throws
        // NullPointerException.
        dbxServiceHelper.createFolder(fileName, folderId!!, uploadListener)
    }

    override fun downloadFile(
        targetFolder: String,
        cloudFile: CloudFile,
        downloadFileListener: DownloadFileListener
    ) {
        if (dbxServiceHelper.credential == null) {
            dbxServiceHelper.initialize(credential)
        }
        // An empty target folder means thumbnail mode; thumbnailsLink must be set, as
        // toListCloudFile does for image files.
        if (targetFolder.isEmpty()) {
            dbxServiceHelper.getThumbnail(cloudFile.thumbnailsLink!!)
                .addOnCompleteListener {
                    try {
                        // If the task failed, result throws RuntimeExecutionException, which is
                        // caught, so the listener gets no callback on failure.
                        it.result?.let {
                            cloudFile.thumbnailsInputStream =
                                CommonUtils.toByteArray(it)
                            // The empty path tells the listener that the bytes are on cloudFile
                            // and not in a file.
                            downloadFileListener.onDownloadFileCompleted("", cloudFile)
                        }
                    } catch (e: RuntimeExecutionException) {
                    }
                }
                .addOnFailureListener { }
        } else {
            dbxServiceHelper.downloadFile(targetFolder, cloudFile, downloadFileListener)
        }
    }

    override fun isSignedIn(): Boolean {
        // Initializing first can run the credential getter, which may copy a new Auth credential
        // into preferences before the check below.
        if (dbxServiceHelper.credential == null) {
            dbxServiceHelper.initialize(credential)
        }
        return !TextUtils.isEmpty(prefs.dbxCredential)
    }

    val isReadyToAuth: Boolean get() = dbxServiceHelper.initialized

    private val credential: DbxCredential?
        get() {

            // Preferences return "" when nothing is stored, so the empty check covers both missing
            // and cleared values.
            var cred = prefs.dbxCredential
            if (!cred.isNullOrEmpty()) {
                try {
                    return DbxCredential.Reader.readFully(cred)
                } catch (ex: JsonReadException) {
                    // Stored data that does not parse is not cleared; every later read throws
                    // again until sign-out removes it.
                    throw IllegalStateException("Credential data corrupted: " + ex.message);
                }
            } else {

                val authStoredCred = Auth.getDbxCredential()

                if (authStoredCred != null) {

                    // Save to prefs
                    cred = authStoredCred.toString()

                    // Saved in its string form, which the branch above parses back on later reads.
                    prefs.dbxCredential = cred
                    return authStoredCred


                }
            }


            // Couldn't load credentials from prefs nor from Auth
            return null
        }

}
