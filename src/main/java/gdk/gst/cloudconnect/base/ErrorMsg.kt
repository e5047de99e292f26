/*
 * Holds error message text and the HTTP forbidden status code.
 */
package gdk.gst.cloudconnect.base

object ErrorMsg {
    const val NOT_AUTHENTICATED = "Not authenticated"
    const val FORBIDDEN_403 = "403 FORBIDDEN"
    const val FORBIDDEN_CODE = 403
}
