/*
 * Stores a PhotoItemScan as JSON in the XP-subject EXIF tag of its own image file and reads it
 * back, so the photo database can be rebuilt from the image files alone. setPhotoItemScan rewrites
 * the EXIF losslessly into a temporary file in the same folder, deletes the original and renames
 * the temporary file over it. doWork, run by WorkManager, decodes the embedded item of every
 * matching file in the FastFoto folder and inserts it through the Room DAO. It then sets the
 * preference flag keyed by NAME.
 */
package com.epson.fastfoto.base.data.local

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.toJson
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.TiffImageMetadata
import org.apache.commons.imaging.formats.tiff.constants.MicrosoftTagConstants.EXIF_TAG_XPSUBJECT
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet

class RestorePhotoDataWorker(
    ctx: Context,
    params: WorkerParameters
) : Worker(ctx, params) {

    companion object {
        const val NAME: String = "RestorePhotoDataWorker"

        /**
         * Returns true only when the final rename succeeds; it returns false when the file has no
         * EXIF block or when any step throws.
         */
        fun setPhotoItemScan(photoItemScan: PhotoItemScan): Boolean {
            try {
                val photoFile = File(photoItemScan.uri)
                var exif: TiffImageMetadata? = null
                // JPEG keeps its EXIF in a nested TIFF structure, while a TIFF file's metadata is
                // that structure itself; any other format throws and ends in the catch.
                when (val meta = Imaging.getMetadata(photoFile)) {
                    null -> {}
                    is JpegImageMetadata -> exif = meta.exif
                    is TiffImageMetadata -> exif = meta
                    else -> throw Throwable("Cannot get exif info")
                }
                if (exif == null) {
                    return false
                }

                // Starting from the existing output set keeps every other tag, and removing the
                // subject field before adding it prevents a second copy of that tag.
                val outputSet: TiffOutputSet = exif.outputSet ?: TiffOutputSet()
                val exifDirectory = outputSet.getOrCreateRootDirectory()
                exifDirectory.removeField(EXIF_TAG_XPSUBJECT)

                val imgJson = photoItemScan.toJson()
                exifDirectory.add(EXIF_TAG_XPSUBJECT, imgJson)

                // write the updated image to a temp file, then replace the original with it
                val tempFile = File(photoFile.parent, "Temp_" + System.currentTimeMillis())
                // use closes the stream even if the rewrite throws, so the temporary file is fully
                // written before the delete and rename run.
                val bos = BufferedOutputStream(FileOutputStream(tempFile))
                bos.use { bos1 ->
                    ExifRewriter().updateExifMetadataLossless(photoFile, bos1, outputSet)
                }
                photoFile.delete()
                return tempFile.renameTo(photoFile)
            } catch (t: Throwable) {
                // any failure is reported as false
            }
            return false
        }

        /**
         * Inverse of setPhotoItemScan: it parses the JSON in the subject tag with the
         * application's Gson instance and returns null when the file has no metadata or reading
         * fails.
         */
        fun getPhotoItemScanFromFile(photoFile: File): PhotoItemScan? {
            try {
                var exif: TiffImageMetadata? = null
                when (val meta = Imaging.getMetadata(photoFile)) {
                    null -> {}
                    is JpegImageMetadata -> exif = meta.exif
                    is TiffImageMetadata -> exif = meta
                    else -> throw Throwable("Cannot get exif info")
                }

                if (exif != null) {
                    val json = exif.getFieldValue(EXIF_TAG_XPSUBJECT)
                    return FastFotoApplication.self().gson.fromJson(
                        json,
                        PhotoItemScan::class.java
                    )
                }
            } catch (t: Throwable) {
                // unreadable metadata yields no item
            }
            return null
        }
    }

    override fun doWork(): Result {
        return try {
            //restore photo data
            File(FileUtils.getFolderFastFoto()).listFiles()?.filter {
                // Only regular files whose names begin with FastFoto are read; if the folder
                // cannot be listed, nothing is restored but the flag is still set.
                it.isFile && it.name.startsWith("FastFoto")
            }?.forEach { file ->
                runCatching {
                    val item = getPhotoItemScanFromFile(file)
                    item?.apply {
                        RoomDB.getInstance().photoImageDao().insertPhotoImage(this)
                    }
                }
            }

            // marks the restore as done in the stored restore flag
            SharePrefsUtils.mSharedPreferences.edit().putBoolean(NAME, true).apply()

            Result.success()
        } catch (t: Throwable) {
            // Only errors outside the per-file guard, such as the preferences write, end in
            // failure.
            Result.failure()
        }
    }

}
