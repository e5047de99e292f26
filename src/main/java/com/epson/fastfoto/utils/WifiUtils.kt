package com.epson.fastfoto.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings

object WifiUtils {

    /**
     * True when the Wi-Fi radio is on (whether or not a network is connected).
     */
    fun isWifiEnabled(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifiManager?.isWifiEnabled ?: false
    }

    /**
     * Opens the system Wi-Fi settings; the result comes back to [activity] under [requestCode].
     * Falls back to the general wireless settings when no Wi-Fi settings screen exists.
     */
    fun showOsWifiSettings(activity: Activity, requestCode: Int) {
        try {
            activity.startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), requestCode)
        } catch (e: ActivityNotFoundException) {
            activity.startActivityForResult(Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode)
        }
    }
}
