/*
 * Gathers shared constants for the library: storage key names, request and error codes, Google,
 * Dropbox and SmugMug endpoints and credential values, plus paging and date settings.
 */
package gdk.gst.cloudconnect

/**
 * Set of cloud library constants
 */
object CloudConstants {
    const val TOKEN_EXPIRE_TIME_PREF = "TOKEN_EXPIRE_TIME_PREF"
    const val MAIL_ADDRESS_PREF = "mailAddress"
    const val ACCESS_TOKEN_PREF = "accessToken"
    const val SERVER_AUTH_CODE_PREF = "SERVER_AUTH_CODE_PREF"
    const val REFRESH_TOKEN_PREF = "refreshToken"
    /**
     * 401401 lies outside the HTTP status range, so it cannot be mistaken for FORBIDDEN_CODE or
     * SERVICE_UNAVAILABLE_CODE.
     */
    const val AUTH_ERROR_CODE = 401401
    /**
     * Kept distinct from REQUEST_CODE_AUTHORIZATION so the two results can be told apart.
     */
    const val REQUEST_CODE_SIGN_IN_GOOGLE = 100
    const val REQUEST_CODE_AUTHORIZATION = 200
    const val FORBIDDEN_CODE = 403
    const val UNKNOWN_ERROR_CODE = -1
    const val EMPTY_RESPONSE = "{}"
    const val EMPTY_MESSAGE = ""
    const val FORBIDDEN_403 = "403 FORBIDDEN"
    const val SERVICE_UNAVAILABLE = "Service unavailable"
    const val SERVICE_UNAVAILABLE_CODE = 503
    const val SCOPE_ALT_DOC = "https://www.googleapis.com/auth/docs"
    const val ALBUM_API_URL = "album_api_url"
    const val CREDENTIALS =
        "{\"web\":{\"client_id\":\"YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com\",\"project_id\":\"YOUR_PROJECT_ID\",\"auth_uri\":\"https://accounts.google.com/o/oauth2/auth\",\"token_uri\":\"https://oauth2.googleapis.com/token\",\"auth_provider_x509_cert_url\":\"https://www.googleapis.com/oauth2/v1/certs\",\"client_secret\":\"YOUR_CLIENT_SECRET\",\"redirect_uris\":[\"https://www.getpostman.com/oauth2/callback\"]}}"
    const val DEFAULT_PAGE_SIZE: Int = 15
    const val CORRECT_CODE = "correct_code"

    const val DROPBOX_APPKEY = "YOUR_DROPBOX_APP_KEY"

    // SmugSmugs
    const val KEY_TOKEN_SMUGSMUG = "key_token_smugsmug"
    const val KEY_TOKEN_SECRET_SMUGSMUG = "key_token_secret_smugsmug"
    /**
     * This is the first OAuth 1.0a step, getting a request token; REQUEST_TOKEN_URL_SMUGSMUG holds
     * the getAccessToken endpoint, which is used after the user authorizes at
     * AUTHENTICATE_URL_SMUGSMUG.
     */
    const val TOKEN_SERVER_URL = "https://api.smugmug.com/services/oauth/1.0a/getRequestToken"
    /**
     * This is the OAuth 1.0a out-of-band value: there is no redirect, and the verifier is shown to
     * the user to enter by hand.
     */
    const val CALLBACK_SMUGSMUG = "oob"
    const val SMUGMUG_BASE_URL = "https://api.smugmug.com"
    const val AUTHENTICATE_URL_SMUGSMUG = "https://api.smugmug.com/services/oauth/1.0a/authorize"
    const val REQUEST_TOKEN_URL_SMUGSMUG = "https://api.smugmug.com/services/oauth/1.0a/getAccessToken"
    const val AUTH_SESSION_EXPIRED_CODE = 16

    // Output Date Format
    const val DATE_OUTPUT_PATTERN = "yyyy/MM/dd"

    const val GOOGLE_URL = "https://www.google.com/"
    const val PREFS_NAME_INSTAGRAM = "share_code_prefs"
    const val REDIRECT_URL_INSTAGRAM = "https://www.instagram.com/"
}
