package com.epson.fastfoto.storyv2.text.addtext.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import com.epson.fastfoto.storyv2.text.addtext.ui.AlignFragment
import com.epson.fastfoto.utils.AppConstants
import com.epson.fastfoto.utils.FileUtils
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Burns the text stickers of story photos into image files.
 *
 * A photo's text ([PhotoData.getArrayTextInfo]) is positioned in the coordinates of the story view
 * (glWidth x glHeight). That view shows the photo centre-cropped to the view's aspect ratio (as
 * SimplePhotoData loads it), so each text is mapped through that crop onto the photo, drawn on a
 * copy of the photo and saved in the project's "CroppedIncludeText" cache folder
 * (FileUtils.getFolderCropImageStory). The copy's path becomes the photo's uriIncludeText, which
 * the player then shows instead of the photo. The original photo file is never changed.
 *
 * File work runs on a background thread; the callbacks run on the main thread.
 */
class ApplyTextToPhotoHelper private constructor(
    context: Context,
    photoDataList: List<PhotoData?>,
    private val storyProjectKey: String?
) {
    private val appContext: Context = context.applicationContext ?: context
    private val photoDataList: List<PhotoData?> = photoDataList
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    constructor(context: Context, photoData: PhotoData) : this(context, listOf(photoData), null)

    constructor(context: Context, photoDataList: List<PhotoData?>) : this(context, photoDataList, null)

    constructor(context: Context, storyProjectKey: String) : this(context, emptyList(), storyProjectKey)

    /**
     * Renders the text of every photo of this helper that has text (used after the story's view
     * size changed), each onto a fresh copy of its photo, and updates the photos' uriIncludeText.
     * Photos without text are left as they are. [onSuccess] runs on the main thread when all are
     * done, also when single photos failed (those keep their previous text image).
     */
    fun updatePhotoIncludeText(
        glWidth: Float,
        glHeight: Float,
        projectKey: String,
        onSuccess: () -> Unit
    ): Job = scope.launch {
        val rendered = ArrayList<Pair<PhotoData, String>>()
        for (photoData in photoDataList.toList()) {
            if (photoData == null || photoData.arrayTextInfo.isNullOrEmpty()) continue
            runCatching {
                val target = targetPathFor(photoData, projectKey)
                copySourceTo(photoData, target)
                renderTextOnFile(photoData, target, glWidth, glHeight)
                rendered.add(photoData to target)
            }.onFailure {
                Log.w(TAG, "Cannot apply text to ${photoData.uri}", it)
            }
        }
        withContext(Dispatchers.Main) {
            for ((photoData, target) in rendered) {
                photoData.uriIncludeText = target
            }
            onSuccess()
        }
    }

    /**
     * Draws the text of [photoData] onto the image file at [photoUri] (a path, "file://" allowed),
     * which the caller has just filled with a fresh copy of the photo; when the file is missing it
     * is copied from the photo first. [onResult] gets the path of the rendered file, or the error.
     */
    fun updatePhotoIncludeTextSingleAsync(
        photoData: PhotoData,
        photoUri: String,
        glWidth: Float,
        glHeight: Float,
        projectKey: String,
        onResult: ((Result<String>) -> Unit)? = null
    ): Job = scope.launch {
        val result = runCatching {
            val target = if (photoUri.isNotEmpty()) stripFileScheme(photoUri)
            else targetPathFor(photoData, projectKey)
            if (photoUri.isEmpty() || !File(target).exists()) {
                copySourceTo(photoData, target)
            }
            renderTextOnFile(photoData, target, glWidth, glHeight)
            target
        }
        result.exceptionOrNull()?.let { Log.w(TAG, "Cannot apply text to ${photoData.uri}", it) }
        withContext(Dispatchers.Main) {
            onResult?.invoke(result)
        }
    }

    /**
     * Deletes the text images of a story (its "CroppedIncludeText" folder) and clears
     * uriIncludeText of this helper's photos that pointed into it.
     */
    fun deletePhotoIncludeText(projectKey: String) {
        if (projectKey.isBlank()) return
        val folder = File(cropFolderPath(projectKey))
        if (folder.exists()) {
            folder.deleteRecursively()
        }
        val folderPath = folder.absolutePath + File.separator
        for (photoData in photoDataList) {
            val uriIncludeText = photoData?.uriIncludeText ?: continue
            if (uriIncludeText.isNotEmpty() && stripFileScheme(uriIncludeText).startsWith(folderPath)) {
                photoData.uriIncludeText = ""
            }
        }
    }

    /**
     * Moves the images left in the temporary story folder (FileUtils.getFolderTempImageStory) into
     * the story's "CroppedIncludeText" folder, so they are kept with the saved story, and re-points
     * the photos that used them. The temporary folder is removed afterwards when all were moved.
     */
    fun savedTempFolderToFastFoto(projectKey: String) {
        val key = projectKey.ifBlank { storyProjectKey ?: return }
        val tempFolder = File(FileUtils.getFolderTempImageStory())
        val files = tempFolder.listFiles()?.filter { it.isFile } ?: emptyList()
        var allMoved = true
        if (files.isNotEmpty()) {
            val destinationFolder = File(cropFolderPath(key)).apply { mkdirs() }
            for (file in files) {
                val destination = File(destinationFolder, file.name)
                val moved = runCatching {
                    if (!file.renameTo(destination)) {
                        file.copyTo(destination, overwrite = true)
                        file.delete()
                    }
                    true
                }.getOrElse {
                    Log.w(TAG, "Cannot move ${file.path}", it)
                    false
                }
                if (!moved) {
                    allMoved = false
                    continue
                }
                for (photoData in photoDataList) {
                    val uriIncludeText = photoData?.uriIncludeText ?: continue
                    if (uriIncludeText.isNotEmpty() && stripFileScheme(uriIncludeText) == file.absolutePath) {
                        photoData.uriIncludeText = destination.absolutePath
                    }
                }
            }
        }
        if (allMoved) tempFolder.deleteRecursively()
    }

    /**
     * Deletes a story cache folder and everything in it. [folder] is an absolute path (e.g. the
     * temporary story folder) or the name of a folder in the FastFoto cache folder (a story
     * project key). The cache folder itself is never deleted.
     */
    fun cleanTempFolder(folder: String) {
        if (folder.isBlank()) return
        val cacheRoot = File(FileUtils.getFolderFastFotoCache())
        val directory = File(folder).let { if (it.isAbsolute) it else File(cacheRoot, folder) }
        if (directory.absoluteFile == cacheRoot.absoluteFile) return
        if (directory.exists()) {
            directory.deleteRecursively()
        }
    }

    private fun cropFolderPath(projectKey: String): String =
        FileUtils.getFolderFastFotoCache() + File.separator + projectKey + File.separator + CROP_FOLDER_NAME

    /**
     * The photo's current text image, or a new file named after the photo (with a unique prefix) in the story's
     * "CroppedIncludeText" folder.
     */
    private fun targetPathFor(photoData: PhotoData, projectKey: String): String {
        val current = photoData.uriIncludeText
        if (!current.isNullOrEmpty()) {
            return stripFileScheme(current)
        }
        val key = projectKey.ifBlank { storyProjectKey ?: "" }
        return cropFolderPath(key) + File.separator + UUID.randomUUID().toString() + "_" +
                FileUtils.getFileNameFromURI(stripFileScheme(photoData.uri ?: ""))
    }

    @Throws(IOException::class)
    private fun copySourceTo(photoData: PhotoData, target: String) {
        val source = File(stripFileScheme(photoData.uri ?: throw IOException("Photo has no uri")))
        val destination = File(target)
        destination.parentFile?.mkdirs()
        if (source.absoluteFile != destination.absoluteFile) {
            source.copyTo(destination, overwrite = true)
        }
    }

    /**
     * Decodes the image at [path], draws the photo's text onto it and writes it back to [path].
     */
    @Throws(IOException::class)
    private fun renderTextOnFile(photoData: PhotoData, path: String, glWidth: Float, glHeight: Float) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IOException("Cannot decode image $path")
        }
        var sampleSize = 1
        while ((bounds.outWidth / sampleSize).toLong() * (bounds.outHeight / sampleSize) > MAX_PIXELS) {
            sampleSize *= 2
        }
        val decoded = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inMutable = true
        }) ?: throw IOException("Cannot decode image $path")

        val oriented = FileUtils.rotateBitmapFromFile(path, decoded)
        val bitmap = if (oriented.isMutable) oriented else oriented.copy(Bitmap.Config.ARGB_8888, true)
        if (oriented !== bitmap) oriented.recycle()
        if (decoded !== oriented && decoded !== bitmap) decoded.recycle()

        try {
            val canvas = Canvas(bitmap)
            val shown = shownRect(bitmap.width, bitmap.height, glWidth, glHeight)
            val viewWidth = if (glWidth > 0f && glHeight > 0f) glWidth else bitmap.width.toFloat()
            val scale = shown.width() / viewWidth
            for (textInfo in photoData.arrayTextInfo.orEmpty().toList()) {
                drawText(canvas, textInfo, shown, scale)
            }
            writeBitmap(bitmap, path)
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * The part of a width x height image that a view of glWidth x glHeight shows (centre crop to
     * the view's aspect ratio). Without a view size the whole image.
     */
    private fun shownRect(width: Int, height: Int, glWidth: Float, glHeight: Float): RectF {
        val imageRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        if (glWidth <= 0f || glHeight <= 0f) return imageRect
        val viewRatio = glWidth / glHeight
        val imageRatio = width.toFloat() / height
        return if (viewRatio >= imageRatio) {
            val shownHeight = width / viewRatio
            val top = (height - shownHeight) / 2f
            RectF(0f, top, width.toFloat(), top + shownHeight)
        } else {
            val shownWidth = height * viewRatio
            val left = (width - shownWidth) / 2f
            RectF(left, 0f, left + shownWidth, height.toFloat())
        }
    }

    /**
     * Draws one text centred on its position (TextInfo x/y, the centre of its sticker box), with
     * its size times its sticker scale, colour, font, rotation and line alignment.
     */
    private fun drawText(canvas: Canvas, textInfo: TextInfo, shown: RectF, scale: Float) {
        val text = textInfo.text
        if (text.isNullOrEmpty()) return
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textInfo.textColor
            typeface = resolveTypeface(textInfo)
            val stickerScale = if (textInfo.scale > 0f) textInfo.scale else 1f
            textSize = (textInfo.textSize * stickerScale * scale).coerceAtLeast(1f)
        }
        val centerX: Float
        val centerY: Float
        if (textInfo.x < 0f && textInfo.y < 0f) {
            centerX = shown.centerX()
            centerY = shown.centerY()
        } else {
            centerX = shown.left + textInfo.x * scale
            centerY = shown.top + textInfo.y * scale
        }

        val lines = text.split("\n")
        val metrics = paint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent + metrics.leading
        val widths = lines.map { paint.measureText(it) }
        val blockWidth = widths.maxOrNull() ?: 0f
        val blockHeight = lineHeight * lines.size
        val align = runCatching { AlignFragment.Align.valueOf(textInfo.align ?: "") }
            .getOrDefault(AlignFragment.Align.CENTER)

        canvas.save()
        canvas.rotate(textInfo.degrees, centerX, centerY)
        var baseline = centerY - blockHeight / 2f - metrics.ascent
        for ((index, line) in lines.withIndex()) {
            val x = when (align) {
                AlignFragment.Align.LEFT -> centerX - blockWidth / 2f
                AlignFragment.Align.RIGHT -> centerX + blockWidth / 2f - widths[index]
                AlignFragment.Align.CENTER -> centerX - widths[index] / 2f
            }
            canvas.drawText(line, x, baseline, paint)
            baseline += lineHeight
        }
        canvas.restore()
    }

    /**
     * The sticker's typeface, else its font asset (TextInfo.fontUri, an asset path such as the
     * ones FontFragment lists), else the default font.
     */
    private fun resolveTypeface(textInfo: TextInfo): Typeface {
        textInfo.typeFace?.let { return it }
        val fontUri = textInfo.fontUri
        if (fontUri.isNullOrEmpty() || fontUri == AppConstants.FONT_DEFAULT) return Typeface.DEFAULT
        return runCatching {
            val file = File(fontUri)
            if (file.isAbsolute && file.exists()) Typeface.createFromFile(file)
            else Typeface.createFromAsset(appContext.assets, fontUri)
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Writes through a temporary file in the same folder, so a failed write leaves the old file.
     */
    @Throws(IOException::class)
    private fun writeBitmap(bitmap: Bitmap, path: String) {
        val target = File(path)
        target.parentFile?.mkdirs()
        val format = if (target.extension.equals("png", ignoreCase = true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        val temp = File(target.parentFile, ".${target.name}.tmp")
        FileOutputStream(temp).use { out ->
            if (!bitmap.compress(format, JPEG_QUALITY, out)) {
                throw IOException("Cannot encode image $path")
            }
        }
        if (!temp.renameTo(target)) {
            temp.copyTo(target, overwrite = true)
            temp.delete()
        }
    }

    private fun stripFileScheme(uri: String): String = when {
        uri.startsWith("file://") -> uri.substring(7)
        uri.startsWith("file:/") -> uri.substring(5)
        else -> uri
    }

    companion object {
        private const val TAG = "ApplyTextToPhotoHelper"
        const val CROP_FOLDER_NAME = "CroppedIncludeText"
        private const val JPEG_QUALITY = 95

        /**
         * Images are decoded at most this large (a power-of-two subsample keeps memory bounded).
         */
        private const val MAX_PIXELS = 16_000_000L
    }
}
