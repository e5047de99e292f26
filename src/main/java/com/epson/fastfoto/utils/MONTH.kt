package com.epson.fastfoto.utils

/**
 * The month keys stored for a photo description (the entries of
 * R.array.months_of_season_arrays_keys), each with its two-digit month number as stored in the
 * "month" column of the photo table. MONTH.valueOf(key).month turns a key into that number.
 */
enum class MONTH(val month: String) {
    January("01"),
    February("02"),
    March("03"),
    April("04"),
    May("05"),
    June("06"),
    July("07"),
    August("08"),
    September("09"),
    October("10"),
    November("11"),
    December("12");

    companion object {
        /**
         * The entry for a month number such as "3" or "03", or null when it is not 1 to 12.
         */
        fun fromNumber(number: String?): MONTH? {
            val value = number?.trim()?.toIntOrNull() ?: return null
            return values().getOrNull(value - 1)
        }
    }
}
