/*
 * Talks to the SmugMug API over OAuth 1.0a to sign a user in, store the access token and list the
 * user's albums and the JPEG images inside an album. The calls depend on order: signIn gets a
 * temporary token and opens the authorize page, then sendVerifyCode trades the verifier for an
 * access token saved in SharedPreferences, and only then can getRequest sign requests for
 * authorizeUser, getAlbums and getImagesInAlbum. Network work runs through Tasks.call on a
 * single-thread executor, so queued requests run one at a time. Errors caught inside a task are
 * reported from that executor thread, and results arrive through the task's completion listeners.
 */
package gdk.gst.cloudconnect.smugsmug

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.Tasks
import com.google.api.client.auth.oauth.OAuthAuthorizeTemporaryTokenUrl
import com.google.api.client.auth.oauth.OAuthCredentialsResponse
import com.google.api.client.auth.oauth.OAuthGetAccessToken
import com.google.api.client.auth.oauth.OAuthGetTemporaryToken
import com.google.api.client.auth.oauth.OAuthHmacSigner
import com.google.api.client.auth.oauth.OAuthParameters
import com.google.api.client.http.GenericUrl
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpResponseException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.squareup.okhttp.OkHttpClient

import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.CommonUtils
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.common.SecureKeyStore
import gdk.gst.cloudconnect.smugsmug.model.Album
import gdk.gst.cloudconnect.smugsmug.model.AlbumImage
import gdk.gst.cloudconnect.smugsmug.model.TokenResponse

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SmugServiceHelper(private val mContext: Context) {
    /**
     * Shared by both listing methods to map each JSON item onto the Album and AlbumImage models.
     */
    private val gson: Gson = Gson()
    private val mExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds the most recently built request and is overwritten by each getRequest call.
     */
    private var smugRequest: HttpRequest? = null
    /**
     * Set by signIn's completion listener and read by sendVerifyCode, which returns without doing
     * anything while it is still null.
     */
    private var tokenResponse: TokenResponse? = null

    /**
     * albumsPath is appended to the API host, so it must start with a slash. A response without an
     * Album array yields an empty list rather than an error.
     */
    fun getAlbums(albumsPath: String, listener: FolderStructureListener?) {
        val success = Tasks.call<List<CloudFile>>(mExecutor) {
            var result: MutableList<CloudFile>? = null
            try {
                val folderStructure = mutableListOf<CloudFile>()
                val request = getRequest(albumsPath)
                val futureRequest = request?.executeAsync()
                val response = futureRequest?.get()
                val jsonObject = JsonParser.parseString(response?.parseAsString()).asJsonObject
                if (jsonObject.get("Response").asJsonObject.has("Album")) {
                    val jsonArray =
                        jsonObject.get("Response").asJsonObject.get("Album").asJsonArray
                    val iterator = jsonArray.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next().asJsonObject
                        val album = gson.fromJson(item, Album::class.java)
                        val file = CloudFile()
                        file.name = album.niceName
                        file.isDirectory = true
                        file.createdTime = album.createdTime
                        file.pathOnCloud = album.uri
                        file.allowDownloads = album.allowDownloads
                        folderStructure.add(file)
                    }
                }
                // Reached only when parsing succeeded. On any caught error the result stays null,
                // so the completion listener skips the success callback and each error is reported
                // once from its catch block.
                result = folderStructure
            } catch (e: HttpResponseException) {
                listener?.onLoadFolderStructureFailed(-1, e.message!!)
            } catch (ex: Exception) {
                // Non-HTTP failures default to 503. When the wrapped cause is an HTTP 401, the
                // code becomes 401401 and the message comes from that cause.
                var errorCode = 503
                var errorMessage = ex.message!!
                if (ex.cause != null && ex.cause is HttpResponseException) {
                    // An unauthorized cause is reported with its own error code and message
                    if ((ex.cause as HttpResponseException).statusCode == 401) {
                        errorCode = 401401
                        errorMessage = (ex.cause as HttpResponseException).message.toString()
                    }
                }
                listener?.onLoadFolderStructureFailed(errorCode, errorMessage)
            }
            result
        }

        success.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                listener?.onLoadFolderStructureSuccess(task.result!!, "")
            }
        }

        // Fires only when an exception escapes the callable itself, and reports 503 with an empty
        // message.
        success.addOnFailureListener {
            listener?.onLoadFolderStructureFailed(503, "")
        }
    }

    fun getImagesInAlbum(albumPath: String, listener: FolderStructureListener?) {
        val success = Tasks.call<List<CloudFile>>(mExecutor) {
            var result: MutableList<CloudFile>? = null
            try {
                val folderStructure = mutableListOf<CloudFile>()
                // Builds the images endpoint from the album path by adding the suffix "!images"
                // directly, with no slash in between.
                val request = getRequest("$albumPath!images")
                val futureRequest = request?.executeAsync()
                val response = futureRequest?.get()
                val jsonObject = JsonParser.parseString(response?.parseAsString()).asJsonObject
                // A missing AlbumImage member is treated as an empty array, so an empty album
                // gives an empty list instead of a null-pointer failure.
                val jsonArray = jsonObject.get("Response").asJsonObject.get("AlbumImage")?.asJsonArray ?: JsonArray()
                val iterator = jsonArray.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next().asJsonObject
                    val albumImage = gson.fromJson(item, AlbumImage::class.java)
                    val file = CloudFile()
                    file.name = albumImage.name
                    // DateFormat.parse reads only a leading match, so anything after the seconds
                    // field in the API timestamp is ignored. The date part is then rewritten from
                    // dashes to slashes, with the time dropped.
                    val inputFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    file.createdTime = outputFormat.format(inputFormat.parse(albumImage.createdTime)!!).toString()
                    file.thumbnailsLink = albumImage.thumbnailUrl
                    // The archived URI is stored as the large thumbnail link, and downLoadImage
                    // fetches the file from that link.
                    file.largeThumbnailLink = albumImage.archivedUri
                    // Only JPEG images are listed
                    if (file.name!!.contains(".jpg", true) || file.name!!.contains(
                            ".jpeg",
                            true
                        )
                    ) {
                        folderStructure.add(file)
                    }
                }
                result = folderStructure
            } catch (e: HttpResponseException) {
                listener?.onLoadFolderStructureFailed(-1, e.message!!)
            } catch (ex: Exception) {
                listener?.onLoadFolderStructureFailed(-1, ex.message!!)
            }
            result
        }

        success.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                listener?.onLoadFolderStructureSuccess(task.result!!, "")
            }
        }

        success.addOnFailureListener {
            listener?.onLoadFolderStructureFailed(503, "")
        }
    }

    /**
     * Signs each GET with HMAC, using the app's consumer secret together with the access token and
     * secret that sendVerifyCode saved. The request is built but not executed, so callers choose
     * between execute and executeAsync.
     */
    private fun getRequest(path: String): HttpRequest {
        val url = "https://api.smugmug.com$path"
        OkHttpClient().setWriteTimeout(5000, TimeUnit.MILLISECONDS)
        // A token that was never saved reads back as the default "" from getToken.
        val accessToken = getToken("key_token_smugsmug")
        val tokenSecret = getToken("key_token_secret_smugsmug")
        val signer = OAuthHmacSigner()
        signer.clientSharedSecret = SecureKeyStore().getSecKeyS(mContext)
        signer.tokenSharedSecret = tokenSecret
        val oAuthParameters = OAuthParameters()
        oAuthParameters.consumerKey = SecureKeyStore().getApiKeyS(mContext)
        oAuthParameters.signer = signer
        oAuthParameters.token = accessToken
        val requestFactory = NetHttpTransport().createRequestFactory(oAuthParameters)
        val request = requestFactory.buildGetRequest(GenericUrl(url))
        request.headers.accept = "application/json"
        smugRequest = request
        return request
    }

    /**
     * All token helpers use the same private preferences file, named after the package, so these
     * keys share storage with "album_api_url".
     */
    fun getToken(key: String): String? {
        val sharedPreferences =
            mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, "")
    }

    fun saveToken(key: String, value: String) {
        val editor: SharedPreferences.Editor? =
            mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
                ?.edit()
        editor?.putString(key, value)?.apply()
    }

    fun clearToken(key: String) {
        mContext.getSharedPreferences(mContext.packageName, Context.MODE_PRIVATE)
            ?.edit()?.remove(key)?.apply()
    }

    /**
     * Requests a temporary token and opens the authorization URL in an external activity.
     * FLAG_ACTIVITY_NEW_TASK is set because mContext may not be an Activity. The task returns the
     * signer and the temporary credentials for the completion step.
     */
    fun signIn(listener: SignInListener?) {
        Tasks.call(mExecutor) {
            val signer = OAuthHmacSigner()
            val requestToken =
                OAuthGetTemporaryToken("https://api.smugmug.com/services/oauth/1.0a/getRequestToken")
            signer.clientSharedSecret = SecureKeyStore().getSecKeyS(mContext)
            requestToken.signer = signer
            requestToken.consumerKey = SecureKeyStore().getApiKeyS(mContext)
            requestToken.transport = NetHttpTransport()
            requestToken.callback = "fastfoto://oauth-callback/smugmug"
            val credentialsResponse = requestToken.execute()
            val accessUrl =
                OAuthAuthorizeTemporaryTokenUrl("https://api.smugmug.com/services/oauth/1.0a/authorize?Access=Full&Permissions=Read")
            accessUrl.temporaryToken = credentialsResponse.token
            val url = accessUrl.build()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
            arrayOf(signer, credentialsResponse)
        }.addOnCompleteListener { task ->
            try {
                // The casts depend on the array order built in the callable: signer first, then
                // credentials.
                val signer = task.result?.get(0) as OAuthHmacSigner
                val credentialsResponse = task.result?.get(1) as OAuthCredentialsResponse
                tokenResponse = TokenResponse()
                // The temporary token secret is put into the signer so that the later
                // getAccessToken request in sendVerifyCode is signed with it.
                signer.tokenSharedSecret = credentialsResponse.tokenSecret
                tokenResponse?.temporaryTokenResponse = credentialsResponse
                tokenResponse?.signer = signer
            } catch (e: HttpResponseException) {
                listener?.onSignInFailed(-1, e.message!!)
            } catch (ex: Exception) {
                listener?.onSignInFailed(503, ex.message!!)
            }
        }
    }

    /**
     * Runs on the caller's thread, not the executor, so the token exchange blocks whoever calls
     * it. It reuses the signer and temporary token from signIn.
     */
    fun sendVerifyCode(verifyCode: String, signInListener: SignInListener) {
        try {
            val tokenResponse = tokenResponse ?: return
            val requestToken =
                OAuthGetAccessToken("https://api.smugmug.com/services/oauth/1.0a/getAccessToken")
            requestToken.signer = tokenResponse.signer
            requestToken.temporaryToken = tokenResponse.temporaryTokenResponse?.token
            requestToken.transport = NetHttpTransport()
            requestToken.verifier = verifyCode
            requestToken.consumerKey = SecureKeyStore().getApiKeyS(mContext)
            val credentialsResponse = requestToken.execute()
            // These keys are the ones getRequest reads, so signed API calls only work after this
            // step has saved them.
            saveToken("key_token_smugsmug", credentialsResponse.token)
            saveToken("key_token_secret_smugsmug", credentialsResponse.tokenSecret)
            val success = signInListener
            success.onSignInSuccess()
        } catch (e: HttpResponseException) {
            signInListener.onSignInFailed(-1, e.message ?: "")
        } catch (ex: Exception) {
            signInListener.onSignInFailed(503, ex.message ?: "")
        }
    }

    /**
     * Follows Response.User.Uris.UserAlbums.Uri in the authuser response to find the path of the
     * user's album listing, which callers can pass to getAlbums.
     */
    fun authorizeUser(listener: AuthorizeListener?) {
        val success = Tasks.call(mExecutor) {
            var albumApi: String? = null
            try {
                val request = getRequest("/api/v2!authuser")
                val response = request.execute()
                val jsonObject = JsonParser.parseString(response?.parseAsString()).asJsonObject
                val jsonArray =
                    jsonObject.get("Response").asJsonObject.get("User").asJsonObject.get("Uris").asJsonObject.get(
                        "UserAlbums"
                    )
                albumApi = jsonArray.asJsonObject.get("Uri").asString
            } catch (e: HttpResponseException) {
                listener?.onAuthorizeFailed(-1, e.message!!)
            } catch (ex: Exception) {
                listener?.onAuthorizeFailed(503, ex.message!!)
            }
            albumApi
        }.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                // The album path is saved under "album_api_url" before the listener is told, so a
                // listener reading preferences already sees it.
                mContext.getSharedPreferences(
                    mContext.packageName,
                    Context.MODE_PRIVATE
                ).edit().putString("album_api_url", task.result).apply()
                listener?.onAuthorizeSuccess(task.result!!)
            }
        }

        success.addOnFailureListener {
            listener?.onAuthorizeFailed(503, it.message ?: "")
        }
    }

    /**
     * Glide downloads the large thumbnail link into its own cached file. The file is then copied
     * to targetFolder under the cloud file's name, and the resulting path is reported.
     */
    fun downLoadImage(targetFolder: String, cloudFile: CloudFile, downloadFileListener: DownloadFileListener) {
        Glide.with(mContext).asFile().load(cloudFile.largeThumbnailLink).into(object :
            SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                val file = File(targetFolder, cloudFile.name)
                // Rejects names that resolve outside targetFolder. For example, a name of
                // "../x.jpg" resolves to the parent folder, so the error callback fires and
                // nothing is copied.
                if (!isInsideFolder(targetFolder, file)) {
                    downloadFileListener.onDownloadFileError(-1, "")
                    return
                }
                CommonUtils.copyFile(resource,file)
                downloadFileListener.onDownloadFileCompleted(file.path, cloudFile)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                downloadFileListener.onDownloadFileError(-1, "")
            }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. The
     * trailing separator keeps "/pics2/a.jpg" from matching base "/pics".
     */
    private fun isInsideFolder(folder: String, file: File): Boolean {
        val base = File(folder, ".").canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    fun getMContext(): Context = mContext

    /**
     * Callback used by authorizeUser. Failures pass the error code chosen in the catch blocks (-1
     * for HTTP errors, 503 otherwise) along with the message.
     */
    interface AuthorizeListener {
        fun onAuthorizeSuccess(albumApi: String)
        fun onAuthorizeFailed(errorCode: Int, errorMessage: String)
    }

    companion object {
        private const val TAG = "SmugServiceHelper"
    }
}
