/*
 * Handles the app's files: it reads and writes a text description in image EXIF metadata, finds
 * and creates storage folders, resolves content and document URIs to file paths, copies and
 * serializes files, and launches share intents. Each public folder getter builds its path from the
 * app's external files dir and creates the folder when it is missing, so callers such as
 * deleteFileInFolderFastFoto and initVideoFile can call them freely. The description is written to
 * two EXIF fields, and getImageDescriptionsTag reads the first with the second as fallback. The
 * share helpers turn paths into FileProvider URIs under one authority and build chooser or
 * targeted intents from them. No mutable state is kept between calls.
 */
package com.epson.fastfoto.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.FileProvider

import com.epson.documentscan.dataaccess.SavedFilesManager
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.google.api.client.util.IOUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.min

import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.TiffImageMetadata
import org.apache.commons.imaging.formats.tiff.constants.MicrosoftTagConstants
import org.apache.commons.imaging.formats.tiff.write.TiffOutputDirectory
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet

object FileUtils {
    /**
     * Name of the subfolder that getPathPhotoSavedInDevice creates under the app's external files
     * dir.
     */
    private const val folderInDevice = "MyPhoto"

    /**
     * Writes the text twice: into the user comment through ExifInterface when AppConstants.fromN()
     * holds, then into the XP comment field through commons-imaging. Returns true only when the
     * rewritten file replaces the original. Null metadata, an unsupported format or any thrown
     * error gives false.
     */
    fun setImageDescriptionsTag(imagePath: String, descriptionsTag: String): Boolean {
        try {
            if (AppConstants.fromN()) {
                // saveAttributes rewrites the file in place, so the commons-imaging read below
                // sees the updated file.
                val exifInterface = ExifInterface(imagePath)
                exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, descriptionsTag)
                exifInterface.saveAttributes()
            }

            val imgFile = File(imagePath)
            val imageMetadata = Imaging.getMetadata(imgFile)

            // A JPEG carries its TIFF-style EXIF block inside, while TIFF metadata is used as is.
            // Any other format throws, and the outer catch turns that into false.
            val tiffMetadata = imageMetadata?.run {
                when (this) {
                    is JpegImageMetadata -> this.exif
                    is TiffImageMetadata -> this
                    else -> throw Throwable("Cannot get exif info")
                }
            }

            if (tiffMetadata != null) {
                // The ?: starts an empty output set when the metadata yields none.
                val outputSet = tiffMetadata.outputSet ?: TiffOutputSet()

                val directory: TiffOutputDirectory = outputSet.orCreateRootDirectory
                // Removing the field first leaves the directory with exactly one XP comment field,
                // holding the new value.
                directory.removeField(MicrosoftTagConstants.EXIF_TAG_XPCOMMENT)
                directory.add(MicrosoftTagConstants.EXIF_TAG_XPCOMMENT, descriptionsTag)

                // The lossless rewriter reads imgFile while it writes, so the output goes to a
                // separate temp file. The millisecond stamp keeps its name apart from earlier
                // temps. Putting it in the same folder lets renameTo move it without changing
                // storage.
                val outputFile = File(imgFile.parent, "Temp_${System.currentTimeMillis()}")
                outputFile.outputStream().buffered().use { bufferedOutputStream ->
                    ExifRewriter().updateExifMetadataLossless(
                        imgFile,
                        bufferedOutputStream,
                        outputSet
                    )
                }
                // renameTo may refuse to overwrite an existing file. When it does, the original is
                // deleted and the rename is tried again.
                return outputFile.renameTo(imgFile) ||
                    (imgFile.delete() && outputFile.renameTo(imgFile))
            }
            return false
        } catch (e: Throwable) {
            Logger.e("Error set image desc tags: ${e.message}")
            return false
        }
    }

    /**
     * Keeps every underscore-separated part of the file name except the last, then appends the id
     * and ".jpg". For example, "dir/A_B_C.jpg" with id "7" gives "A_B_7.jpg". A name without "_"
     * gives just "7.jpg".
     */
    fun buildFileNameImageWithID(originalUri: String, id: String): String {
        val listFileName = getFileNameFromURI(originalUri).split("_")
        return listFileName.foldIndexed(StringBuilder(""), { index, accumulator, element ->
            if (index < listFileName.lastIndex) accumulator.append(element + "_")
            return@foldIndexed accumulator
        }).append("$id.jpg").toString()
    }

    /**
     * Reads from the same two places setImageDescriptionsTag writes, user comment first. A failure
     * reading the user comment is swallowed on its own, so the XP comment is still tried. No
     * exception leaves this method.
     */
    fun getImageDescriptionsTag(imagePath: String): String {
        return try {
            var tag = ""
            if (AppConstants.fromN()) {
                try {
                    val exifInterface = ExifInterface(imagePath)
                    exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT)?.let { tag = it }
                } catch (e: Throwable) {
                }
            }
            // The XP comment is the fallback when the user comment is missing or empty. Any
            // failure, or no XP comment (the library gives null), gives "".
            if (tag.isEmpty()) {
                val imgFile = File(imagePath)
                val imageMetadata = Imaging.getMetadata(imgFile)

                val tiffMetadata = imageMetadata?.run {
                    when (this) {
                        is JpegImageMetadata -> this.exif
                        is TiffImageMetadata -> this
                        else -> throw Throwable("Cannot get exif info")
                    }
                }

                if (tiffMetadata != null) {
                    tag =
                        tiffMetadata.getFieldValue(MicrosoftTagConstants.EXIF_TAG_XPCOMMENT) ?: ""
                }
            }
            tag
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Reads the whole asset with one read into a buffer sized by available(), then decodes it as
     * UTF-8. An IOException from open or read reaches the caller.
     */
    @Throws(IOException::class)
    fun loadJSONFromAsset(context: Context, jsonFileName: String): String {
        val inputStream = context.assets.open(jsonFileName)
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charset.forName("UTF-8"))
    }

    /**
     * Asks the media scanner to scan a fixed DCIM subfolder under external storage so that other
     * apps can see new photos. No MIME types and no completion callback are passed.
     */
    fun triggerNewPhotosToOthersApp(context: Context) {
        MediaScannerConnection.scanFile(
            context, arrayOf("${Environment.getExternalStorageDirectory()}/DCIM/Epson FastFoto"),
            null, null
        )
    }

    /**
     * Builds the path <cache folder>/<folder>/CroppedIncludeText. mkdir creates only the last
     * level, so the <folder> directory must already exist for this one to be made. The path is
     * returned even when creation fails.
     */
    fun getFolderCropImageStory(folder: String): String =
        "${getFolderFastFotoCache()}${File.separator}$folder${File.separator}CroppedIncludeText".apply {
            val f = File(this)
            if (!f.exists()) {
                f.mkdir()
            }
        }

    /**
     * Uses the same pattern for a Temp folder directly under the cache folder, whose parent
     * getFolderFastFotoCache has just created.
     */
    fun getFolderTempImageStory(): String = "${getFolderFastFotoCache()}${File.separator}Temp".apply {
        val f = File(this)
        if (!f.exists()) {
            f.mkdir()
        }
    }

    /**
     * Property forms of getFolderTempImageStory() and getFolderFastFotoCache() for Kotlin callers;
     * each read gives the same path (and creates the folder) as the function.
     */
    val folderTempImageStory: String
        @JvmName("folderTempImageStory") get() = getFolderTempImageStory()

    val folderFastFotoCache: String
        @JvmName("folderFastFotoCache") get() = getFolderFastFotoCache()

    /**
     * Hàm có tác dụng lưu object vào file
     * lưu ý object phải extends Serializable
     */
    @Throws(IOException::class)
    fun saveFileDefault(context: Context, fileName: String, objectSave: Any): String {
        // Returns a status string instead of throwing on write errors. NotSerializableException is
        // an IOException, so a non-serializable object gives the failure text. The file goes to
        // the app-private files dir, where readFileDefault looks for it.
        var msg = "Save Success"
        var outputStream: ObjectOutputStream? = null
        try {
            outputStream = ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))
            outputStream.writeObject(objectSave)
        } catch (e: IOException) {
            msg = "Need to Serializable, save failed!"
        } finally {
            // close can still throw an IOException, which the @Throws declares.
            outputStream?.close()
        }
        return msg
    }


    /**
     * Checks the app cache dir for a file named after the last path segment of musicPath. For
     * example, "a/b/song.mp3" checks <cacheDir>/song.mp3.
     */
    fun isExistsFile(musicPath:String):Boolean{
        return File(FastFotoApplication.INSTANCE.cacheDir.absolutePath + "/" + getFileNameFromURI(musicPath)).exists()

    }

    /**
     * Hàm để đọc file đã được serializable
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readFileDefault(context: Context, fileName: String): Any? {
        var inputStream: ObjectInputStream? = null
        var result: Any? = null
        try {
            inputStream = ObjectInputStream(FileInputStream(File(context.filesDir, fileName)))
            // Only IOException is caught, so ClassNotFoundException from readObject reaches the
            // caller.
            result = inputStream.readObject()
        } catch (e: IOException) {
            // An unreadable file gives null
        } finally {
            inputStream?.close()
        }
        return result
    }

    fun readableFileSize(size: Long): String {
        // Zero and negative sizes return early, since log10 is undefined there.
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the base-1024 exponent. For 1536, log10(1536)/log10(1024) ≈ 1.06
        // truncates to 1, and 1536/1024 = 1.5 formats as "1.5 KB". For 500, the exponent is 0,
        // giving "500 B".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return "${DecimalFormat("#,##0.#").format(
            size / Math.pow(
                1024.0,
                digitGroups.toDouble()
            )
        )} ${units[digitGroups]}"
    }

    fun saveSharedPreferences(
        context: Context,
        nameSharedPreferences: String,
        key: String,
        value: Boolean
    ) {
        // apply() writes asynchronously. readSharedPreferences with the same file name and key
        // reads the value back.
        val sharedPref = context.getSharedPreferences(nameSharedPreferences, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    fun getPathPhotoSavedInDevice(): String {
        // getExternalFilesDir(null)!! throws when the platform returns no external files dir.
        // mkdir then creates only the final MyPhoto level.
        val dir =
            FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.absolutePath + File.separator + folderInDevice
        val folderSave = File(dir)
        if (!folderSave.exists()) {
            folderSave.mkdir()
        }
        return dir
    }

    fun deleteFileInFolderFastFoto(path: String) {
        // Both folder getters run during the check and create their folders if missing. Any error
        // is swallowed and the delete result is ignored, so callers get no sign of failure.
        try {
            val fileCache = File(path)
            // Deletes only files whose parent is exactly the photo folder (where scans are saved)
            // or the cache folder (where edits are saved), so paths anywhere else are left
            // untouched.
            if (fileCache.exists() && (fileCache.parent == FileUtils.getFolderFastFotoCache() || fileCache.parent == getFolderFastFoto())) {
                fileCache.delete()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Hàm để lấy folder lưu hình FastFoto
     * return Path to storage
     */
    fun getFolderFastFoto(): String {
        // getFolderFastFotoCache makes the same isInstalledApplication() check, so when it is true
        // both methods return the same path.
        val path = if (SavedFilesManager.isInstalledApplication()) {
            getFolderRoot() + "/Epson FastFoto"
        } else getFolderRoot() + "/DCIM/Epson FastFoto"

        val folder = File(path)
        // mkdir creates only the last level, so the parent (DCIM in the second case) must already
        // exist. The path is returned either way.
        if (!folder.exists()) {
            folder.mkdir()
        }
        return path
    }

    /**
     * Hàm để lấy folder chứa cache
     * folder hoặc đường dẫn đến folder nằm trong SDCARD
     * return Path to storage
     */
    fun getFolderFastFotoCache(): String {
        // When isInstalledApplication() is false, the cache is the app's external files dir itself
        // rather than a subfolder.
        return (if (SavedFilesManager.isInstalledApplication()) {
            getFolderRoot() + "/Epson FastFoto"
        } else getFolderApplication()).also {
            val folder = File(it)
            if (!folder.exists()) {
                folder.mkdir()
            }
        }
    }

    private fun getFolderApplication() = FastFotoApplication.INSTANCE.getExternalFilesDir(null).toString()

    /**
     * Cuts the external files path at "/Android/data/". For example,
     * /storage/emulated/0/Android/data/pkg/files gives /storage/emulated/0. If the segment is
     * absent, indexOf returns -1 and take throws.
     */
    private fun getFolderRoot() = getFolderApplication().run {
        take(indexOf("/Android/data/"))
    }

    fun readSharedPreferences(
        context: Context,
        nameSharedPreferences: String,
        key: String
    ): Boolean {
        val sharedPref = context.getSharedPreferences(nameSharedPreferences, Context.MODE_PRIVATE)
        // A key that was never saved reads as false.
        return sharedPref.getBoolean(key, false)
    }

    /*
    * Get real path image file from uri
     */

    fun getRealPathFromURI(uri: Uri, context: Context): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Ids here take the form volume:relative/path. "primary" maps to external storage, and
            // any other volume is placed under the public Documents folder.
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                return if ("primary".equals(type, ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                        .toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // First tries DISPLAY_NAME and builds a path that assumes the file sits directly
                // in the public Downloads folder.
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(
                        uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
                    )
                    //Check if the filename in the Downloads folder is found
                    if (cursor != null && cursor.moveToFirst()) {
                        val fileName = cursor.getString(0)
                        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + "/" + fileName
                        if (!TextUtils.isEmpty(path)) {
                            return path
                        }
                    }
                } finally {
                    cursor?.close()
                }
                // Otherwise resolve the path from the document id
                val id = DocumentsContract.getDocumentId(uri)
                // Used when the query gives no row. An id starting with "raw:" carries the path
                // after the prefix, a numeric id is looked up in the downloads provider's _data
                // column, and a non-numeric id falls back to the URI path.
                if (!TextUtils.isEmpty(id)) {
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:".toRegex(), "")
                    }

                    try {
                        // java.lang.Long.valueOf throws NumberFormatException for non-numeric ids,
                        // which sends control to the catch.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(arrayOf("content://downloads/public_downloads", "content://downloads/my_downloads")[0]),
                            java.lang.Long.valueOf(id)
                        )
                        return getDataColumn(context, contentUri, null, null)
                    } catch (e: NumberFormatException) {
                        return uri.path!!.replaceFirst("^/document/raw:", "")
                            .replaceFirst("^raw:", "")
                    }

                }
            } else if (isMediaDocument(uri)) {
                // Ids take the form image:42. The prefix picks the MediaStore table, and the
                // number is matched against _id.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            }

        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {

            // Plain content URIs are queried directly for their _data column.
            return getDataColumn(context, uri, null, null)

        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            // file URIs already carry the path.
            return uri.path
        }

        // Reached for document URIs from other providers, for other schemes, and for download URIs
        // with an empty id.
        return null
    }

    /**
     * Returns the _data column of the first row, or null when the query gives no cursor or no
     * rows. The cursor is closed on every path.
     */
    private fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * These authority checks decide which branch of getRealPathFromURI handles a document URI.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * Null, empty and nonexistent paths are ignored. The delete result is not reported.
     */
    fun deleteCacheFile(path: String?) {
        if (path != null && path.isNotEmpty()) {
            val imageFile = File(path)
            if (imageFile.exists()) {
                imageFile.delete()
            }
        }
    }

    /**
     * fileName is a format pattern that receives the timestamp. For example, "VID_%s.mp4" gives
     * VID_<yyyy_MM_dd_HH_mm_ss>.mp4.
     */
    fun initVideoFile(context: Context, fileName: String): File {
        var outputDir = File(getFolderFastFoto())
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // If the folder still cannot be made, the file goes to the app cache dir. Only the File
        // object is returned; nothing is created on disk.
        if (!outputDir.exists()) {
            outputDir = context.cacheDir
        }
        return File(
            outputDir, String.format(
            fileName,
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(System.currentTimeMillis())
            )
        )
    }

    /**
     * Returns the text after the last '/', or the whole string when there is none. A trailing '/'
     * gives "".
     */
    fun getFileNameFromURI(uri: String): String {
        val listPath = uri.split("/")
        return listPath[listPath.lastIndex]
    }

    /**
     * "a/b.c.jpg" gives "b", since everything from the first dot onward is dropped.
     */
    fun getFileNameWithoutSuffix(uri: String): String {
        val listPath = uri.split("/")
        return listPath[listPath.lastIndex].split(".")[0]
    }

    /**
     * Overwrites output. Both streams are closed even if copying throws.
     */
    fun copy(input: File, output: File) {
        FileInputStream(input).use { inputStream ->
            FileOutputStream(output).use { outputStream ->
                IOUtils.copy(inputStream, outputStream)
            }
        }
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        // Reads 1024-byte chunks until read returns -1. The stream is left open for the caller to
        // close.
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Offers the images to apps whose package is listed in R.array.package_app_sharing, plus every
     * email app. The first targeted intent becomes the chooser's main intent and the rest go in
     * EXTRA_INITIAL_INTENTS, so only these apps are listed. When none qualify, a toast is shown
     * instead.
     */
    fun shareImages(context: Context, listImage: ArrayList<String>) {
        val shareIntent = Intent()
        val targetedShareIntents: MutableList<Intent> = ArrayList()
        val listUris: ArrayList<Uri> = ArrayList()
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.setType("image/*")
        for (imagePath in listImage) {
            // Each path must lie under a root that the FileProvider with this authority exposes;
            // otherwise getUriForFile throws IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(context, "com.epson.fastfoto.FileProvider", File(imagePath))
            listUris.add(fileUri)
        }
        val stringArrayAppSharing = context.getResources().getStringArray(R.array.package_app_sharing)
        // Querying with the bare multi-image send intent finds every activity that accepts it. The
        // result is used only to match against the allowed packages.
        val resInfo = context.packageManager.queryIntentActivities(shareIntent, 0)
        if (resInfo.isNotEmpty()) {
            for (info in resInfo) {
                val packageName = info.activityInfo.packageName
                if (stringArrayAppSharing.contains(packageName)) {
                    val targetedShare = Intent()
                    targetedShare.setComponent(ComponentName(packageName, info.activityInfo.name))
                    targetedShare.setAction(Intent.ACTION_SEND_MULTIPLE)
                    targetedShare.setType("image/*")
                    targetedShare.setPackage(packageName)
                    targetedShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUris)
                    targetedShareIntents.add(targetedShare)
                }
            }
        }
        targetedShareIntents.addAll(prepareShareIntentsForEmail(context, listUris))
        if (targetedShareIntents.isNotEmpty()) {
            var chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Choose app to share")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable>())
            context.startActivity(chooserIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.no_app_to_share), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Single-image form of shareImages, using ACTION_SEND with one EXTRA_STREAM URI. The email
     * intents still use the multiple-send action with a one-item list.
     */
    fun shareImage(context: Context, imagePath: String) {
        val shareIntent = Intent()
        val targetedShareIntents: MutableList<Intent> = ArrayList()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.setType("image/*")
        val uri = FileProvider.getUriForFile(context, "com.epson.fastfoto.FileProvider", File(imagePath))
        val stringArrayAppSharing = context.getResources().getStringArray(R.array.package_app_sharing)
        val resInfo = context.packageManager.queryIntentActivities(shareIntent, 0)
        if (resInfo.isNotEmpty()) {
            for (info in resInfo) {
                val packageName = info.activityInfo.packageName
                if (stringArrayAppSharing.contains(packageName)) {
                    val targetedShare = Intent()
                    targetedShare.setComponent(ComponentName(packageName, info.activityInfo.name))
                    targetedShare.setAction(Intent.ACTION_SEND)
                    targetedShare.setType("image/*")
                    targetedShare.setPackage(packageName)
                    targetedShare.putExtra(Intent.EXTRA_STREAM, uri)
                    targetedShareIntents.add(targetedShare)
                }
            }
        }
        targetedShareIntents.addAll(prepareShareIntentsForEmail(context, arrayListOf(uri)))
        if (targetedShareIntents.isNotEmpty()) {
            var chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Choose app to share")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable>())
            context.startActivity(chooserIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.no_app_to_share), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Opens a plain chooser for one file sent as video/mp4, with the app name as subject. Unlike
     * the image helpers, it does not limit the targets.
     */
    fun shareFile(context: Context, path : String) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.app_name)
        )
        share.type = "video/mp4"
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(context, "com.epson.fastfoto.FileProvider", File(path))
        )
        context.startActivity(
            Intent.createChooser(
                share,
                "Upload video via:"
            )
        )
    }

    /**
     * Compares char by char, returning the difference of the first unequal pair; if one string is
     * a prefix, the length difference. For example, "abc" vs "abd" gives 'c'-'d' = -1, and "ab" vs
     * "abc" gives 2-3 = -1.
     */
    fun stringCompare(str1: String, str2: String): Int {
        val l1 = str1.length
        val l2 = str2.length
        val lmin = min(l1, l2)
        for (i in 0 until lmin) {
            val str1Ch = str1[i]
            val str2Ch = str2[i]
            if (str1Ch != str2Ch) {
                return str1Ch - str2Ch
            }
        }
        return if (l1 != l2) {
            l1 - l2
        } else 0
    }

    /**
     * Returns year, month and day in that order. The month is zero-padded and the day is not:
     * month 3, day 7 gives "03" and "7". A ParseException leaves all three empty.
     */
    fun getYearMonthDayFromDate(inputPattern: String, date: String): Array<String> {
        val cal = Calendar.getInstance()
        var year = ""
        var month = ""
        var day = ""

        try {
            cal.time = SimpleDateFormat(inputPattern, Locale.getDefault()).parse(date)
            day = cal.get(Calendar.DAY_OF_MONTH).toString()
            month = String.format("%02d", cal.get(Calendar.MONTH) + 1)
            year = cal.get(Calendar.YEAR).toString()
        } catch (e: ParseException) {
            // The fields stay empty when the date can't be parsed
            month = ""
        }

        return arrayOf(year, month, day)
    }

    /**
     * Finds email apps by resolving a mailto send-to intent, then builds one multiple-send intent
     * per app carrying the given URIs. The explicit component and package tie each intent to the
     * activity that was found.
     */
    private fun prepareShareIntentsForEmail(context: Context, listUris: ArrayList<Uri>): ArrayList<Intent> {
        val targetedEmailShareIntents: ArrayList<Intent> = ArrayList()
        val share = Intent(Intent.ACTION_SENDTO)
        share.setData(Uri.parse("mailto: test@sample.com"))
        val resolveInfos = context.packageManager.queryIntentActivities(share, 0)
        for (resolveInfo in resolveInfos) {
            val emailShare = Intent()
            emailShare.setComponent(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
            emailShare.setAction(Intent.ACTION_SEND_MULTIPLE)
            emailShare.setType("vnd.android.cursor.dir/email")
            emailShare.setPackage(resolveInfo.activityInfo.packageName)
            emailShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUris)
            targetedEmailShareIntents.add(emailShare)
        }
        return targetedEmailShareIntents
    }

    /**
     * Takes at most 100 URIs and skips the rest. A null packageName leaves the intent
     * unrestricted, so any matching app can handle it. When no activity can, the not-found toast
     * is shown.
     */
    fun shareMultipleImage(
        context: Context,
        packageName: String?,
        list: List<String>,
        type: String
    ) {
        val listUris: ArrayList<Uri> = ArrayList()
        for (imagePath in list) {
            if (listUris.size < 100) {
                listUris.add(
                    FileProvider.getUriForFile(
                        context,
                        "com.epson.fastfoto.FileProvider",
                        File(imagePath)
                    )
                )
            }
        }


        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = type
            shareIntent.putExtra("sms_body", "")

            shareIntent.setPackage(packageName)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUris)
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            CommonUtil.showToast(
                context.applicationContext,
                context.getString(R.string.app_not_found)
            )
        }
    }

    fun shareSingle(
        context: Context,
        packageName: String,
        list: List<String>,
        type: String
    ) {
        // Shares only list[0]. An empty list throws IndexOutOfBoundsException, which the generic
        // catch shows as a toast with its message.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = type
            intent.setPackage(packageName)
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    "com.epson.fastfoto.FileProvider",
                    File(list[0])
                )
            )
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CommonUtil.showToast(
                context.applicationContext,
                context.getString(R.string.app_not_found)
            )
        } catch (e: Exception) {
            CommonUtil.showToast(context.applicationContext, e.message.toString())
        }
    }

    /**
     * Offers up to 100 files to email apps only, using the same chooser arrangement as shareImages
     * and the same no-app toast.
     */
    fun shareToEmail(
        context: Context,
        listPath: List<String>,
        intentType: String
    ) {
        val shareIntent = Intent()
        val targetedShareIntents: MutableList<Intent> = ArrayList()
        val listUris: ArrayList<Uri> = ArrayList()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.type = intentType
        for (imagePath in listPath) {
            if (listUris.size < 100) {
                listUris.add(
                    FileProvider.getUriForFile(
                        context,
                        "com.epson.fastfoto.FileProvider",
                        File(imagePath)
                    )
                )
            }
        }
        targetedShareIntents.addAll(prepareShareIntentsForEmail(context, listUris))
        if (targetedShareIntents.isNotEmpty()) {
            val chooserIntent = Intent.createChooser(
                targetedShareIntents.removeAt(0),
                "Choose app to share"
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray<Parcelable>()
            )
            context.startActivity(chooserIntent)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.no_app_to_share),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Deletes the direct children, then the directory itself. A subdirectory that still has
     * content is not deleted, and then neither is the directory. A path that is not a directory is
     * left alone.
     */
    fun cleanDirectory(directory: File) {
        if (!directory.isDirectory) {
            return
        }
        val files = directory.listFiles()
        for (file in files) {
            try {
                file.delete()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        directory.delete()
    }

    /**
     * Applies the file's EXIF rotation to source, returning a new bitmap only for 90, 180 and 270
     * degrees. ROTATE_90 on a 400x300 bitmap gives 300x400. A null path, a normal, mirrored or
     * unknown orientation, or a read error returns source unchanged.
     */
    fun rotateBitmapFromFile(path: String?, source: Bitmap): Bitmap {
        var source = source
        if (path != null) {
            try {
                val exifInterface = ExifInterface(path)
                val value = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                val matrix = Matrix()
                when (value) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    else -> return source
                }
                source = Bitmap.createBitmap(
                    source, 0, 0, source.width, source.height,
                    matrix, true
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return source
    }

    /**
     * Copies the content at inputUri into outputPath under its display name and returns a file URI
     * for the copy. Any exception, including one from an unresolvable name, becomes
     * Result.failure.
     */
    fun copyFile(inputUri: Uri, outputPath: File?): Result<Uri> {
        val context = FastFotoApplication.INSTANCE.context()
        val contentResolver: ContentResolver = context.contentResolver
        return try {
            val fileName = getFileName(inputUri)
            val outputFile = if (fileName != null) File(outputPath, fileName) else null
            // Rejects names that resolve outside outputPath, such as "../x".
            if (outputFile != null && !isInsideFolder(outputPath, outputFile)) {
                throw IOException("Invalid file name: $fileName")
            }

            contentResolver.openInputStream(inputUri).use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // A null input stream copies nothing, leaving an empty file that is still
                    // reported as a success.
                    if (inputStream != null) {
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                    outputStream.flush()
                    Result.success(Uri.fromFile(outputFile))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved first. Adding the trailing separator
     * stops /a/bc from counting as inside /a/b. A null folder means the current working directory.
     */
    private fun isInsideFolder(folder: File?, file: File): Boolean {
        val basePath = (folder ?: File("")).canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Returns the DISPLAY_NAME of the first row, or null when the query gives no cursor or no
     * rows. getColumnIndexOrThrow throws if that column is absent, and copyFile reports it as a
     * failure.
     */
    private fun getFileName(uri: Uri): String? {
        val context = FastFotoApplication.INSTANCE.context()
        val contentResolver: ContentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                it.getString(nameIndex)
            } else null
        }
    }
}
