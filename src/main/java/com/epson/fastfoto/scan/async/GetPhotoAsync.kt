/*
 * Loads the file paths of device images off the main thread and streams them to a listener one at
 * a time, newest first. The AsyncTask calls the listener's start hook on the main thread and
 * queries the media store in the background. It publishes each row's path as progress, so onUpdate
 * runs on the main thread once per image, and then calls the end hook. The context is read through
 * a weak reference, and the query cannot run if that reference is empty.
 */
package com.epson.fastfoto.scan.async

import android.content.Context
import android.os.AsyncTask
import android.provider.MediaStore
import java.lang.ref.WeakReference

class GetPhotoAsync(
    context: Context,
    private val listener: UpdateListener
) : AsyncTask<Void, String, Void>() {
    private val mWeakReference: WeakReference<Context> by lazy { WeakReference(context) }

    override fun onPreExecute() {
        super.onPreExecute()
        listener.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // With no context left there is nothing to query, so this throws IllegalArgumentException
        // instead of publishing anything.
        val context = mWeakReference.get() ?: throw IllegalArgumentException("context must not null")
        val contentResolver = context.contentResolver
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA
        )
        // No selection is given, so every image row is read, and sorting by DATE_ADDED descending
        // publishes the newest paths first.
        val cursor = contentResolver.query(
            uri,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
        if (cursor != null) {
            val columnIndexImage = cursor.getColumnIndex(projection[2])
            // isCancelled is checked before each row so a cancel stops publishing early, and the
            // cursor is still closed afterwards.
            while (cursor.moveToNext() && !isCancelled) {
                publishProgress(cursor.getString(columnIndexImage))
            }
            cursor.close()
        }
        return null
    }


    override fun onProgressUpdate(vararg values: String?) {
        super.onProgressUpdate(*values)
        // Each publishProgress call sends exactly one path, so only the first value matters; a
        // null path is dropped.
        val value = values[0]
        if (value != null) {
            listener.onUpdate(value)
        }
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        listener.onPostExecute()
    }



    interface UpdateListener {
        fun onPreExecute()
        fun onUpdate(uri: String)
        fun onPostExecute()
    }
}
