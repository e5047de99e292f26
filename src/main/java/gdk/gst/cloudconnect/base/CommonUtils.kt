package gdk.gst.cloudconnect.base

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import gdk.gst.cloudconnect.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * CommonUtils Class used for writing the common Utilities required in the app
 */
object CommonUtils {

    /**
     * Formats the date in "sdfInput" to "sdfOutput"
     */
    fun formatDate(sdfInput: String, sdfOutput: String, strDate: String): String {
        // Both formats use the default locale and time zone.
        val sdfInputPattern: SimpleDateFormat = SimpleDateFormat(sdfInput, Locale.getDefault())
        val sdfOutputResult: SimpleDateFormat = SimpleDateFormat(sdfOutput, Locale.getDefault())
        val date: Date
        val formattedDate: String

        try
        {
            date = sdfInputPattern.parse(strDate)
            formattedDate = sdfOutputResult.format(date)
        }
        catch (e: ParseException) {
            e.printStackTrace()
            // If the input cannot be parsed, the current date is returned in the output pattern
            // instead of an error.
            return sdfOutputResult.format(Calendar.getInstance().time)
        }

        return formattedDate
    }

    /**
     * returns byte arrays from inputStream
     */
    fun toByteArray(inputStream: InputStream): ByteArray {
        // Reads in 1024-byte chunks until the stream returns -1. The caller's stream stays open.
        val baos = ByteArrayOutputStream()
        var nRead: Int
        val data = ByteArray(1024)
        nRead = inputStream.read(data)
        while (nRead != -1) {
            baos.write(data, 0, nRead)
            nRead = inputStream.read(data)
        }
        val dataBytes = baos.toByteArray()
        baos.close()
        return dataBytes
    }

    /**
     * Formats the date for [dateFormat] for a given [millisSeconds]
     */
    fun formatDateFromMilis(millisSeconds: Long, dateFormat: String): String {
        // Uses the device time zone. Example: 0 with "yyyy" gives 1970 in zones at or east of UTC.
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millisSeconds
        return formatter.format(calendar.time)
    }

    /**
     * [copyFile], copy file to [destFile]
     * @param sourceFile source file wil copy.
     * @param destFile file to paste.
     * @throws IOException if not all bytes were copied.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File?, destFile: File) {
        // The destination is created before the source is opened, so a failure to open the source
        // leaves an empty destination file.
        if (!destFile.exists()) {
            destFile.createNewFile()
        }

        var source: FileChannel? = null
        var destination: FileChannel? = null

        try {
            source = FileInputStream(sourceFile).channel
            // FileOutputStream truncates any existing content, so the copy replaces it.
            destination = FileOutputStream(destFile).channel
            val size = source!!.size()
            val transferred = destination!!.transferFrom(source, 0, size)
            // A partial transfer is reported as an IOException rather than leaving a silently
            // short file.
            if (transferred != size) {
                throw IOException()
            }
        } finally {
            source?.close()
            destination?.close()
        }
    }

    /**
     * [getFileNameFromURI], split uri to get file name.
     * @param uri url to split.
     */
    fun getFileNameFromURI(uri: String): String {
        // Returns the text after the last slash. "a/b/c.jpg" gives "c.jpg", a trailing slash gives
        // "", and no slash returns the whole string.
        var split = uri.split("/")
        return split[split.lastIndex]
    }


    /**
     * [showInputDialog], show input dialog with [title]
     * @param context activity call this dialog
     * @param title title of dialog
     * @param dialogMessageListener listen message result.
     */
    fun showInputDialog(context: Context, title: String, dialogMessageListener: DialogMessageListener) {
        val dialog = Dialog(context, R.style.AppDialog)
        dialog.setContentView(R.layout.layout_prompts_dialog)
        val editTextDialogUserInput = dialog.findViewById(R.id.editTextDialogUserInput) as EditText
        val btnOk = dialog.findViewById(R.id.btnOk) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        tvTitle.text = title
        btnOk.setOnClickListener {
            // The listener gets trimmed text and is called only on OK. Cancel just dismisses the
            // dialog.
            dialogMessageListener.onMessageSend(editTextDialogUserInput.text.toString().trim())
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * [DialogMessageListener], message listener of dialog.
     */
    interface DialogMessageListener {
        fun onMessageSend(message: String)
    }
}
