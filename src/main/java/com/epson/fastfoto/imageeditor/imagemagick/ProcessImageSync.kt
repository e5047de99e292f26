/*
 * Holds correction options as mutable properties and passes them to EnhancementService in one
 * synchronous call, together with a source path and a destination path. It also rotates a file by
 * an angle. Set the properties before startProcessImage, because they are read only when it is
 * called.
 */
package com.epson.fastfoto.imageeditor.imagemagick

import android.content.Context
import android.util.Log

import com.epson.fastfoto.enhancementservice.EnhancementService
import com.epson.fastfoto.utils.getTAG

import java.io.File
import java.io.FileNotFoundException

/**
 * Fix warp image and enhance image quality
 */
class ProcessImageSync(val context: Context) {

    var isEnhanceImage = false
    var isRestoreColor = false
    var isRemoveRedEyes = false
    var isBackSide = false
    var isAutoRotate = false
    /**
     * Passed unchanged as the last argument of doEnhanceScanned.
     */
    var resolution = 300
    var isPanoramaImage = false
    var isReduceStreaksLine = false
    var isCurledPhoto = false

    /**
     *
     * @param scannedPath photo path source
     * @param enhancePath photo path to save result after process progress
     *
     */
    fun startProcessImage(scannedPath : String, enhancePath : String) {
        // Exceptions from the service are not caught here and reach the caller.
        EnhancementService
            .getInstance()
            .doEnhanceScanned(context,
                scannedPath,
                enhancePath,
                isBackSide,
                isAutoRotate,
                isReduceStreaksLine,
                isEnhanceImage,
                isRestoreColor,
                isRemoveRedEyes,
                isCurledPhoto,
                isPanoramaImage,
                resolution)
    }

    fun rotateImageAngle(filePath: String, angle : Int) {
        // runCatching also catches the FileNotFoundException thrown below, so a missing file or a
        // service failure is only logged and the method returns normally.
        runCatching {
            if (!File(filePath).exists()) {
                throw FileNotFoundException("File not found!")
            }
            EnhancementService.getInstance().rotateDegreesJNI(filePath,angle)
        }.onFailure {
            Log.d(this.getTAG(), "doInBackground: execute failed. Exception: ${it.message}")
        }
    }
}
