package com.epson.fastfoto.common.analytic

import android.app.Activity
import com.epson.documentscan.ScanSettingsParam
import com.epson.fastfoto.utils.extension.toJson
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Fast foto analytics
 */
object FastFotoAnalytics {
  /**
   * Set current screen
   *
   * @param activity [Activity]
   * @param screenName screen name
   */
  fun setCurrentScreen(activity: Activity, screenName: String) {
    // A null class override makes Firebase record the activity's own class name with the screen.
    Firebase.analytics.setCurrentScreen(activity, screenName, null)
  }

  /**
   * Log scan photo event
   *
   * @param scanPage scan pages
   * @param scanSettings [ScanSettingsParam]
   */
  fun logScanPhotoEvent(scanPage: Int, scanSettings: ScanSettingsParam) {
    Firebase.analytics.logEvent("scan_photo") {
      param("scan_page", scanPage.toLong())
      // The settings object is sent as one JSON string, because event parameters hold only single
      // text or number values.
      param("scan_settings", scanSettings.toJson())
    }
  }
}
