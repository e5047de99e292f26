/*
 * Reports that sign-out succeeded, or why it failed by code and message.
 */
package gdk.gst.cloudconnect.base.listener

interface SignOutListener {
    fun onSignOutSuccess()
    fun onSignOutFailed(errorCode : Int, errorMessage : String)
}
