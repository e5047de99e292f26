/*
 * Signs a user in with Google through Credential Manager, stores the account's email in encrypted
 * preferences, then requests the Drive file and docs scopes for that account and builds Drive
 * clients from it. getCredential runs the flow: it fetches an ID token, handleSignIn saves the
 * email under "mailAddress", and authorization either opens the consent UI or probes Drive to
 * confirm access. getGoogleDriveService, authorization and checkAuthorization all build their
 * account from that stored email through getAccount, so sign-in must have saved it first.
 * SignInResultListener reports the start, success and end of sign-in, while AuthorizeListener
 * reports a scope check that shows no UI.
 */
package gdk.gst.cloudconnect.google

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive

import gdk.gst.cloudconnect.CloudConnectEncryptedSharedPreferences
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.base.listener.SignOutListener
import gdk.gst.cloudconnect.common.SecureKeyStore

import java.io.IOException
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor context backs the preference reads and writes in handleSignIn, isSignedIn and
 * signOut, while the public methods use whatever context they are passed.
 */
abstract class GoogleClient(private val context: Context) : BaseCloudClient(context) {

    companion object {
        internal const val TAG = "GoogleDriveClient"
    }

    lateinit var intentSignIn: Intent

    /**
     * Builds an Account of type com.google from the email that handleSignIn stored; it makes no
     * network call, so it reflects only what is saved in preferences.
     */
    private fun getAccount(context: Context): Account {
        val mailAddress = CloudConnectEncryptedSharedPreferences(context).getString("mailAddress")
        return Account(mailAddress, "com.google")
    }

    /**
     * Creates a Drive client limited to the drive.file scope for the stored account; the
     * credential fetches its token only when a request runs, so a missing grant shows up later as
     * UserRecoverableAuthIOException, which authorization relies on.
     */
    fun getGoogleDriveService(context: Context, appName: String): Drive {

        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton("https://www.googleapis.com/auth/drive.file")
        )
        credential.selectedAccount = getAccount(context)

        // Build a new authorized API client service.
        return Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        )
            .setApplicationName(appName)
            .build()
    }

    /**
     * Entry point of sign-in: onSignInStarted is called at once, then a coroutine on the main
     * thread suspends in Credential Manager until the user picks an account. Any exception there,
     * including the user cancelling, is logged and ends with onSignInFinished alone.
     * setFilterByAuthorizedAccounts(false) also lists accounts that have never authorized this
     * app.
     */
    fun getCredential(context: Context, signInListener: SignInResultListener) {

        signInListener.onSignInStarted()
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(SecureKeyStore().getApiKeyGW(context))
            .build()
        // Create the Credential Manager request
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        val credentialManager = CredentialManager.create(context)

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )
                // handleSignIn catches its own errors, so authorization runs even when no new
                // email was saved, and it then uses whatever address is already stored.
                handleSignIn(result)
                authorization(context, signInListener)
            } catch (e: Exception) {
                Log.e(TAG, "Unable to sign in. ${e.localizedMessage}")
                signInListener.onSignInFinished()
            }

        }
    }

    /**
     * Saves the token's id, which is the account email, under mailAddress; isSignedIn checks this
     * key and getAccount reads it.
     */
    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        // Only Google ID token credentials are stored; any other type is ignored.
        if (credential is CustomCredential &&
            credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        ) {
            try {
                val googleIdTokenCredential = GoogleIdTokenCredential
                    .createFrom(credential.data)

                CloudConnectEncryptedSharedPreferences(context).putString(
                    "mailAddress",
                    googleIdTokenCredential.id
                )
            } catch (e: Exception) {
                Log.e("CredentialError", "Error getting credential", e)
            }
        }
    }

    /**
     * Asks for drive.file and docs access for the stored account. A failed authorize task is
     * logged, and the listener gets onSignInFinished.
     */
    private fun authorization(context: Context, signInListener: SignInResultListener) {
        val requestedScopes = listOf(Scope("https://www.googleapis.com/auth/drive.file"), Scope("https://www.googleapis.com/auth/docs"))
        val authorizationRequest = AuthorizationRequest.builder()
            .setRequestedScopes(requestedScopes)
            .setAccount(getAccount(context))
            .build()

        val authorizationClient = Identity.getAuthorizationClient(context)
        // authorize returns a Task whose listeners run on the main thread, so the Drive probe
        // below is moved onto an IO coroutine.
        val result = authorizationClient.authorize(authorizationRequest)
        result.addOnSuccessListener { authorizationResult ->
            if (authorizationResult.hasResolution()) {
                // Access needs to be granted by the user
                signInListener.onSignInFinished()
                val pendingIntent  = authorizationResult.pendingIntent

                if (pendingIntent != null) {
                    try {
                        // The context must be an Activity, otherwise the cast throws; the consent
                        // result comes back to that Activity under request code 200.
                        ActivityCompat.startIntentSenderForResult(context as Activity,
                            pendingIntent.intentSender, 200, null, 0, 0, 0, null)
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e(TAG, "Couldn't start Authorization UI: " + e.localizedMessage)
                    }
                }

            } else {
                // Even when no resolution is needed, a light about.get call that asks only for the
                // kind field checks that a Drive token can actually be obtained; the listener
                // calls from here run on an IO thread.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val googleDriveService =
                            getGoogleDriveService(context, "EveDevelop").about()
                        googleDriveService.get().setFields("kind").execute()
                    } catch (e: UserRecoverableAuthIOException) {
                        // A recoverable auth error opens the consent screen; the outcome arrives
                        // in the Activity's result callback under request code 200.
                        signInListener.onSignInFinished()
                        val activity = context as Activity
                        activity.runOnUiThread { activity.startActivityForResult(e.intent, 200) }
                        return@launch
                    } catch (e: IOException) {
                        Log.e(TAG, "Failed to authorize", e)
                        signInListener.onSignInFinished()
                        return@launch
                    }
                    // Access already granted, continue with user action
                    signInListener.onSignInResult(true)
                    signInListener.onSignInFinished()
                }
            }
        }.addOnFailureListener{ e ->
            Log.e(TAG, "Failed to authorize", e)
            // A failed task ends the flow with onSignInFinished and no onSignInResult call.
            signInListener.onSignInFinished()
        }
    }

    /**
     * Sends the same scope request as authorization but never shows UI: a result that needs a
     * resolution counts as denied, and so does a failed task.
     */
    fun checkAuthorization(context: Context, authorizeListener: AuthorizeListener) {
        val requestedScopes =
            listOf(
                Scope("https://www.googleapis.com/auth/drive.file"),
                Scope("https://www.googleapis.com/auth/docs")
            )
        val authorizationRequest = AuthorizationRequest.builder()
            .setRequestedScopes(requestedScopes)
            .setAccount(getAccount(context))
            .build()

        val authorizationClient = Identity.getAuthorizationClient(context)
        val result = authorizationClient.authorize(authorizationRequest)
        result.addOnSuccessListener { authorizationResult ->
            if (authorizationResult.hasResolution()) {
                // Access needs to be granted by the user
                authorizeListener.onDenied()
            } else {
                // Access already granted, continue with user action
                authorizeListener.onGranted()
            }
        }.addOnFailureListener { e ->
            Log.e(TAG, "Failed to authorize", e)
            authorizeListener.onDenied()
        }
    }

    override fun signIn(listener: SignInListener) {
    }

    /**
     * Signed in means only that a mailAddress key exists in preferences; no token or scope is
     * checked, so checkAuthorization is the way to test Drive access.
     */
    override fun isSignedIn(): Boolean {
        return CloudConnectEncryptedSharedPreferences(context).hasKey("mailAddress")
    }

    /**
     * Writes null over the stored email and then reports success without checking the write; it
     * revokes no Google grant.
     */
    override fun signOut(signOutListener: SignOutListener?) {
        CloudConnectEncryptedSharedPreferences(context).putString("mailAddress", null)
        signOutListener?.onSignOutSuccess()
    }

    /**
     * onSignInResult(true) comes just before onSignInFinished only after the Drive probe succeeds;
     * the consent and error branches call onSignInFinished alone.
     */
    interface SignInResultListener {
        fun onSignInStarted()
        fun onSignInResult(isSignIn: Boolean)
        fun onSignInFinished()
    }

    /**
     * Each checkAuthorization call gets one of these from the Task's success or failure listener.
     */
    interface AuthorizeListener {
        fun onGranted()
        fun onDenied()
    }
}
