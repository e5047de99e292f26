/*
 * Declares how to obtain decoded keys, secrets and values built from them; every method needs an
 * Android Context, and all but checkEnc return a string.
 */
package gdk.gst.cloudconnect.common

import android.content.Context

interface ISecureKeyStore {
    fun checkEnc(context: Context)
    fun getApiKeyI(context: Context): String
    fun getSecKeyI(context: Context): String
    fun getAuthUrlI(context: Context): String
    fun getApiKeyD(context: Context): String
    fun getApiKeyG(context: Context): String
    fun getApiKeyGW(context: Context): String
    fun getSecJsonG(context: Context): String
    fun getApiKeyS(context: Context): String
    fun getSecKeyS(context: Context): String
}
