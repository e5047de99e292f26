/*
 * Reports that sign-in succeeded, or why it failed by code and message.
 */
package gdk.gst.cloudconnect.base.listener

interface SignInListener {
    fun onSignInSuccess()
    fun onSignInFailed(errorCode : Int, errorMessage : String)
}
