package com.epson.fastfoto.utils.debug

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One entry of the in-app debug log: a title and lines of content, built with [addContent] and
 * [addLine] and saved with [commitLog]. The content may be added from several threads.
 *
 * [loadFromCache] is true for entries read back from the log database (earlier sessions); the
 * log list shows those greyed out.
 */
class LogInfo internal constructor(
    val title: String,
    val time: Long = System.currentTimeMillis(),
    lines: List<String> = emptyList(),
    val loadFromCache: Boolean = false
) {
    private val contents = ArrayList<String>(lines)

    /**
     * Creation time followed by the content lines, one per line.
     */
    val subTitle: String
        get() = buildString {
            append(formatTime(time))
            for (line in getLines()) {
                append('\n').append(line)
            }
        }

    /**
     * Appends the text [block] returns as a new line; a null result is written as "null".
     */
    fun addContent(block: () -> String?): LogInfo {
        val text = try {
            block().toString()
        } catch (e: Exception) {
            "Log content failed: ${e.message}"
        }
        synchronized(contents) { contents.add(text) }
        return this
    }

    /**
     * Appends a separator line.
     */
    fun addLine(): LogInfo {
        synchronized(contents) { contents.add(SEPARATOR) }
        return this
    }

    /**
     * Saves this entry to the log database in the background (see [Logcat]).
     */
    fun commitLog() {
        Logcat.commit(this)
    }

    fun getLines(): List<String> = synchronized(contents) { ArrayList(contents) }

    override fun toString(): String = "$title\n$subTitle"

    companion object {
        const val SEPARATOR = "----------------------------------------"

        private fun formatTime(time: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
    }
}
