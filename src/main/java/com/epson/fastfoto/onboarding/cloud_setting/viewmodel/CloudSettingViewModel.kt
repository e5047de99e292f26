/*
 * Creates the Google Drive and Dropbox cloud clients through the factory and passes sign-in
 * requests on to them. The Google client gets the result Intent of a sign-in flow before signIn is
 * called, while Dropbox sign-in is started directly. Both client fields are lateinit, so onCreated
 * must run before any other method here or the first access throws
 * UninitializedPropertyAccessException.
 */
package com.epson.fastfoto.onboarding.cloud_setting.viewmodel

import android.content.Context
import android.content.Intent

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.base.viewmodel.BaseViewModel

import gdk.gst.cloudconnect.CloudClientFactory
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudType
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.google.GoogleClient
import gdk.gst.cloudconnect.google.googledrive.GoogleDriveClient

class CloudSettingViewModel : BaseViewModel() {

    lateinit var googleClient: GoogleClient

    private lateinit var dropboxClient: BaseCloudClient

    override fun onCreated() {
        // The factory result is cast to GoogleDriveClient, so a client of any other type would
        // throw ClassCastException here.
        googleClient = CloudClientFactory.getCloudClient(FastFotoApplication.INSTANCE, CloudType.GOOGLE_DRIVE) as GoogleDriveClient
        dropboxClient = CloudClientFactory.getCloudClient(FastFotoApplication.INSTANCE, CloudType.DROPBOX)
    }

    fun handleResultData(result: Intent, signInListener: SignInListener) {
        // The result Intent is assigned to the client before signIn is called, and that order is
        // kept so the sign-in call runs with it in place.
        googleClient.intentSignIn = result
        googleClient.signIn(signInListener)
    }

    fun authDropbox(context: Context, signInListener: SignInListener){
        dropboxClient.signIn(signInListener)
    }

    /**
     * The signed-in state is read from the Dropbox client on each call rather than cached here.
     */
    fun isAuthDropbox() = dropboxClient.isSignedIn()
}
