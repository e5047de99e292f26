/*
 * Counts finished tasks in shared preferences and, on the task that brings the count to the show
 * time, shows a non-cancelable dialog asking the user to rate the app on the store.
 * showStoreReviewDialog reads the count, adds one and writes it back only while it is at or below
 * the threshold, so later calls see a count above it and return false. resetTaskCount writes zero
 * so the prompt can come again. Every method uses mContext with !!, so the context must be
 * non-null, and must be an Activity when finishing is requested.
 */
package com.epson.fastfoto.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.epson.fastfoto.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StoreReview(private var mContext: Context?) {
    /**
     * Number of tasks after which the review dialog is shown.
     */
    private val STORE_REVIEW_SHOW_TIME = 2

    private val storeReviewPrefsName = "fastfoto.storereview"
    private val storeReviewTaskCountKey = "fastfoto.storereview.taskcount"
    private val storeReviewDateKey = "fastfoto.storereview.date"

    /**
     * market: scheme URI handed to ACTION_VIEW to open the app's store page.
     */
    private val googlePlayStoreID = "market://details?id=com.epson.fastfoto"

    /**
     * Returns true only when the dialog was shown; isFinishActivity makes either button finish the
     * host activity after its action.
     */
    fun showStoreReviewDialog(isFinishActivity: Boolean): Boolean {
        var taskCt = loadTaskCount()
        taskCt++

        // The counter stops at the show time, so the dialog appears only once until reset
        if (taskCt <= STORE_REVIEW_SHOW_TIME) {
            saveTaskCount(taskCt)
        }

        // Example: stored 1 gives 2, which is saved and shows the dialog; stored 2 gives 3, which
        // is not saved and returns false.
        if (taskCt == STORE_REVIEW_SHOW_TIME) {

            (AlertDialog.Builder(mContext).setCancelable(false))
                .setMessage(mContext!!.getString(R.string.dialog_app_review_promotion_message))
                .setPositiveButton(
                    mContext!!.getString(R.string.dialog_app_review_promotion_button_yes)
                ) { dialog, which ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(googlePlayStoreID)
                    mContext!!.startActivity(intent)
                    // The activity is finished after startActivity, so the store opens before the
                    // host closes.
                    if (isFinishActivity) {
                        (mContext as Activity?)!!.finish()
                    }
                }
                .setNegativeButton(
                    mContext!!.getString(
                        R.string.dialog_app_review_promotion_button_no
                    )
                ) { dialog, which ->
                    if (isFinishActivity) {
                        (mContext as Activity?)!!.finish()
                    }
                }
                .show()
            return true
        }
        return false
    }


    /**
     * Writes zero under the count key; the next showStoreReviewDialog call then counts from 1
     * again.
     */
    fun resetTaskCount() {
        val prefs: SharedPreferences = mContext!!.getSharedPreferences(storeReviewPrefsName, 0)
        val editor: SharedPreferences.Editor = prefs.edit()
        val taskCt = 0
        editor.putInt(storeReviewTaskCountKey, taskCt)
        editor.apply()
    }

    private fun saveTaskCount(taskCt: Int) {
        val prefs: SharedPreferences = mContext!!.getSharedPreferences(storeReviewPrefsName, 0)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(storeReviewTaskCountKey, taskCt)
        editor.apply()
    }

    /**
     * Returns 0 when the key is absent, so the first call ever counts as task 1.
     */
    private fun loadTaskCount(): Int {
        val prefs: SharedPreferences = mContext!!.getSharedPreferences(storeReviewPrefsName, 0)
        return prefs.getInt(storeReviewTaskCountKey, 0)
    }

    private fun saveDate() {
        val prefs: SharedPreferences = mContext!!.getSharedPreferences(storeReviewPrefsName, 0)
        val editor: SharedPreferences.Editor = prefs.edit()
        val now = Date()
        val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val strDate = formatter.format(now)
        editor.putString(storeReviewDateKey, strDate)
        editor.apply()
    }
}
