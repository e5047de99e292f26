/*
 * Holds the photo description being edited before a scan and turns its year, month and tags into
 * spinner lists, tag lists and a file name. getPhotoDescribe must run first, since every other
 * accessor reads the LiveData value with !!. setYear and setMonth store the chosen spinner entry
 * and repost the same object; fileNamePrefix and fileNamePreview then build names from it, falling
 * back to today's date. postPhotoDescribe merges the typed tags into the list and saves the
 * description.
 */
package com.epson.fastfoto.beforescan.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.beforescan.data.model.PhotoDescription
import com.epson.fastfoto.beforescan.data.repository.PhotoDescriptionRepo
import com.epson.fastfoto.utils.MONTH
import java.util.Calendar

class PhotoDescriptionFragmentVM : BaseViewModel() {
    companion object {
        const val FIRST_WORD = "FastFoto"
        const val DATING = "s"
        const val SEMICOLON_CHAR = ";"
        const val SPACE_CHAR = " "
        const val UNDERSCORE_CHAR = "_"
        const val EDITED_PHOTO_CHAR = "a"
        const val EMPTY_CHAR = ""
        const val NUMBER_PHOTO = "0001"
    }

    private var mPhotoDescription = MutableLiveData<PhotoDescription>()
    private var mPhotoDescriptionRepo = PhotoDescriptionRepo()

    private val years: ArrayList<String> = arrayListOf()
    private val months: ArrayList<String> = arrayListOf()

    private val HINT_SPINNER_YEAR: String = ""

    private val MIN_SPINNER_YEAR = 1900

    override fun onCreated() {

    }

    /**
     * The scan-check flags pass straight through to the repository.
     */
    fun getCheckBeforeScan(context: Context): Boolean {
        return mPhotoDescriptionRepo.getCheckBeforeScan(context)
    }

    fun getCheckStartScan(): Boolean = mPhotoDescriptionRepo.getCheckStartScan()

    fun postCheckBeforeScan(context: Context, check: Boolean) {
        mPhotoDescriptionRepo.postCheckBeforeScan(context, check)
    }

    fun postCheckStartScan(check: Boolean) {
        mPhotoDescriptionRepo.postCheckStartScan(check)
    }

    /**
     * A stored tag string may hold several semicolon-separated words, and this flattens them into
     * one list. Duplicates are dropped only within each string, so "a;b;a" gives [a, b], but a
     * word found in two strings stays twice.
     */
    fun getPhotoDescribe(context: Context) {
        mPhotoDescription.value = mPhotoDescriptionRepo.getPhotoDescribe(context)
        val tags: ArrayList<String> = arrayListOf()
        mPhotoDescription.value!!.tags.forEach { tagStr ->
            tags.addAll(tagStr!!.split(SEMICOLON_CHAR).distinct())
        }
        mPhotoDescription.value?.let {
            it.tags = tags
        }
    }

    /**
     * Each non-blank word not already listed is inserted at the front, so tags [x] with currentTag
     * "y;z" become [z, y, x]. Only the whole tag is trimmed, so "a; b" adds " b".
     */
    fun postPhotoDescribe(context: Context) {
        val tag = mPhotoDescription.value!!.currentTag.trim()
        val tags = mPhotoDescription.value!!.tags
        if (tag.isNotEmpty()) {
            tag.split(SEMICOLON_CHAR).forEach { words ->
                if (!tags.contains(words) && !words.isBlank()) {
                    tags.add(0, words)
                }
            }
        }
        mPhotoDescriptionRepo.postPhotoDescribe(context, mPhotoDescription.value!!)
    }

    // Years run from the end of the current decade down to the minimum, with a decade entry after each "xxx0" year
    val listYears: ArrayList<String> get() {
        // The list is built once and cached, and entry 0 is the hint. In 2024 it runs from 2029
        // down to 1900, with "2020s" after 2020 and "1900s" last.
        if (years.isEmpty()) {
            years.add(HINT_SPINNER_YEAR)
            for (i in (getCurrentYear() / 10) * 10 + 9 downTo MIN_SPINNER_YEAR) {
                years.add(i.toString()); if (i % 10 == 0) {
                    years.add("$i$DATING")
                }
            }
        }
        return years
    }

    fun getListMonths(context: Context): ArrayList<String> {
        if (months.isEmpty()) {
            // setMonth reads the key array at the same position, so the two arrays are indexed
            // together.
            val monthsOfSeason = context.resources.getStringArray(R.array.months_of_season_arrays)
            months.addAll(monthsOfSeason.toCollection(ArrayList()))
        }
        return months
    }

    fun getListMonthsKey(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.months_of_season_arrays_keys)
    }

    private fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Calendar.MONTH is zero-based, hence the +1, and padding turns March into "03".
     */
    private fun getCurrentMonth(): String =
            String.format("%02d", Calendar.getInstance().get(Calendar.MONTH) + 1)

    fun setYear(context: Context, position: Int) {
        // Position 0 is the hint, so it clears the year and resets the month to the first month
        // entry. Other positions may store a decade entry such as "1990s".
        if (position == 0) {
            mPhotoDescription.value!!.year = ""
            mPhotoDescription.value!!.month = getListMonths(context)[0]
        } else
            mPhotoDescription.value!!.year = listYears[position]
        mPhotoDescription.postValue(mPhotoDescription.value)
    }

    val year: String
        get() = mPhotoDescription.value!!.year


    val month: String
        get() = mPhotoDescription.value!!.month

    val tags: String
        get() = mPhotoDescription.value!!.currentTag

    fun setMonth(position: Int, context: Context) {
        // A stored key is later passed to MONTH.valueOf, so it must name a MONTH constant or
        // fileNamePrefix throws.
        if (position == 0) {
            mPhotoDescription.value!!.month = ""
        } else {
            mPhotoDescription.value!!.month = getListMonthsKey(context)[position]
        }
        mPhotoDescription.postValue(mPhotoDescription.value)
    }

    val fileNamePreview: String
        get() = StringBuffer(fileNamePrefix)
            .append(UNDERSCORE_CHAR)
            .append(NUMBER_PHOTO)
            .append(UNDERSCORE_CHAR)
            .append(EDITED_PHOTO_CHAR)
            .toString()


    /**
     * Blank words are dropped, but the separator test uses the original index. So "a;;b" gives
     * "a;b", while "a;b;" keeps its trailing semicolon.
     */
    fun updateCurrentTag(newTag: String) {
        val words = newTag.split(SEMICOLON_CHAR)
        val builder = StringBuilder()
        for (i in words.indices) {
            if (!words[i].isBlank()) {
                builder.append(words[i])
                if (i < words.lastIndex) {
                    builder.append(SEMICOLON_CHAR)
                }
            }
        }
        mPhotoDescription.value!!.currentTag = builder.toString()
    }

    val fileNamePrefix: String
        get() {
            // This starts from today's year and month. A set year alone forces the January value,
            // and a set month replaces the month.
            var year = getCurrentYear().toString()
            var month = getCurrentMonth()
            val photoDescription = mPhotoDescription.value!!
            val fileNamePrefixSb = StringBuffer().append(FIRST_WORD)
                .append(UNDERSCORE_CHAR)

            val tempYear = photoDescription.year.trim()
            val tempMonth = photoDescription.month.trim()

            if (tempYear.isNotEmpty()) year = tempYear
            if (tempMonth.isEmpty()) {
                if (tempYear.isNotEmpty())
                    month = MONTH.January.month
            } else month = MONTH.valueOf(tempMonth).month

            fileNamePrefixSb.append(year).append(UNDERSCORE_CHAR)
                .append(month)

            return fileNamePrefixSb.toString()
        }

    val subFolderPath: String
        get() = EMPTY_CHAR

    val photoDescribe: MutableLiveData<PhotoDescription>
        get() = mPhotoDescription

    fun removeHintSpinnerList() {
        // Both lists must already be built, or index 0 throws.
        years[0] = HINT_SPINNER_YEAR
        months[0] = EMPTY_CHAR
    }
}
