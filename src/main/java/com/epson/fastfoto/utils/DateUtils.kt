package com.epson.fastfoto.utils

import android.content.Context
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Month names and time formatting.
 *
 * Months are stored in three forms: the number "01".."12" (the "month" column of the photo
 * table), the English key "January".."December" (the MONTH entries, the keys of
 * R.array.months_of_season_arrays_keys and the "monthChar" column), and the localized display
 * name (R.string.january .. R.string.december).
 */
object DateUtils {

    /**
     * English month keys from month numbers.
     */
    object EnglishMonth {
        /**
         * "01" (or "1") gives "January"; anything that is not a month number 1 to 12 gives "".
         */
        fun from(month: String): String = MONTH.fromNumber(month)?.name ?: ""
    }

    /**
     * The month keys of the month spinners, in the same order as R.array.months_of_season_arrays:
     * index 0 belongs to the spinner's "no month" entry, the other entries are MONTH names.
     */
    fun getListMonthsKey(context: Context): Array<String> =
        context.resources.getStringArray(R.array.months_of_season_arrays_keys)

    /**
     * "01" gives the localized name of January (R.string.january). Text that is not a month
     * number is returned unchanged.
     */
    fun convertMonthNumberToLocalize(month: String): String {
        val entry = MONTH.fromNumber(month) ?: return month
        return localizedName(FastFotoApplication.INSTANCE, entry)
    }

    /**
     * The inverse of [convertMonthNumberToLocalize]: a localized month name (or its English key),
     * compared without case, gives its number "01".."12". Other text is returned unchanged.
     */
    fun convertMonthLocalizeToNumber(name: String): String {
        val text = name.trim()
        val context = FastFotoApplication.INSTANCE
        val entry = MONTH.values().firstOrNull {
            localizedName(context, it).equals(text, ignoreCase = true) ||
                it.name.equals(text, ignoreCase = true)
        }
        return entry?.month ?: name
    }

    /**
     * Header text of a month group, e.g. year "2020" and month "01" give "January 2020". Without
     * a valid month only the year is returned.
     */
    fun parseToYearMonth(year: String, month: String): String {
        val entry = MONTH.fromNumber(month) ?: return year
        val monthName = localizedName(FastFotoApplication.INSTANCE, entry)
        return if (year.isEmpty()) monthName else "$monthName $year"
    }

    /**
     * A duration in milliseconds as "HH:MM:SS", e.g. 13000 gives "00:00:13" and 3723000 gives
     * "01:02:03". Negative values count as 0.
     */
    fun formatHHMMSS(timeInMillis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis.coerceAtLeast(0L))
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun formatHHMMSS(timeInMillis: Int): String = formatHHMMSS(timeInMillis.toLong())

    /**
     * Display names of the months, in MONTH order.
     */
    private val MONTH_NAME_RES = intArrayOf(
        R.string.january, R.string.february, R.string.march, R.string.april,
        R.string.may, R.string.june, R.string.july, R.string.august,
        R.string.september, R.string.october, R.string.november, R.string.december
    )

    private fun localizedName(context: Context, month: MONTH): String =
        context.getString(MONTH_NAME_RES[month.ordinal])
}
