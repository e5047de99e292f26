/*
 * Runs Google Drive list, download, create and upload requests on one background thread and
 * reports the results through listener callbacks. Each public method submits its work with
 * Tasks.call to a single-thread executor, so requests run one at a time in the order they are
 * submitted; the Task's complete and failure listeners then turn the outcome into listener calls.
 * The listing code builds a Drive query string, asks only for the fields in fieldSelect, and
 * copies each returned Drive file into a CloudFile, marking folders by the Drive folder MIME type.
 * The private helpers report IOExceptions to the listener themselves and rethrow them, so their
 * wrappers skip IOException in the failure handlers to avoid a second report. queryFilesLazy
 * instead hands its Task back to the caller.
 */
package gdk.gst.cloudconnect.google.googledrive

import android.util.Log
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.CommonUtils
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.UploadListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLException

/**
 * mDriveService is a var, so the client can be swapped; requests read it when they run on the
 * executor, not when they are submitted.
 */
class GoogleDriveServiceHelper(var mDriveService: Drive) {

    /**
     * One thread means at most one Drive request is in flight, and later calls wait behind earlier
     * ones.
     */
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Partial-response mask for list calls: only these file fields come back, so any other field
     * on the returned Drive files stays null.
     */
    private val fieldSelect =
        "files(id, name,size,createdTime,modifiedTime,starred,mimeType,thumbnailLink)"
    companion object {
        private const val TAG = "GoogleDriveClient"
    }

    /**
     * The worker yields the saved path, or null when the target escapes the save folder or an
     * IOException occurs; null is reported as 503.
     */
    fun downloadFile(
        fileSaveLocation: String,
        cloudFile: CloudFile,
        downloadFileListener: DownloadFileListener
    ) {
        Tasks.call(mExecutor, Callable<String?> {
            // Local target file inside the save location, named after the Drive file.
            val file = File(fileSaveLocation, cloudFile.name)
            try {
                // Canonical forms resolve ".." and symlinks. Example: with save location /data/d
                // and the name "../x", the target becomes /data/x; its ancestors /data and / never
                // equal /data/d, so nothing is written and 503 is reported.
                val baseDir = File(fileSaveLocation, ".").canonicalFile
                if (!isInsideFolder(baseDir, file.canonicalFile)) {
                    return@Callable null
                }
                // The stream is opened before the request and closed by use even when the download
                // throws.
                FileOutputStream(file).use { fos ->
                mDriveService.files().get(
                    cloudFile.id
                )
                    .executeMediaAndDownloadTo(fos)
                }
            } catch (e: IOException) {
                // IOExceptions become null so they reach the listener as 503 through the complete
                // listener rather than the failure listener.
                return@Callable null
            }
            file.path
        }).addOnCompleteListener {
            // Failed Tasks are left to addOnFailureListener, so each outcome is reported once.
            if (!it.isSuccessful) return@addOnCompleteListener
            if (it.result != null) {
                downloadFileListener.onDownloadFileCompleted(it.result!!, cloudFile)
            } else {
                downloadFileListener.onDownloadFileError(503, "Service unavailable")
            }
        }.addOnFailureListener {
            // Reached only by exceptions the worker did not catch, such as runtime errors; they
            // are reported with code -1.
            downloadFileListener.onDownloadFileError(-1, it.message.toString())
        }
    }


    /**
     * Walks up the ancestors of target and compares each with baseDir using File equality, which
     * compares paths, so both must already be canonical. A target equal to baseDir returns false
     * because only its parents are checked. Example: base /a/b and target /a/b/c/f visit /a/b/c
     * and then /a/b, and return true.
     */
    private fun isInsideFolder(baseDir: File, target: File): Boolean {
        var parent = target.parentFile
        while (parent != null) {
            if (parent == baseDir) {
                return true
            }
            parent = parent.parentFile
        }
        return false
    }

    /**
     * Lists the children of the Drive root; the success callback always receives an empty string
     * as its second argument.
     */
    fun queryFiles(mimeType: String, listener: FolderStructureListener?) {
        Tasks.call(mExecutor, Callable<ArrayList<CloudFile>> {
            queryFilesInternal(mimeType, listener)
        }).addOnCompleteListener {
            if (listener != null && it.isSuccessful) {
                try {
                    listener.onLoadFolderStructureSuccess(it.result!!, "")
                } catch (e: GoogleJsonResponseException) {
                    listener.onLoadFolderStructureFailed(-1, e.message!!)
                }
            }
        }.addOnFailureListener {
            // IOExceptions were already reported by queryFilesInternal before being rethrown.
            if (listener != null && it !is IOException) {
                listener.onLoadFolderStructureFailed(-1, it.message.toString())
            }
        }
    }

    /**
     * A null folderId lists the Drive root.
     */
    fun queryFilesByFolderId(
        folderId: String?,
        mimeType: String,
        listener: FolderStructureListener?
    ) {
        Tasks.call(mExecutor, Callable<ArrayList<CloudFile>>{
            queryFilesByFolderIdInternal(folderId, mimeType, listener)
        }).addOnCompleteListener {
            if (listener != null && it.isSuccessful) {
                listener.onLoadFolderStructureSuccess(it.result!!, "")
            }
        }.addOnFailureListener {
            if (listener != null && it !is IOException) {
                listener.onLoadFolderStructureFailed(-1, it.message.toString())
            }
        }
    }

    /**
     * Creates a Drive entry with metadata only and no content, for example a folder when mimeType
     * is the folder type.
     */
    fun createFile(
        fileName: String,
        folderId: String?,
        mimeType: String,
        uploadListener: UploadListener
    ) {
        Tasks.call(mExecutor, Callable<CloudFile>{
            createFileInternal(fileName, folderId, mimeType, uploadListener)
        }).addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            // A response without an id is reported as 503. IOExceptions are already reported
            // inside createFileInternal.
            if (it.result?.id == null) {
                uploadListener.onUploadFailed(503, "Service unavailable")
            } else {
                uploadListener.onUploadedSuccess(it.result!!)
            }
        }.addOnFailureListener {
            if (it !is IOException) uploadListener.onUploadFailed(-1, it.message.toString())
        }
    }

    /**
     * Fetches one page of root children; pageSize and pageToken go straight into the request, and
     * any exception fails the returned Task instead of calling a listener.
     */
    fun queryFilesLazy(pageSize:Int, pageToken:String, mimeType: String): Task<List<CloudFile>> {

        // "all/" is matched exactly here. Otherwise the value is put into the query: "image/"
        // gives "'root' in parents and (mimeType contains 'image/' or mimeType contains
        // 'application/vnd.google-apps.folder')", so folders are always included.
        val qq = if (mimeType == "all/") {
            "'root' in parents"
        } else {
            "'root' in parents and (mimeType contains '$mimeType' or mimeType contains 'application/vnd.google-apps.folder')"
        }

        return Tasks.call(mExecutor, Callable<List<CloudFile>>{

            val cloudFiles: ArrayList<CloudFile> = ArrayList()

            val result =
                mDriveService.files().list()
                    .setQ(qq)
                    .setFields(fieldSelect)
                    .setPageSize(pageSize)
                    .setPageToken(pageToken)
                    .setSpaces("drive")
                    .execute()

            for (i in 0 until result.files.size) {
                val cloudFile = CloudFile()
                cloudFile.id = result.files[i].id
                cloudFile.name = result.files[i].name

                // Optional fields are copied only when present, so absent ones keep the CloudFile
                // defaults.
                if (result.files[i].getSize() != null) {
                    cloudFile.size = result.files[i].getSize()
                }

                if (result.files[i].thumbnailLink != null) {
                    cloudFile.thumbnailsLink = result.files[i].thumbnailLink
                }

                if (result.files[i].modifiedTime != null) {
                    // modifiedTime keeps the raw Drive string, while createdTime is reformatted
                    // from the millisecond UTC pattern to slash-separated year/month/day.
                    cloudFile.modifiedTime = result.files[i].modifiedTime.toString()
                }

                if (result.files[i].createdTime != null) {
                    cloudFile.createdTime = CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd", result.files[i].createdTime.toString())
                }

                if (result.files[i].mimeType != null) {
                    cloudFile.mimeType = result.files[i].mimeType
                    // Folders are recognized only by this exact MIME type.
                    if (cloudFile.mimeType == "application/vnd.google-apps.folder") {
                        cloudFile.isDirectory = true
                    }
                }
                cloudFiles.add(cloudFile)
            }

            return@Callable cloudFiles
        })

    }

    /**
     * Unlike queryFilesLazy, this never puts mimeType into the query: any value other than "all/"
     * filters on image/jpeg plus folders.
     */
    private fun queryFilesInternal(mimeType: String, listener: FolderStructureListener?): ArrayList<CloudFile> {

        var qq = ""
        if (mimeType == "all/") {
            qq = "'root' in parents"
        } else {
            qq = "'root' in parents and (mimeType contains 'image/jpeg' or mimeType contains 'application/vnd.google-apps.folder')"
        }

        val cloudFiles: ArrayList<CloudFile> = ArrayList()

        try {

            val result =
                mDriveService.files().list()
                    .setQ(qq)
                    .setFields(fieldSelect)
                    .setSpaces("drive")
                    .execute()

            for (i in 0 until result.files.size) {
                val cloudFile = CloudFile()
                cloudFile.id = result.files[i].id
                cloudFile.name = result.files[i].name

                if (result.files[i].getSize() != null) {
                    cloudFile.size = result.files[i].getSize()
                }

                if (result.files[i].thumbnailLink != null) {
                    cloudFile.thumbnailsLink = result.files[i].thumbnailLink
                }

                if (result.files[i].modifiedTime != null) {
                    cloudFile.modifiedTime = result.files[i].modifiedTime.toString()
                }

                if (result.files[i].createdTime != null) {
                    cloudFile.createdTime = CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd", result.files[i].createdTime.toString())
                }

                if (result.files[i].mimeType != null) {
                    cloudFile.mimeType = result.files[i].mimeType
                    if (cloudFile.mimeType == "application/vnd.google-apps.folder") {
                        cloudFile.isDirectory = true
                    }
                }

               // A client-side filter keeps folders and files whose names contain ".jpeg" or
               // ".jpg" in any case, even in "all/" mode. It tests containment, not the suffix, so
               // "a.jpg.txt" is kept.
               if (cloudFile.isDirectory) {
                    cloudFiles.add(cloudFile)
               } else if (cloudFile.name!!.contains(".jpeg", true) || cloudFile.name!!.contains(".jpg", true)){
                    cloudFiles.add(cloudFile)
               }
            }

        } catch (e: UserRecoverableAuthIOException) {
            e.printStackTrace()
            if (listener != null) {
                listener.onLoadFolderStructureFailed(401401, "403 FORBIDDEN")
            }
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            if (listener != null) {
                listener.onLoadFolderStructureFailed(503, "Service unavailable")
            }
            throw e
        }

        return cloudFiles
    }

    /**
     * The query lists the children of folderId, or of "root" when folderId is null, and the same
     * jpeg/folder name filter is applied to the results.
     */
    private fun queryFilesByFolderIdInternal(
        folderId: String?,
        mimeType: String,
        listener: FolderStructureListener?
    ): ArrayList<CloudFile> {

        val cloudFiles: ArrayList<CloudFile> = ArrayList()
        val parentId = folderId ?: "root"

        var qq = ""

        // Here "all/" only has to appear somewhere in mimeType, whereas the other query builders
        // compare for equality.
        if (mimeType.contains("all/")) {
            qq = "'$parentId' in parents"
        } else {
            qq = "'$parentId' in parents and (mimeType contains '$mimeType' or mimeType contains 'application/vnd.google-apps.folder')"
        }

        try {

            val contact = mDriveService.files().list()
                .setQ(qq)
                .setFields(fieldSelect)
                .setSpaces("drive")
                .execute()

            for (i in 0 until contact.files.size) {
                val cloudFile  = CloudFile()
                cloudFile.id = contact.files[i].id
                cloudFile.name = contact.files[i].name

                if (contact.files[i].getSize() != null) {
                    cloudFile.size = contact.files[i].getSize()
                }

                if (contact.files[i].thumbnailLink != null) {
                    cloudFile.thumbnailsLink = contact.files[i].thumbnailLink
                }

                if (contact.files[i].modifiedTime != null) {
                    cloudFile.modifiedTime = contact.files[i].modifiedTime.toString()
                }

                if (contact.files[i].createdTime != null) {
                    cloudFile.createdTime = CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd", contact.files[i].createdTime.toString())
                }

                if (contact.files[i].mimeType != null) {
                    cloudFile.mimeType = contact.files[i].mimeType
                    if (cloudFile.mimeType == "application/vnd.google-apps.folder") {
                        cloudFile.isDirectory = true
                    }
                }

                Log.d(TAG, contact.files[i].toString())

                // The name filter runs after the MIME query, so a query for "video/" still returns
                // only folders and jpeg-named files.
                if (cloudFile.isDirectory) {
                    cloudFiles.add(cloudFile)
                } else if (cloudFile.name!!.contains(".jpeg", true) || cloudFile.name!!.contains(
                        ".jpg",
                        true
                    )
                ) {
                    cloudFiles.add(cloudFile)
                }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(TAG, e.message.toString())
            if (listener != null) {
                listener.onLoadFolderStructureFailed(503, "Service unavailable")
            }
            throw e
        } catch (e: IOException) {
            if (listener != null) {
                listener.onLoadFolderStructureFailed(503, "Service unavailable")
            }
            throw e
        }
        return cloudFiles
    }

    private fun createFileInternal(fileName: String, folderId: String?, mimeType: String, uploadListener: UploadListener
    ): CloudFile {

        val cloudFile = CloudFile()

        try {
            // With no folderId the new entry goes into the Drive root.
            val parents =  if (folderId == null) {
                Collections.singletonList("root")
            } else {
                Collections.singletonList(folderId)
            }

            val googleDriveFileMetaDataFiles: com.google.api.services.drive.model.File =
                com.google.api.services.drive.model.File().setParents(parents).setMimeType(mimeType)
                    .setName(fileName)

            // The elvis throw turns a null response into an IOException, which the catch below
            // reports as 503.
            val file: com.google.api.services.drive.model.File? =
                mDriveService.files().create(googleDriveFileMetaDataFiles).execute()
                    ?: throw IOException("Null result when requesting file creation.")

            // isDirectory comes from the requested mimeType, not from the response.
            cloudFile.isDirectory = mimeType == "application/vnd.google-apps.folder"
            cloudFile.id = file?.id
            cloudFile.name = file?.name
            // The creation date comes from the device clock at the moment the response arrives,
            // not from Drive.
            cloudFile.createdTime = CommonUtils.formatDateFromMilis(System.currentTimeMillis(), "yyyy/MM/dd")
            // size is set only when the create response includes it.
            file?.size?.let { cloudFile.size = it.toLong() }

        } catch (e: IOException) {
            uploadListener.onUploadFailed(503, "Service unavailable")
            throw e
        }

        return cloudFile
    }

    /**
     * Uploads the content of localFile under its own name; nothing here catches exceptions, so any
     * failure reaches the failure listener with its message.
     */
    fun uploadFile(
        localFile: File,
        mimeType: String,
        folderId: String?,
        uploadListener: UploadListener
    ) {

        Tasks.call(mExecutor, Callable<CloudFile?> {
            val cloudFile  = CloudFile()
            val root = if (folderId == null) {
                Collections.singletonList("root")
            } else {
                Collections.singletonList(folderId)
            }

            val googleDriveFileMetaDataFiles: com.google.api.services.drive.model.File =
                com.google.api.services.drive.model.File().setParents(root).setMimeType(mimeType)
                    .setName(localFile.name)

            val content = FileContent(mimeType, localFile)

            val googleFile: com.google.api.services.drive.model.File? =
                mDriveService.files().create(googleDriveFileMetaDataFiles, content).execute()

            // Only id and name are copied into the returned CloudFile.
            cloudFile.id = googleFile!!.id
            cloudFile.name = googleFile.name
            cloudFile
        }).addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            // Exceptions of these types raised while delivering the result are reported as upload
            // failures with code -1 and an empty message.
            try {
                uploadListener.onUploadedSuccess(it.result!!)
            } catch (e: RuntimeExecutionException) {
                uploadListener.onUploadFailed(-1, "")
            } catch (e: SSLException) {
                uploadListener.onUploadFailed(-1, "")
            } catch (e: SocketTimeoutException) {
                uploadListener.onUploadFailed(-1, "")
            }
        }.addOnFailureListener {
            uploadListener.onUploadFailed(-1, it.message!!)
        }
    }
}
