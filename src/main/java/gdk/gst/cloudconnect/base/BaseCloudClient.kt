package gdk.gst.cloudconnect.base

import android.content.Context

/**
 * [BaseCloudClient] in library
 * this abstract class provides feature need to create connection to cloud
 * @param context context of the client
 */
abstract class BaseCloudClient(private val context: Context?) : Cloud
