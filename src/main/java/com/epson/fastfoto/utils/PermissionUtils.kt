/*
 * Decides whether a permission request counts as the first one, using a per-permission flag kept
 * in private preferences.
 */
package com.epson.fastfoto.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.ActivityCompat
import com.epson.fastfoto.FastFotoApplication

object PermissionUtils {
    private const val PREFS_PERMISSION = "PERMISSION"
    private const val PREF_CHOSE_TO_ALLOW = "CHOSE_TO_ALLOW."
    fun isFirstRequest(activity: Activity, permission: String): Boolean {
        val prefs: SharedPreferences = FastFotoApplication.self().getSharedPreferences(PREFS_PERMISSION, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        // The flag is set the first time shouldShowRequestPermissionRationale is true, and from
        // then on this returns false. Until then it returns true whenever no rationale is due.
        if (!prefs.getBoolean(PREF_CHOSE_TO_ALLOW + permission, false)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                editor.putBoolean(PREF_CHOSE_TO_ALLOW + permission, true)
                editor.apply()
            } else {
                return true
            }
        }
        return false
    }
}
