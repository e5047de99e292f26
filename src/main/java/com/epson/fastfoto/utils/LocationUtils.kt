/*
 * Checks whether location is available and, if the device settings do not meet a location request,
 * asks the user to change them. checkLocation reads the network provider state directly.
 * locationSetting goes through the Play services settings client and sends the user's answer to
 * the given fragment's result callback.
 */
package com.epson.fastfoto.utils

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

object LocationUtils {
    /**
     * checkLocationEnable
     */
    fun checkLocation(activity: Activity): Boolean {
        var network_enabled = false
        try {
            // Only the network provider is checked, so a device with just GPS on still yields
            // false. A SecurityException leaves the result false.
            val lm: LocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: SecurityException) {
        }
        return network_enabled // returns true if Location is ON
    }


    /**
     * 位置情報を有効化するダイアログを表示する
     */
    fun locationSetting(activity: Activity, fragment: Fragment) {
        try {
            val locationRequest: LocationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val locationSettingsRequest: LocationSettingsRequest = builder.build()
            val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity)
            // The check runs asynchronously and only failures are handled below, so when the
            // settings already satisfy the request nothing further happens.
            val task: Task<LocationSettingsResponse> =
                settingsClient.checkLocationSettings(locationSettingsRequest)
            task.addOnFailureListener { e: Exception ->
                if (e is ResolvableApiException) {
                    try {
                        // Shows the system dialog from the resolution; the user's choice reaches
                        // the fragment's onActivityResult with request code 0x04.
                        fragment.startIntentSenderForResult(
                            e.resolution.intentSender,
                            0x04, null, 0, 0, 0, null
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
