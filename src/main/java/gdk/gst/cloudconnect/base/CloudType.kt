package gdk.gst.cloudconnect.base

/**
 * List of values to identify type of cloud wil connect.
 */
enum class CloudType {
    /**
     * Each value maps to one client in CloudClientFactory.
     */
    GOOGLE_DRIVE,
    DROPBOX,
    SMUGSMUG
}
