/*
 * Lets the user browse a Google Drive, Dropbox or SmugMug folder tree, either to pick image files
 * to import or to pick a folder to save to. The view model holds the shared state: cloudItems (the
 * listing shown), stackPath (the folders entered), and queueDownload (the files picked). This
 * fragment observes that state and redraws the RecyclerView, the path text and the download
 * progress. Tapping a folder pushes the current listing and path onto the stacks and loads its
 * children. Tapping a file toggles it in the queue. Done either downloads the queue and then
 * returns to the calling screen, or writes the chosen path to shared preferences. The observers
 * use cloudItemAdapter and endLessScrollListener, which setUpRecyclerView in initView assigns.
 */
package com.epson.fastfoto.cloudimport

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseVMFragment
import com.epson.fastfoto.cloudimport.model.PathCloudFile
import com.epson.fastfoto.cloudimport.viewmodel.CloudFolderViewModel
import com.epson.fastfoto.databinding.FragmentCloudFolderBinding
import com.epson.fastfoto.onboarding.adapter.CloudFolderAdapter
import com.epson.fastfoto.onboarding.ui.custom.EndlessScrollListener
import com.epson.fastfoto.photoselect.ui.fragment.SelectPhotoForStoryFragment
import com.epson.fastfoto.photoselect.ui.fragment.SelectPhotoFragment
import com.epson.fastfoto.storyv2.imageimport.ui.StoryImportImageFragment
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DialogUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.fastfoto.utils.extension.observe
import com.epson.fastfoto.utils.extension.showSnackBar
import com.google.android.material.snackbar.Snackbar
import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.google.GoogleClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CloudFolderFragment : BaseVMFragment<CloudFolderViewModel>(),
    CloudFolderAdapter.OnClickItemCloudListener, SignInListener, View.OnClickListener {

    /**
     * Built over the list held in cloudItems.value, so the observers only need to call notify
     * methods after the view model changes that list.
     */
    private lateinit var cloudItemAdapter: CloudFolderAdapter
    private lateinit var binding: FragmentCloudFolderBinding
    private lateinit var endLessScrollListener: EndlessScrollListener
    private lateinit var googleClient: GoogleClient
    private lateinit var dialogDownload: CustomProgressDialog
    private lateinit var dialogSignIn: CustomProgressDialog
    /**
     * Joined text of every path in stackPath, rebuilt on each stackPath change. Each pushed path
     * ends with "/", so entering "Trips" then "Beach" gives "Trips/Beach/". It is shown in
     * tvFolderDirectory, and Dropbox uses it as a folder path.
     */
    private val stackCombine:StringBuilder = StringBuilder()
    /**
     * Last item tapped. Its id is saved as the folder id in save mode, and "" is saved when
     * nothing was tapped.
     */
    private var currentItemCloud: CloudFile? = null
    /**
     * Matched as the exact strings "Google Drive", "Dropbox" and "SMUGMUG"; any other value
     * matches no branch of the when blocks below.
     */
    private var cloudType = ""
    /**
     * Becomes null only when the fragment has no arguments; a missing key yields 0 from
     * Bundle.getInt.
     */
    private var cloudImageRes: Int? = 0
    /**
     * True means files are picked for download; false means a destination folder is picked and the
     * New folder button is shown.
     */
    private var isImportFileMode = false
    /**
     * True from the start of a download until the queue empties, an error arrives, or the user
     * cancels. The progress and error observers act only while it is set.
     */
    private var isDownloadStarted = false
    /**
     * Set by the Cancel button of mDialogHandleIncomingCall. The next Done with an empty queue
     * clears it and navigates back instead of showing a toast.
     */
    private var isCancelDownload = false
    /**
     * Queue size taken when Done is pressed; it becomes the progress bar's maximum.
     */
    private var mSizeOfQueue = 0
    /**
     * Set when the SmugMug sign-in URL callback arrives, so onResume can show the logout label.
     */
    private var isAuthWithSmugMug = false
    /**
     * Set before the Dropbox sign-in screen opens, so onResume loads the root listing once the
     * user is back and signed in.
     */
    private var isAuthWithDropbox = false
    /**
     * Holds the caller's KClass.toString() text, "class " plus the qualified name. It selects the
     * photo-limit check in downloadCloudFiles and the route in navigateToPreviousFragment.
     */
    private var fromWhichFragment = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_folder
    }

    override fun getTitle(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cloudImageRes = arguments?.getInt("cloud_image_res")
        // This argument is required: the !! throws when the arguments or this key are missing.
        fromWhichFragment = arguments?.getString("FROM_WHICH_SELECT_PHOTO_FRAGMENT")!!
        // Bundle.getInt gives 0 for a missing key; the !! only fails when there are no arguments.
        val afterPosition = arguments?.getInt("IMPORT_IMAGE_AFTER_POSITION")!!
        mViewModel.fromWhichFragment = fromWhichFragment
        mViewModel.addPhotoAfterPosition = afterPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCloudFolderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model gets the activity and this listener before any observer is registered.
        activity?.let { mViewModel.setContext(it, this) }
        setupViewModel()
        observeData()
        return binding.root
    }

    override fun observeData() {
        mViewModel.cloudItems.observe(viewLifecycleOwner) {
            // The loading row is removed only when the adapter already lists items, so an empty
            // first result skips removal. setLoaded then re-arms the endless scroll listener for
            // the next page.
            if (cloudItemAdapter.getListItem().isNotEmpty()) {
                cloudItemAdapter.removeLoadingView()
            }
            cloudItemAdapter.notifyDataSetChanged()
            binding.listFolderRecycler.visibility = View.VISIBLE
            binding.progressbarCloudFolder.visibility = View.GONE
            endLessScrollListener.setLoaded()
        }

        mViewModel.getThumbnailResult.observe(viewLifecycleOwner) {
            // The emitted value is the adapter position whose thumbnail finished loading, so only
            // that row is redrawn.
            cloudItemAdapter.notifyItemChanged(it)
        }
        mViewModel.stackPath.observe(viewLifecycleOwner) {
            // Cleared first, so the text always matches the whole stack after a push or a pop.
            stackCombine.clear()
            for (item in mViewModel.stackPath.value!!) {
                stackCombine.append(item.path)
            }
            binding.tvFolderDirectory.text = stackCombine
        }
        // A true value restarts sign-in for the current cloud; false is ignored.
        mViewModel.needReAuthentication.observe(viewLifecycleOwner) {
            if (it) {
                reAuthentication()
            }
        }

        // After logout, a toast is shown and the browser screen is left.
        viewLifecycleOwner.observe(mViewModel.logOutObserve) {
            CommonUtil.showToast(requireContext().applicationContext, getString(R.string.logged_out))
            navController?.popBackStack()
        }

        // The spinner is always hidden. Download state is reset only while a download runs: the
        // queue, progress count and queue size are cleared, both dialogs are closed,
        // keep-screen-on is released, and the user is sent back with an error snackbar.
        mViewModel.handleErrorResult.observe(viewLifecycleOwner) {
            binding.progressbarCloudFolder.visibility = View.GONE
            if (isDownloadStarted) {
                isDownloadStarted = false
                mDialogHandleIncomingCall.dismiss()
                mViewModel.queueDownload.clear()
                dialogDownload.cancel()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                mViewModel.countOfProgressBar = 0
                dialogDownload.progress = mViewModel.countOfProgressBar
                mSizeOfQueue = 0
                navigateToPreviousFragment()
                activity?.let { it.showSnackBar(getString(R.string.common_error), Snackbar.LENGTH_SHORT) }
            }
        }

        mViewModel.handleResultDownloaded.observe(viewLifecycleOwner) {
            // An empty queueDownload is taken to mean every file is finished; otherwise the dialog
            // shows countOfProgressBar. For example, with 5 queued files the bar reads
            // countOfProgressBar out of 5. If the interruption dialog is open, navigation waits
            // for its OK button, which navigates once the queue is empty.
            activity?.runOnUiThread {
                // Handle files which downloaded finished
                if (isDownloadStarted) {
                    if (mViewModel.queueDownload.isEmpty()) {
                        dialogDownload.cancel()
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        mViewModel.countOfProgressBar = 0
                        mSizeOfQueue = 0
                        isDownloadStarted = false
                        if (!mDialogHandleIncomingCall.isShowing) {
                            navigateToPreviousFragment()
                        }
                    } else {
                        dialogDownload.progress = mViewModel.countOfProgressBar
                    }
                }
            }
        }
    }

    /**
     * The Done button is always shown. The New folder button appears only in save mode and opens a
     * text dialog handled by onDialogMessageListener.
     */
    override fun onVisible() {
        mToolbar?.setDisplayToolBar(true)
        mToolbar?.setDisplayDoneBtn(getString(R.string.ok), true)
        // Picking the folder to save to, a new one can be made there (onDialogMessageListener).
        mToolbar?.setDisplayEditBtn(getString(R.string.new_folder), !isImportFileMode) {
            DialogUtils.showInputDialog(requireContext(), getString(R.string.new_folder), onDialogMessageListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from Dropbox sign-in, the root listing loads once, and the flag is
        // cleared so later resumes do not reload it.
        if (cloudType == "Dropbox") {
            if (isAuthWithDropbox && mViewModel.dropboxClient.isSignedIn()) {
                mViewModel.loadListFolderDropbox()
                isAuthWithDropbox = false
                binding.signInButton.text = context?.getString(R.string.cloud_logout)
            }
        } else if (cloudType == "SMUGMUG") {
            // For SmugMug only the button label changes here; no listing is loaded.
            if (isAuthWithSmugMug) {
                binding.signInButton.text = context?.getString(R.string.cloud_logout)
            }
        }
    }

    override fun onPause() {
        // If the app leaves the screen while the progress dialog is up, the interruption dialog is
        // shown. When the user comes back, its buttons decide whether to resume or cancel.
        if (isDownloadStarted) {
            if (dialogDownload.isShowing && !mDialogHandleIncomingCall.isShowing) {
                mDialogHandleIncomingCall.show()
            }
        }
        super.onPause()
    }

    override fun onStop() {
        // The progress dialog is closed whenever the fragment stops. The interruption dialog's OK
        // button shows it again if files remain queued.
        dialogDownload.dismiss()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }

    override fun initView() {
        // cloudItems.value must be a non-null ArrayList here, or the cast throws.
        setUpRecyclerView(mViewModel.cloudItems.value as ArrayList<CloudFile>)
        // Both arguments are required; the !! throws if either is absent.
        cloudType = arguments?.getString("cloudType")!!
        isImportFileMode = arguments?.getBoolean("importFileMode")!!
        // Done means downloading the picked files in import mode and saving the current folder
        // path otherwise.
        mToolbar?.setOnClickBtnDone {
            if (isImportFileMode) {
                downloadCloudFiles()
            } else {
                saveFolderPathInCloud()
            }
        }
        mViewModel.cloudType = cloudType
        binding.progressbarCloudFolder.visibility = View.VISIBLE
        // Both dialogs must exist before any observer or sign-in callback calls show or cancel on
        // them.
        initProgressDialogDownload()
        initProgressDialogSignIn()
        initCloudFolder()
        if (isImportFileMode) {
            // In import mode the label becomes a selection counter starting at 0.
            binding.tvSelectFolder.text = getString(R.string.selected_item, 0)
        }
        binding.btnBackPreviousFolder.setOnClickListener {
            binding.progressbarCloudFolder.visibility = View.VISIBLE
            // Visibility is decided from checkBackVisible before backToPrevFolder runs, so it
            // reflects the stack as it was before this pop.
            if (mViewModel.checkBackVisible()) {
                binding.btnBackPreviousFolder.visibility = View.VISIBLE
            } else {
                binding.btnBackPreviousFolder.visibility = View.INVISIBLE
            }
            mViewModel.backToPrevFolder()
        }
        if (cloudImageRes != null) {
            binding.imgCloudLabel.setImageResource(cloudImageRes!!)
        }
    }

    //Response with Google Signin
    override fun onSignInSuccess() {
        // googleClient must already be assigned by reAuthentication. A granted result loads the
        // Drive root and switches the button to logout. A denied result signs out and posts an
        // error snackbar to the main looper, so it shows on the UI thread whatever thread calls
        // onDenied.
        googleClient.checkAuthorization(requireContext(), object : GoogleClient.AuthorizeListener {
            override fun onGranted() {
                if (cloudType == "Google Drive") {
                    mViewModel.loadListFolderGoogleDrive()
                    binding.signInButton.text = context?.getString(R.string.cloud_logout)
                }
            }

            override fun onDenied() {
                Handler(Looper.getMainLooper()).post(Runnable {
                    requireActivity().showSnackBar(requireActivity().getString(R.string.common_error), Snackbar.LENGTH_SHORT)
                })
                mViewModel.signOut(cloudType)
            }
        })
    }

    override fun onSignInFailed(errorCode: Int, errorMessage: String) {
    }

    override fun onClickItemCloud(position: Int) {
        // The position indexes cloudItems.value, the same list the adapter draws.
        currentItemCloud = mViewModel.cloudItems.value?.get(position)
        cloudItemAdapter.notifyDataSetChanged()
        // SmugMug folders open only when allowDownloads is true; otherwise a toast explains why.
        // Folders on other clouds always open. Files are toggled for download only in import mode.
        // The !! on isDirectory and allowDownloads throws when they are null.
        if (cloudType == "SMUGMUG" && currentItemCloud?.isDirectory!! && currentItemCloud?.allowDownloads!!) {
            exploreFolder()
            if (mViewModel.checkStackCloudItems()) {
                binding.btnBackPreviousFolder.visibility = View.VISIBLE
            } else {
                binding.btnBackPreviousFolder.visibility = View.INVISIBLE
            }
        } else if (cloudType == "SMUGMUG" && currentItemCloud?.isDirectory!! && !currentItemCloud?.allowDownloads!!) {
            CommonUtil.showToast(
                requireContext(),
                getString(R.string.message_allow_download_smugsmug)
            )
        } else if (currentItemCloud?.isDirectory!!) {
            exploreFolder()

            if (mViewModel.checkStackCloudItems()) {
                binding.btnBackPreviousFolder.visibility = View.VISIBLE
            } else {
                binding.btnBackPreviousFolder.visibility = View.INVISIBLE
            }
        } else {
            selectedItem(isImportFileMode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The New folder button is removed and the path stack emptied, so the view model's stack
        // does not keep this view's folders.
        mToolbar?.setDisplayEditBtn(null, false, null)
        mViewModel.stackPath.value?.clear()
    }

    override fun handleURLCallback(intent: Intent) {
        // Marks SmugMug sign-in as done before the view model handles the redirect, so the next
        // onResume shows the logout label.
        if (cloudType == "SMUGMUG") {
            isAuthWithSmugMug = true
        }
        mViewModel.handleURLCallback(intent)
    }

    private fun initCloudFolder() {
        // Each known cloud shows the sign-in button with this fragment as its click handler. The
        // label reads login or logout from the stored sign-in state; only the prompt text differs
        // for SmugMug.
        when (cloudType) {
            "Google Drive" -> {
                binding.tvSelectFolder.text = getString(R.string.select_folder)
                binding.signInButton.visibility = View.VISIBLE
                binding.signInButton.setOnClickListener(this)
                if (mViewModel.isSignInGoogleDrive()) {
                    binding.signInButton.text = context?.getString(R.string.cloud_logout)
                } else {
                    binding.signInButton.text = context?.getString(R.string.cloud_login)
                }
            }
            "Dropbox" -> {
                binding.tvSelectFolder.text = getString(R.string.select_folder)
                binding.signInButton.visibility = View.VISIBLE
                binding.signInButton.setOnClickListener(this)
                if (mViewModel.isSignInDropBox()) {
                    binding.signInButton.text = context?.getString(R.string.cloud_logout)
                } else {
                    binding.signInButton.text = context?.getString(R.string.cloud_login)
                }
            }
            "SMUGMUG" -> {
                binding.tvSelectFolder.text = getString(R.string.select_image)
                binding.signInButton.visibility = View.VISIBLE
                binding.signInButton.setOnClickListener(this)
                if (mViewModel.isSignInSmugSmug()) {
                    binding.signInButton.text = context?.getString(R.string.cloud_logout)
                } else {
                    binding.signInButton.text = context?.getString(R.string.cloud_login)
                }
            }
        }
    }

    private fun initProgressDialogDownload() {
        // Horizontal and determinate, and the user cannot dismiss it. Its maximum is set in
        // showProgressDownload.
        dialogDownload = CustomProgressDialog(context)
        dialogDownload.progressStyle = ProgressDialog.STYLE_HORIZONTAL
        dialogDownload.isIndeterminate = false
        dialogDownload.setShowNumberProgress(true)
        dialogDownload.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogDownload.setCancelable(false)
        dialogDownload.setMessage(context?.getString(R.string.download_file))
    }

    private fun initProgressDialogSignIn() {
        dialogSignIn = CustomProgressDialog(context)
        dialogSignIn.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogSignIn.setCancelable(false)
    }

    private fun downloadCloudFiles() {
        // Only imports into a story check a limit. With a cap of 50 and, say, 42 story photos,
        // overGiven is 8, both numbers go into the message, and nothing downloads. The other two
        // callers have no check.
        when (fromWhichFragment) {
            StoryImportImageFragment::class.toString() -> {
                if (mViewModel.isOverStoryPhotoLimitIfImportAll()) {
                    val overGiven = 50 - mViewModel.getNumberOfStoryPhoto()
                    val msg = resources.getString(R.string.add_image_limit_photo_2_message, 50, overGiven)
                    DialogUtils.showConfirmDialogYesOnly(requireContext(), "", msg) {
                            dialog, _ -> dialog.dismiss()
                    }
                    return
                }
            }
            SelectPhotoFragment::class.toString() -> {

            }

            SelectPhotoForStoryFragment::class.toString() -> {

            }
        }
        // The queue size is captured before the network check and becomes the progress maximum.
        mSizeOfQueue = mViewModel.queueDownload.size
        if (CommonUtil.isNetworkConnected(requireContext())) {
            // Each queued file is tagged with this cloud type and passed to downloadFile one by
            // one. Completion is tracked through handleResultDownloaded.
            if (mViewModel.queueDownload.isNotEmpty()) {
                isDownloadStarted = true
                showProgressDownload()
                for (file in mViewModel.queueDownload) {
                    file.cloudType = cloudType
                    mViewModel.downloadFile(file)
                }
            } else {
                // An empty queue right after a cancel returns to the caller; otherwise the user is
                // asked to pick photos.
                if (isCancelDownload) {
                    isCancelDownload = false
                    navigateToPreviousFragment()
                } else {
                    Toast.makeText(
                        requireContext().applicationContext,
                        context?.getString(R.string.select_photos_to_import),
                        Toast.LENGTH_SHORT)
                        .show()
                }
            }

        } else {
            Toast.makeText(
                requireContext().applicationContext,
                context?.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun saveCloudEmpty() {
        SharePrefsUtils.put("pathInCloud", "Not use now")
        SharePrefsUtils.put("cloudTypeSaved", "Not use now")
    }

    private fun saveFolderPathInCloud() {
        // The displayed path text, the last tapped item's id ("" if none) and the cloud type are
        // stored under fixed keys.
        SharePrefsUtils.put("pathInCloud", binding.tvFolderDirectory.text.toString())
        val folderId = currentItemCloud?.id ?: ""
        SharePrefsUtils.put("folderIdSaved", folderId)
        SharePrefsUtils.put("cloudTypeSaved", cloudType)
    }

    /**
     * Created on first use. OK finishes and navigates back if the queue is already empty, else
     * shows the progress dialog again at countOfProgressBar. Cancel stops tracking, clears the
     * queue and progress, and sets isCancelDownload so the next Done with an empty queue navigates
     * back.
     */
    private val mDialogHandleIncomingCall: AlertDialog by lazy {
        DialogUtils.showDialogError(
            requireContext(),
            getString(R.string.title_dialog_error_title),
            getString(R.string.unexpected_error),
            getString(R.string.ok),
            getString(R.string.cancel),
            { dialog, _ ->
                run {
                    if (mViewModel.queueDownload.isEmpty()) {
                        dialogDownload.cancel()
                        navigateToPreviousFragment()
                        isDownloadStarted = false
                        mViewModel.countOfProgressBar = 0
                        mSizeOfQueue = 0
                    } else {
                        dialogDownload.show()
                        dialogDownload.progress = mViewModel.countOfProgressBar
                    }
                    dialog.dismiss()
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            },
            { dialog, _ ->
                run {
                    dialog.dismiss()
                    //cancel the request
                    isCancelDownload = true
                    isDownloadStarted = false
                    mViewModel.queueDownload.clear()
                    mViewModel.countOfProgressBar = 0
                    mSizeOfQueue = 0
                    if (dialogDownload.isShowing) {
                        dialogDownload.progress = 0
                        dialogDownload.cancel()
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
            },
            false
        )
    }


    private fun showProgressDownload() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // For example, 5 queued files give a 0 to 5 bar. Keep-screen-on stays set until
        // completion, error, cancel or onStop clears it.
        dialogDownload.max = mSizeOfQueue
        dialogDownload.show()
    }

    private fun exploreFolder() {
        // The current listing is saved to the view model's stack so the back button can restore
        // it, then the shared list is cleared and hidden behind the spinner until the folder's
        // contents arrive.
        mViewModel.pushItemsToStack(mViewModel.cloudItems.value as ArrayList<CloudFile>)
        binding.progressbarCloudFolder.visibility = View.VISIBLE
        binding.listFolderRecycler.visibility = View.INVISIBLE
        mViewModel.cloudItems.value!!.clear()
        when (cloudType) {
            "Google Drive" -> {
                // Google Drive loads children by folder id. Dropbox loads by the joined path text
                // in stackCombine. SmugMug loads the album by pathOnCloud. Each pushes the folder
                // name plus "/" onto the path stack.
                mViewModel.pushPathToStack(
                    PathCloudFile(currentItemCloud?.id!!, "${currentItemCloud!!.name!!}/")
                )
                mViewModel.loadFilesInFolderGoogleDrive(currentItemCloud?.id!!)
            }
            "Dropbox" -> {
                mViewModel.pushPathToStack(PathCloudFile("", "${currentItemCloud?.name!!}/"))
                mViewModel.loadFilesInFolderDropbox(stackCombine.toString())

            }
            "SMUGMUG" -> {
                mViewModel.pushPathToStack(PathCloudFile("", "${currentItemCloud?.name!!}/"))
                mViewModel.loadImagesInAlbumSmug(currentItemCloud?.pathOnCloud!!)
            }
        }
        // queueDownload is not cleared when a folder is entered, so picks from earlier folders
        // stay in the count.
        countItemSelected()
    }

    private fun selectedItem(isImportFileMode: Boolean) {
        if (isImportFileMode) {
            // Tapping a file twice unselects it and removes it from the queue; in save mode taps
            // on files do nothing here.
            currentItemCloud?.let { it.isSelected = !it.isSelected }
            if (currentItemCloud!!.isSelected) {
                mViewModel.queueDownload.add(currentItemCloud)
            } else {
                mViewModel.queueDownload.remove(currentItemCloud)
            }
            countItemSelected()
        }
    }

    private fun countItemSelected() {
        binding.tvSelectFolder.text =
            getString(R.string.selected_item, mViewModel.queueDownload.size)
    }

    private fun navigateToPreviousFragment() {
        // A refresh broadcast is sent before navigating, whichever caller is chosen below.
        context?.sendBroadcast(Intent("REQUEST_FRESH_LIST_WHEN_IMPORT_PHOTO"))
        when (fromWhichFragment) {
            SelectPhotoFragment::class.toString() -> {
                //Navigate to the current activity SelectPhotoFragment
                Logger.d("Navigate to SelectPhotoFragment")
                navController?.popBackStack()
            }
            SelectPhotoForStoryFragment::class.toString() -> {
                //Navigate to the current activity SelectPhotoForStoryFragment
                runBlocking {
                    withContext(Dispatchers.IO) {
                        delay(1000)
                        Logger.d("Navigate to SelectPhotoForStoryFragment")
                    }
                }
                navController?.popBackStack()
            }

            StoryImportImageFragment::class.toString() -> {
                Logger.d("Navigate to StoryImportImageFragment")
                // Adds the imported photos to the story if needed, then pops back to
                // storyMakingFragment, keeping it on the stack.
                mViewModel.addPhotoToStoryIfNeed()
                navController?.popBackStack(R.id.storyMakingFragment, false)
            }
            else -> {
                // Any caller other than the three known classes causes an exception.
                throw UnsupportedOperationException("Why it come from: $fromWhichFragment")
            }
        }
    }

    private fun reAuthentication() {
        when (cloudType) {
            "Google Drive" -> {
                // Assigning googleClient here is what lets onSignInSuccess call
                // checkAuthorization. The sign-in dialog covers the credential request, and only a
                // successful result continues.
                googleClient = mViewModel.googleDriveClient as GoogleClient
                googleClient.getCredential(requireContext(), object : GoogleClient.SignInResultListener {
                            override fun onSignInStarted() {
                                dialogSignIn.show()
                            }

                            override fun onSignInFinished() {
                                dialogSignIn.cancel()
                            }

                            override fun onSignInResult(isSignIn: Boolean) {
                                if (isSignIn) {
                                    onSignInSuccess()
                                }
                            }
                        })
            }
            "Dropbox" -> {
                // Dropbox sign-in leaves the app; the flag lets onResume load the listing
                // afterwards.
                mViewModel.dropboxClient.signIn(this)
                isAuthWithDropbox = true
            }
        }
    }

    private fun setUpRecyclerView(folderList: ArrayList<CloudFile>) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listFolderRecycler.layoutManager = linearLayoutManager
        cloudItemAdapter = CloudFolderAdapter(folderList, this)
        binding.listFolderRecycler.adapter = cloudItemAdapter
        // The endless scroll listener asks for more rows near the end of the list; setLoaded in
        // the cloudItems observer allows the next request.
        binding.listFolderRecycler.setHasFixedSize(true)
        endLessScrollListener = EndlessScrollListener(linearLayoutManager)
        endLessScrollListener.setOnLoadMoreListener(onLoadMoreListener)
        binding.listFolderRecycler.addOnScrollListener(endLessScrollListener)
    }

    private val onLoadMoreListener = object : EndlessScrollListener.OnLoadMoreListener {
        override fun onLoadMore() {
            // Only Dropbox pages its listing: a loading row is added, and the next result replaces
            // it through the cloudItems observer.
            if (cloudType == "Dropbox") {
                cloudItemAdapter.addLoadingView()
                mViewModel.loadListFolderDropbox()
            }
        }
    }

    private val onDialogMessageListener = object : DialogUtils.DialogMessageListener {
        override fun onMessageSend(message: String) {
            when (cloudType) {
                "Google Drive" -> {
                    val file = CloudFile()
                    file.name = message
                    // The new Drive folder's parent is the id on top of the path stack, or null at
                    // the root. The mime type marks it as a Drive folder. Dropbox uses the joined
                    // path text instead; SmugMug creates nothing.
                    file.id = mViewModel.stackPath.value?.peek()?.id
                    file.mimeType = "application/vnd.google-apps.folder"
                    mViewModel.createFileGoogleDrive(file)
                }
                "Dropbox" -> {
                    val file = CloudFile()
                    file.name = message
                    mViewModel.createFileDropbox(file, stackCombine.toString())

                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.googleSignInButton -> {
                // The label of the first child TextView decides the action: login starts
                // initCloud; otherwise signOut runs, and on success the stack and listing are
                // emptied and the label reset.
                if ((binding.googleSignInButton.getChildAt(0) as TextView).text == context?.getString(R.string.cloud_login)) {
                    activity?.let { mViewModel.initCloud(it, cloudType) }
                } else {
                    if (mViewModel.signOut(cloudType)) {
                        mViewModel.stackPath.value?.clear()
                        mViewModel.cloudItems.value?.clear()
                        binding.listFolderRecycler.adapter?.notifyDataSetChanged()
                        (binding.googleSignInButton.getChildAt(0) as TextView).text = context?.getString(R.string.cloud_login)
                    } else {
                        activity?.let { it.showSnackBar(getString(R.string.common_error), Snackbar.LENGTH_SHORT) }
                    }
                }
            }
            binding.signInButton -> {
                // The label is compared with the login string. Logout ignores signOut's result,
                // and the label is not changed here.
                if (binding.signInButton.text == context?.getString(R.string.cloud_login)) {
                    activity?.let { mViewModel.initCloud(it, cloudType) }
                } else {
                    mViewModel.signOut(cloudType)
                }
            }
        }
    }
}
