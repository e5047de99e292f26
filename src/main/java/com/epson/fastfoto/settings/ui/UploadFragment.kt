/*
 * Lets the user choose Dropbox, Google Drive or Google Photos as the upload destination, signing
 * in first when needed and then opening a folder picker for that cloud. The saved cloud type, path
 * and folder id are copied from shared preferences in onCreate, and revertLastFolder writes that
 * copy back. Leaving by back therefore restores the values seen on entry, while Done leaves
 * whatever is stored by then. The checkboxes are re-synced from the saved cloud type on init, on
 * resume and on a cancelled activity result. Dropbox sign-in is picked up in onResume through
 * isAuthWithDropbox, and Google sign-in arrives through onActivityResult.
 */
package com.epson.fastfoto.settings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.epson.fastfoto.R
import com.epson.fastfoto.base.ui.BaseFragment
import com.epson.fastfoto.databinding.FragmentUploadBinding
import com.epson.fastfoto.utils.SharePrefsUtils

import gdk.gst.cloudconnect.CloudClientFactory
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudType
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.google.GoogleClient
import gdk.gst.cloudconnect.google.googledrive.GoogleDriveClient

class UploadFragment : BaseFragment(), SignInListener {

    private var cloudType: String? = null
    private var dropboxClient: BaseCloudClient? = null
    private var googleClient: GoogleClient? = null
    private var isAuthWithDropbox: Boolean = false

    /**
     * Entry snapshot that revertLastFolder restores; "Not use now" is the default when no cloud
     * type was ever saved.
     */
    private var lastCloudSaved = ""
    private var lastPathCloudSaved = ""
    private var lastFolderIdSaved = ""
    private lateinit var binding: FragmentUploadBinding


    /**
     * The snapshot is taken per fragment instance rather than per view, so coming back from the
     * folder picker does not overwrite it with values the picker may have changed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastCloudSaved =
            SharePrefsUtils.get("cloudTypeSaved", String::class.java, "Not use now")
        lastPathCloudSaved =
            SharePrefsUtils.get("pathInCloud", String::class.java, "")
        lastFolderIdSaved =
            SharePrefsUtils.get("folderIdSaved", String::class.java, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this@UploadFragment.viewLifecycleOwner
        return binding.root
    }

    override fun initView() {
        googleClient =
            CloudClientFactory.getCloudClient(requireContext(), CloudType.GOOGLE_DRIVE) as GoogleDriveClient
        dropboxClient =
            CloudClientFactory.getCloudClient(requireContext(), CloudType.DROPBOX)


        binding.cbGoogleDrive.text = "Google Drive"
        binding.cbDropBox.text = "Dropbox"
        binding.cbGooglePhoto.text = "Google Photos"

        initToolbar()
        setCheckedStateCloud()

        // Each checkbox follows the same rule. If already signed in, it opens the folder picker
        // only when the saved type differs, so tapping the cloud that is already saved does
        // nothing. If not signed in, it starts that cloud's sign-in instead. The cloudType field
        // set here is what navigateToCloudFolder later reads.
        binding.cbDropBox.setOnClickListener {
            cloudType = "Dropbox"
            if (dropboxClient!!.isSignedIn()) {
                val cloudTypeSaved =
                    SharePrefsUtils.get("cloudTypeSaved", String::class.java, "")
                if (cloudTypeSaved != "Dropbox") {
                    navigateToCloudFolder()
                }
            } else {
                authWithDropbox()
            }
        }
        binding.cbGoogleDrive.setOnClickListener {
            cloudType = "Google Drive"
            if (googleClient!!.isSignedIn()) {
                val cloudTypeSaved =
                    SharePrefsUtils.get("cloudTypeSaved", String::class.java, "")
                if (cloudTypeSaved != "Google Drive") {
                    navigateToCloudFolder()
                }
            } else {
                authWithGoogleDrive()
            }
        }
        binding.cbGooglePhoto.setOnClickListener {
            cloudType = "Google Photos"
            if (googleClient!!.isSignedIn()) {
                val cloudTypeSaved =
                    SharePrefsUtils.get("cloudTypeSaved", String::class.java, "")
                if (cloudTypeSaved != "Google Photos") {
                    navigateToCloudFolder()
                }
            } else {
                authWithGooglePhotos()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_upload
    }

    override fun getTitle(): String? {
        return getString(R.string.upload)
    }

    /**
     * Both back paths restore the entry snapshot and return true to mark the event as handled.
     */
    override fun handleOnBackButtonPressed(): Boolean {
        revertLastFolder()
        return true
    }

    override fun onBackPressed(): Boolean {
        revertLastFolder()
        return true
    }

    /**
     * After authWithDropbox, this runs when the user returns from the sign-in flow. The flag is
     * cleared only once signed in, so a failed attempt keeps it set and the next resume checks
     * again, as long as Dropbox is still the chosen cloud.
     */
    override fun onResume() {
        super.onResume()
        if (isAuthWithDropbox && cloudType == "Dropbox") {
            if (dropboxClient?.isSignedIn()!!) {
                isAuthWithDropbox = false
                navigateToCloudFolder()
            }
        }
        setCheckedStateCloud()
    }


    override fun onSignInSuccess() {
        navigateToCloudFolder()
    }

    override fun onSignInFailed(errorCode: Int, errorMessage: String) {
    }

    /**
     * Request code 100 with RESULT_OK hands the returned intent to the Google client. A cancel
     * with any request code only re-syncs the checkboxes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let { handleResultData(it, this) }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setCheckedStateCloud()
        }
    }

    /**
     * Hides the Done button that initToolbar showed.
     */
    override fun onDestroyView() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), false)
        super.onDestroyView()

    }

    /**
     * Only ever checks a box and never unchecks one. For example, "Not use now" or any unknown
     * value matches no branch and leaves every box as it is.
     */
    private fun setCheckedStateCloud() {
        val cloudTypeSaved =
            SharePrefsUtils.get("cloudTypeSaved", String::class.java, "Not use now")
        when (cloudTypeSaved) {
            "Dropbox" -> binding.cbDropBox.isChecked = true
            "Google Drive" -> binding.cbGoogleDrive.isChecked = true
            "Google Photos" -> binding.cbGooglePhoto.isChecked = true
        }
    }

    private fun authWithGoogleDrive() {
        if (!googleClient?.isSignedIn()!!) {
            signInGoogleInternal()
        }
    }

    /**
     * The flag is set only when a sign-in was actually started, so onResume acts only after an
     * attempt from this screen.
     */
    private fun authWithDropbox() {
        if (!dropboxClient?.isSignedIn()!!) {
            dropboxClient!!.signIn(this)
            isAuthWithDropbox = true
        }
    }

    private fun signInGoogleInternal() {
    }

    private fun authWithGooglePhotos() {
        if (!googleClient?.isSignedIn()!!) {
            signInGoogleInternal()
        }
    }

    /**
     * Stores the result intent on the client before calling signIn, with this fragment as
     * listener, so success ends in onSignInSuccess and navigation.
     */
    private fun handleResultData(data: Intent, signInListener: SignInListener) {
        googleClient?.intentSignIn = data
        googleClient?.signIn(signInListener)
    }

    /**
     * cloud_image_res is left out when cloudType is null or unrecognised, but cloudType is still
     * put as a possibly null string. AUTH_FROM_UPLOAD is always true from this screen.
     */
    private fun navigateToCloudFolder() {
        val bundle = Bundle()
        if (cloudType != null) {
            when (cloudType) {
                "Dropbox" -> bundle.putInt("cloud_image_res", R.drawable.dropbox)
                "Google Photos" -> bundle.putInt("cloud_image_res", R.drawable.ic_googlephotos)
                "Google Drive" -> bundle.putInt("cloud_image_res", R.drawable.ic_drive)
                else -> {}
            }
        }
        bundle.putString("cloudType", cloudType)
        bundle.putBoolean("AUTH_FROM_UPLOAD", true)
        navController?.navigate(R.id.action_uploadFragment_toSelectFolderFragment, bundle)
    }

    /**
     * Done pops without reverting, so stored changes are kept. The toolbar back button restores
     * the snapshot before popping.
     */
    private fun initToolbar() {
        mToolbar?.setDisplayDoneBtn(getString(R.string.done), true)
        mToolbar?.setOnClickBtnDone {
            navController?.popBackStack()
        }

        mToolbar?.setOnBackBtnClick {
            revertLastFolder()
            navController?.popBackStack()
        }
    }

    private fun revertLastFolder() {
        SharePrefsUtils.put("cloudTypeSaved", lastCloudSaved)
        SharePrefsUtils.put("pathInCloud", lastPathCloudSaved)
        SharePrefsUtils.put("folderIdSaved", lastFolderIdSaved)
    }

    companion object {
        private const val TAG = "UploadFragment"
    }
}
