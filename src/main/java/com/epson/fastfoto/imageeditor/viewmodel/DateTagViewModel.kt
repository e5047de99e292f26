/*
 * Holds the date and tag state of one photo in a single LiveData PhotoDescription, which starts
 * with empty strings and an empty tag list. Spinner positions come in through setYear and
 * setMonth, which write into that description and post it again. The year list is built on first
 * read and cached, and the month list is loaded once from a string array resource.
 * postPhotoDescribe moves the typed tag into the tag list. Every accessor dereferences the
 * LiveData value with !!, so it relies on the initial value set in mPhotoDescription.
 */
package com.epson.fastfoto.imageeditor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.beforescan.data.model.PhotoDescription
import com.epson.fastfoto.utils.DateUtils
import java.util.Calendar

class DateTagViewModel() : BaseViewModel() {

    /**
     * Const static variable.
     */
    companion object {
        /**
         * Suffix added to a decade's first year to make its decade entry, e.g. 1990 gives "1990s".
         */
        const val DATING = "s"
    }

    /**
     * Lists of years and months for the spinners
     */
    private val years = ArrayList<String>()
    /**
     * Cached month strings, filled once by getListMonths; removeHintSpinnerList expects this list
     * and years to be filled already.
     */
    private val months = ArrayList<String>()

    //Photo data
    val mPhotoDescription by lazy { MutableLiveData<PhotoDescription>().apply{value = PhotoDescription("", "", "", ArrayList()) } }

    val photoDescribe: MutableLiveData<PhotoDescription> get() {
        return mPhotoDescription
    }

    /**
     * Adds a non-empty current tag at the front of the tag list unless an equal string is already
     * there. It changes the list in place and does not post the LiveData.
     */
    fun postPhotoDescribe(context : Context){
        val currentTag = mPhotoDescription.value!!.currentTag
        val list = mPhotoDescription.value!!.tags

        var isCheckExist = false

        if(currentTag.isNotEmpty()) {
            for (i in list.indices) {
                if (currentTag == list[i]) {
                    isCheckExist = true
                    break
                }
            }

            if (!isCheckExist) {
                list.add(0,currentTag)
            }
        }
    }

    /**
     * Generate list of year strings from the end of the current decade down to 1900,
     * after a hint entry, with a decade entry (e.g. 1990s) after each decade's first year
     * @return ArrayList<String>
     */
    val listYears : ArrayList<String> get() {
        // Built only on the first read, so later reads return the same list and keep the year it
        // was built in.
        if(years.isEmpty()) {
            years.add(HINT_SPINNER_YEAR)

            //round up to the last year of the current decade
            val startYear = (currentYear / 10) * 10 + 9
            // Example: in 2024 the start year is 2029, so the list runs "", 2029, ..., 2021, 2020,
            // "2020s", 2019, ..., down to 1900, "1900s".
            for (yearInt in startYear downTo MIN_SPINNER_YEAR) {
                years.add(yearInt.toString())
                //showing decade year
                if(yearInt % 10 == 0){
                    years.add("$yearInt$DATING")
                }
            }
        }
        return years
    }

    /**
     * Return list months in string
     * @return ArrayList<String>
     */
    fun getListMonths(context : Context) : ArrayList<String>{
        // Display strings come from this resource array, while setMonth stores values from
        // DateUtils.getListMonthsKey at the same spinner position.
        if(months.isEmpty()){
            val monthsArray = context.resources.getStringArray(R.array.months_of_season_arrays)
            months.addAll(monthsArray)
        }
        return months
    }

    /**
     * Get the current year's system.
     */
    private val currentYear : Int
        get() {
            val currentTime = Calendar.getInstance()
            return currentTime[Calendar.YEAR]
        }
    /**
     * Get the current month of the system.
     */
    private val currentMonth : String
        get() {
            // Calendar months are zero-based, so 1 is added and the result padded: March gives
            // "03".
            val currentTime = Calendar.getInstance()
            return String.format("%02d", currentTime[Calendar.MONTH] + 1)
        }

    /**
     * Position 0 is the hint entry. It clears the year and resets the month to the first
     * month-list entry. Other positions copy the list entry, which may be a decade entry such as
     * "1990s". The same object is mutated and then posted.
     */
    fun setYear(context : Context,position: Int) {
        if (position == 0) {
            mPhotoDescription.value!!.year = ""
            mPhotoDescription.value!!.month = getListMonths(context)[0]
        }
        else{
            mPhotoDescription.value!!.year = listYears[position]
        }
        mPhotoDescription.postValue(mPhotoDescription.value)
    }

    val year: String get() {
        return mPhotoDescription.value!!.year
    }

    val month: String get() {
        return mPhotoDescription.value!!.month
    }

    fun getTags(): String{
        return mPhotoDescription.value!!.currentTag
    }

    /**
     * Position 0 clears the month. Any other position takes the key at that position from
     * DateUtils.getListMonthsKey.
     */
    fun setMonth(position: Int, context : Context) {
        if (position == 0) {
            mPhotoDescription.value!!.month = ""
        }
        else{
            mPhotoDescription.value!!.month = DateUtils.getListMonthsKey(context)[position]
        }
        mPhotoDescription.postValue(mPhotoDescription.value)
    }

    /**
     * Only stores the text. It is not posted and reaches the tag list only when postPhotoDescribe
     * runs.
     */
    fun updateCurrentTag(newTag : String){
        mPhotoDescription.value!!.currentTag = newTag
    }

    override fun onCreated() {

    }

    /**
     * First entry of the year list, which setYear treats as no year chosen.
     */
    private val HINT_SPINNER_YEAR = ""
    private val MIN_SPINNER_YEAR = 1900

    /**
     * Overwrites the first entry of both cached lists with "". It throws if either list is still
     * empty.
     */
    fun removeHintSpinnerList() {
        years[0] = ""
        months[0] = ""
    }
}
