/*
 * Runs as an AsyncTask. It copies the source photo to a fixed cache file, runs
 * EnhancementService.doEnhance on that copy with three correction flags, and passes the resulting
 * path to the listener. Set the flags before execute, because doInBackground reads them on the
 * worker thread. Listener and context are held weakly, so a collected context yields an empty
 * result and a collected listener gets no callback.
 */
package com.epson.fastfoto.imageeditor.imagemagick

import android.content.Context
import android.graphics.Rect
import android.os.AsyncTask
import android.util.Log

import com.epson.fastfoto.enhancementservice.EnhancementService

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Enhance a copy of the image in the background
 */
class ProcessImageTask(
    val context : Context,
    private val eyeInfoList: ArrayList<Rect>,
    listener : ProcessImageListener,
) : AsyncTask<String, Void, String>() {

    private val TAG = "ProcessImageTask"
    /**
     * Held weakly so the task does not keep the listener alive.
     */
    private val weakListener : WeakReference<ProcessImageListener> = WeakReference(listener)
    private val weakContext: WeakReference<Context> = WeakReference(context)
    var isEnhanceImage = false
    var isRestoreColor = false
    var isRemoveRedEyes = false
    /**
     *
     * @param filePaths source photo path at index 0
     *
     * @return edit photo path, or an empty string on failure
     */
    override fun doInBackground(vararg filePaths: String): String {
        val editFilePath: String
        val context : Context? = weakContext.get()
        val fileEditDIR = File(context?.cacheDir?.absolutePath + "/FastFotoImageEdit")
        if (!fileEditDIR.exists()) {
            fileEditDIR.mkdir()
        }
        // Every run writes to the same file name, so each task overwrites the previous task's
        // output.
        editFilePath = "$fileEditDIR/photo_edit.jpg"
        val editFile = File(editFilePath)
        try {
            // Copying keeps the source untouched, because doEnhance works on the copy. A missing
            // source raises an IOException, which is caught below.
            File(filePaths[0]).copyTo(editFile, overwrite = true)
        } catch (e: IOException) {
            Log.d(TAG, "doInBackground: copy failed. IOException: ${e.message}")
            return ""
        }

        // If the context has been collected, the copy exists but is not enhanced, and the task
        // returns "".
        if(context != null) {
            try {
                EnhancementService
                .getInstance()
                .doEnhance(context,
                    editFilePath,
                    isEnhanceImage,
                    isRestoreColor,
                    isRemoveRedEyes)
                // Returns the path of the copy that was handed to doEnhance.
                return editFilePath
            } catch (e: IOException) {
                Log.d(TAG, "doInBackground: execute failed. IOException: ${e.message}")
                return ""
            } catch (e: InterruptedException) {
                Log.d(TAG, "doInBackground: execute failed. InterruptedException: ${e.message}")
                return ""
            }
        }

        return ""
    }

    /**
     * AsyncTask calls this on the main thread. A result of "" means that either the copy or the
     * enhancement did not complete.
     */
    override fun onPostExecute(result: String) {
        val listener = weakListener.get()
        if (listener != null) {
            listener.onProcessFinished(result)
        } else {
            Log.d(TAG, "onPostExecute: listener is null")
        }
    }


    interface ProcessImageListener {
        fun onProcessFinished(outputPath: String)
        fun onProcessCancel(message : String)
    }

}
