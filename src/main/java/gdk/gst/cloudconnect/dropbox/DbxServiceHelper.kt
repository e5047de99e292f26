/*
 * Wraps a Dropbox v2 client in Play Services Tasks for account lookup, folder listing and
 * creation, upload, thumbnail fetch and temporary links. The client sits in a holder shared by
 * every instance; construction fills it from a stored credential, or initialize fills it later,
 * and every task reads it, so one of them must run first. Each instance runs its calls on one
 * worker thread, one at a time in submission order. Results come back as returned Tasks or through
 * listener callbacks, some fired on the worker thread and some from the Task listeners.
 */
package gdk.gst.cloudconnect.dropbox

import android.net.Uri
import android.util.Log

import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.NetworkIOException
import com.dropbox.core.json.JsonReadException
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.CreateFolderResult
import com.dropbox.core.v2.files.GetTemporaryLinkResult
import com.dropbox.core.v2.files.ListFolderResult
import com.dropbox.core.v2.files.ThumbnailErrorException
import com.dropbox.core.v2.files.ThumbnailFormat
import com.dropbox.core.v2.files.ThumbnailSize
import com.dropbox.core.v2.files.WriteMode
import com.dropbox.core.v2.users.FullAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.util.IOUtils

import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.UploadListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DbxServiceHelper
constructor(private val prefs: SharedPrefsProxy) {

    // Used only to give a Uri an authority, which makes the builder add a leading slash to a path;
    // these values never reach a request.
    private val SCHEME = "dropbox"
    private val HOST = "dropbox"
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var credential : DbxCredential? = null

    // A stored credential that fails to parse makes the constructor throw; a missing or empty one
    // leaves the shared holder as it was, so initialized can still be false afterwards.
    init {
        val stored: String? = prefs.dbxCredential
        if (!stored.isNullOrEmpty()) {
            try {
                val outDbxCredential = DbxCredential.Reader.readFully(stored)
                initialize(outDbxCredential)
            } catch (ex: JsonReadException) {
                throw IllegalStateException("Credential data corrupted: " + ex.message)
            }
        }
    }

    // A null credential changes nothing. If DropboxClientFactory returns a client, that one is
    // kept and the given credential is not used; otherwise a new client is built from it. Either
    // way, the shared flag turns true for every instance.
    fun initialize(credential: DbxCredential?) {
        if (credential==null)
            return
        val requestConfig = DbxRequestConfig("kotlin-dbx-android")
        ClientHolder.client = DropboxClientFactory()
            .getClient() ?: DbxClientV2(requestConfig, credential)
        ClientHolder.initialized = true
    }

    val initialized: Boolean
        get() = ClientHolder.initialized

    companion object {
        private const val TAG = "DbxServiceHelper"

        /**
         * Use a separate class for the DbxClientV2 to allow for lazy initialization.
         */
        private object ClientHolder // Instance, lazily initialized
        {
            // Reading this before initialize throws UninitializedPropertyAccessException, which
            // fails whichever task reads it.
            lateinit var client: DbxClientV2
            var initialized = false
        }
    }

    // Resolves to the signed-in account; it fails if the client is unset or the request throws.
    fun getAccountAsync(): Task<FullAccount> {
        return Tasks.call(mExecutor, {
            val client: DbxClientV2 = ClientHolder.client
            client.users().currentAccount
        })
    }

    fun createFolder(fileName: String, filePath: String, uploadListener: UploadListener) {
        Tasks.call(mExecutor) { ->
                var result: CreateFolderResult? = null
            try {
                // filePath is joined without a separator, so it must end in one: "/docs/" + "a"
                // gives "/docs/a". A NetworkIOException fails the task and reaches the failure
                // listener.
                result = ClientHolder.client.files().createFolderV2("$filePath$fileName");
            } catch (e: NetworkIOException) {
                e.printStackTrace()
                throw e
            }
            result
        }.addOnCompleteListener {
            // A failed task is reported by the failure listener below
            val result = if (it.isSuccessful) it.result else null
            if (result != null) {
                val metadata = result.metadata
                // Only id and name come from the result; isDirectory is set because this call
                // creates nothing but folders.
                val cloudFile = CloudFile().apply {
                    id = metadata?.id
                    isDirectory = true
                    name = metadata?.name
                }
                uploadListener.onUploadedSuccess(cloudFile)
            }
        }.addOnFailureListener {
            uploadListener.onUploadFailed(-1, it.message!!)
        }
    }

    // An empty nextPageToken starts listing path; any other value continues from that cursor, and
    // path is then ignored. Example: pass "" first, then pass the previous result's cursor.
    fun listFolderAsync(path: String, nextPageToken : String): Task<ListFolderResult> {
        return Tasks.call<ListFolderResult>(mExecutor, { ->
            try {
                if (nextPageToken == "") ClientHolder.client.files().listFolderBuilder(path).start()
                else ClientHolder.client.files().listFolderContinue(nextPageToken)
            } catch (e: NetworkIOException) {
                e.printStackTrace()
                throw e
            } catch (e: InvalidAccessTokenException) {
                e.printStackTrace()
                throw e
            }
        })
    }

    // Resolves to a 64x64 JPEG thumbnail stream that the caller must read and close. A network
    // error is logged and swallowed, so the task then succeeds with null.
    fun getThumbnail(path: String) : Task<InputStream?> {
        return Tasks.call(mExecutor, {
            var inputStream : InputStream? = null
            try {

                // If path lacks a leading slash, the Uri adds one: "photos/a.jpg" becomes
                // "/photos/a.jpg".
                var uri = Uri.Builder().scheme(SCHEME).authority(HOST).path(path).build()

                inputStream = ClientHolder.client.files().getThumbnailBuilder(uri.path)
                    .withFormat(ThumbnailFormat.JPEG).withSize(ThumbnailSize.W64H64).start().inputStream

            } catch (e: NetworkIOException) {
                e.printStackTrace()
            }
            inputStream
        })
    }

    // Writes to "$folderId$fileName" with OVERWRITE, so folderId must end in a separator ("/docs/"
    // + "a.pdf" gives "/docs/a.pdf"), and any file already at that path is replaced.
    fun uploadFile(localFile: File, mimeType: String, folderId : String?, uploadListener: UploadListener) {
        Tasks.call<CloudFile?>(mExecutor, { ->
            val fileName = localFile.name
            var cloudFile : CloudFile? = null
            try {
                var fileMetadata = localFile.inputStream().use { ClientHolder.client.files().uploadBuilder("$folderId$fileName").withMode(WriteMode.OVERWRITE)
                    .uploadAndFinish(it) }
                Log.d(TAG, fileMetadata.toStringMultiline())

                cloudFile = CloudFile().apply {
                    id = fileMetadata.id
                    name = fileMetadata.name
                }
            } catch (e: DbxException) {
                uploadListener.onUploadFailed(-1, "")
            }catch (e: IOException) {
                uploadListener.onUploadFailed(-1, "")
            }
            cloudFile
        }).addOnCompleteListener {
            // A failed task is reported by the failure listener below
            val result = if (it.isSuccessful) it.result else null
            if (result != null) {
                uploadListener.onUploadedSuccess(result)
            }
        }.addOnFailureListener {
            uploadListener.onUploadFailed(-1, it.message!!)
        }
    }

    // Canonical paths resolve "..", "." and symbolic links, so the name "../x.jpg" resolves
    // outside the folder and this returns false. The added separator stops "/data/out" from
    // matching "/data/outside/x.jpg".
    private fun isInsideFolder(targetFolder: String, file: File): Boolean {
        val basePath = File(targetFolder, "").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    fun getTemporaryLinkAsync(path: String): Task<GetTemporaryLinkResult> {
        return Tasks.call(mExecutor, { ->
            ClientHolder.client.files().getTemporaryLink(path)
        })
    }

    // Fetches the 1024x768 JPEG thumbnail of the Dropbox path in cloudFile.thumbnailsLink, not the
    // stored file's bytes, and writes it to targetFolder/cloudFile.name. On success, the local
    // path and cloudFile go to onDownloadFileCompleted.
    fun downloadFile(targetFolder : String, cloudFile : CloudFile, downloadListener: DownloadFileListener) {
        Tasks.call(mExecutor, {
            var ret : String ?= null
            try {

                var uri = Uri.Builder().scheme(SCHEME).authority(HOST).path(cloudFile.thumbnailsLink).build()
                var file: File = File(targetFolder, cloudFile.name)
                // This IOException is not caught below, so it fails the task and reaches the
                // failure listener with code 503.
                if (!isInsideFolder(targetFolder, file)) {
                    throw IOException("Invalid file name: " + cloudFile.name)
                }

                var fileMetadata = ClientHolder.client.files()
                        .getThumbnailBuilder(uri.path)
                        .withFormat(ThumbnailFormat.JPEG)
                        .withSize(ThumbnailSize.W1024H768)
                        .start()
                // The true flag makes IOUtils.copy close the thumbnail stream, and use closes the
                // file.
                FileOutputStream(file).use { IOUtils.copy(fileMetadata.getInputStream(), it, true) }
                ret = file.path
            } catch (e: NetworkIOException) {
                e.printStackTrace()
                downloadListener.onDownloadFileError(503, "Service unavailable")
            } catch (e: ThumbnailErrorException) {
                e.printStackTrace()
                downloadListener.onDownloadFileError(503, e.message!!)
            }
            ret
        }).addOnCompleteListener {
            // A failed task is reported by the failure listener below
            val result = if (it.isSuccessful) it.result else null
            if (result != null) {
                downloadListener.onDownloadFileCompleted(result, cloudFile)
            }
        }.addOnFailureListener {
            downloadListener.onDownloadFileError(503, it.message!!)
        }
    }
}
