/*
 * Builds the Dropbox request configuration lazily and holds an optional client reference. Each
 * instance keeps its own cache, so a new factory builds a new configuration.
 */
package gdk.gst.cloudconnect.dropbox

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.OkHttp3Requestor
import com.dropbox.core.v2.DbxClientV2

class DropboxClientFactory {

    private var sDbxRequestConfig: DbxRequestConfig? = null
    private val CLIENT_IDENTIFIER: String = "kotlin-dbx-android"
    private var sDbxClient: DbxClientV2? = null

    val requestConfig: DbxRequestConfig?
        get() {
            // Built on first access with the OkHttp3 requestor and then reused by this instance.
            if (sDbxRequestConfig == null) {
                sDbxRequestConfig = DbxRequestConfig.newBuilder(CLIENT_IDENTIFIER)
                    .withHttpRequestor(
                        OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient())
                    )
                    .build()
            }
            return sDbxRequestConfig
        }

    fun getClient(): DbxClientV2? {
        return sDbxClient?.let{ it }?: null
    }

    fun deleteClient() {
        sDbxClient = null
    }
}
