package com.epson.fastfoto.imageeditor.imagemagick

import android.content.Context
import android.graphics.Rect

/**
 * Process-wide state: the correction flags and listener stay set across calls until changed.
 */
object AppInitializer {

    private const val TAG = "AppInitializer"
    private var mImageProcessListener : ProcessImageTask.ProcessImageListener? = null


    var isEnhenceImage = false
    var isRemoveRedEyes = false
    var isRestoreColor = false
    /**
     * Start processing the image with the current correction settings
     */
    fun analyzeImage(context: Context, imagePath : String?) {
         // An empty list is passed, so the task gets no eye areas.
         correctPhoto(context, imagePath, ArrayList<Rect>())
    }

    /**
     * Run the image task with the enabled corrections, if a listener is set
     *
     * @param context current context of activity
     * @param photoPath photo path source
     * @param correctList list of eye areas passed to the task
     *
     */
    private fun correctPhoto(context : Context, photoPath : String?, correctList: ArrayList<Rect>) {
        // With no listener set, nothing runs and no result is reported, so setListener must come
        // first.
        if (mImageProcessListener != null) {
            val photoTask = ProcessImageTask(context, correctList, mImageProcessListener!!)
            // Flags are copied when the task starts, so later changes don't affect a task already
            // running.
            photoTask.isEnhanceImage = isEnhenceImage
            photoTask.isRestoreColor = isRestoreColor
            photoTask.isRemoveRedEyes = isRemoveRedEyes
            photoTask.execute(photoPath)
        }
    }

    fun setListener(listener : ProcessImageTask.ProcessImageListener?) {
        mImageProcessListener = listener
    }
}
