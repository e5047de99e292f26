package com.epson.fastfoto.utils.extension

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.epson.fastfoto.utils.AppConstants

/**
 * Is internet available
 *
 * @return true if the active network is connected over wifi, cellular or ethernet,
 * null if there is no active network info on older versions
 */
fun Context.isInternetAvailable(): Boolean? {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Before M, returns null when there is no active network info and false when the network
    // exists but is not connected.
    if (AppConstants.beforeM()) {
        // Returns applicable NetworkInfo object
        // for the currently active default data network.
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        // if the network is not null,
        // then check if the network is available or not
        val isConnected: Boolean = activeNetwork?.isConnected ?: return null
        if (isConnected) {
            return true
        }
    } else {
        // From M on, returns false when there is no active network or no capabilities. Transports
        // other than wifi, cellular and ethernet also count as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
    return false
}

/**
 * Browse
 *
 * @param url url
 * @param newTask new task
 * @return `true` if no an error occur
 */
fun Context.browse(
    url: String,
    newTask: Boolean = false
): Boolean {
    // Any exception, such as no app handling the URI, makes this return false instead of crashing.
    return try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // A new-task flag is needed when the context is not an activity.
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { startActivity(it) }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Make call
 *
 * @param number number
 * @return `true` if no an error occur
 */
fun Context.makeCall(number: String): Boolean {
    return try {
        // ACTION_CALL needs the CALL_PHONE permission. A SecurityException is caught and yields
        // false.
        Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
            .also { startActivity(it) }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Rate
 * https://play.google.com/store/apps/details?id={appName}
 * @return `true` if no an error occur
 */
fun Context.rate(): Boolean {
    // Both intents are always launched. The result is true if either one started.
    val success1 = browse("market://details?id=$packageName")
    val success2 = browse("http://play.google.com/store/apps/details?id=$packageName")
    return success1 or success2
}

/**
 * Get screen width
 */
val Context.screenWidth: Int
    get() {
        return resources.displayMetrics.widthPixels
    }

/**
 * Get screen height
 */
val Context.screenHeight: Int
    get() {
        return resources.displayMetrics.heightPixels
    }

/**
 * Dp to px
 *
 * @param dp dp
 * @return value
 */
fun Context.dpToPx(dp: Float): Float = TypedValue
    .applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )

/**
 * Px to dp
 *
 * @param px px
 * @return value
 */
fun Context.pxToDp(px: Float): Float {
    val displayMetrics: DisplayMetrics = getResources().getDisplayMetrics()
    // Divides by the density factor densityDpi / 160. At 480dpi the factor is 3.0, so 300px
    // becomes 100dp.
    return px / (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Is gps enable
 *
 * @return true if the gps provider is enabled
 */
fun Context.isGpsEnabled(): Boolean{
    val locationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Inflate layout
 *
 * @param layoutId layout id
 * @param parent parent
 * @param attachToRoot attach to root
 * @return view
 */
fun Context.inflateLayout(
    layoutId: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = false
): View = LayoutInflater.from(this).inflate(layoutId, parent, attachToRoot)

/**
 * Get application foreground
 *
 * @return true if the first running process is this app and it is in the foreground
 */
fun Context.getApplicationInForeground(): Boolean {
    val activityManager = getSystemService (
        Context.ACTIVITY_SERVICE) as ActivityManager
    val services = activityManager
        .getRunningAppProcesses()
    val runningProcess = services != null && services.isNotEmpty()
    // Only the first process in the list is checked. A null or empty list, or a different first
    // process, returns false.
    if (runningProcess && services!![0].processName
            .equals(packageName, ignoreCase = true)
    ) {
        return services[0].importance == ActivityManager
            .RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    return false
}

/**
 * Show toast
 *
 * @param message string message
 * @param duration for long and short toast
 */
fun Context.showToast(
    message: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    Toast.makeText(
        /* context = */ this,
        /* text = */ message,
        /* duration = */ duration
    ).show()
}

/**
 * Is available
 *
 * @return false if the context is null or a destroyed activity
 */
val Context?.isAvailable: Boolean
    get() {
        return when {
            this == null -> false
            // An Application never counts as destroyed. Other non-activity contexts also return
            // true.
            this is Application -> true
            this is FragmentActivity -> !this.isDestroyed
            this is Activity -> !this.isDestroyed
            else -> true
        }
    }
