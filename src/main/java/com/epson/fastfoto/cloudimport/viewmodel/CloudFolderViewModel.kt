/*
 * Lets a user browse image files in Dropbox, Google Drive or a SmugMug account, move through
 * folders, and download chosen files into a local cache folder. Callers first call setContext,
 * then one of the isSignIn methods or initCloud, which create the client, push a root path and
 * load the first listing when signed in. Listing, upload and download results come back through
 * the listener methods this class implements, and are published through the LiveData fields. Each
 * finished download is checked by decoding it as a bitmap, saved as a PhotoItemScan through
 * SelectPhotoRepository, removed from queueDownload and counted in countOfProgressBar. When the
 * screen was opened from the story import fragment, the local paths are also collected for the
 * story.
 */
package com.epson.fastfoto.cloudimport.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.cloudimport.model.PathCloudFile
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.storyv2.imageimport.ui.StoryImportImageFragment
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.DateUtils
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.extension.showSnackBar
import com.google.android.material.snackbar.Snackbar

import gdk.gst.cloudconnect.CloudClientFactory
import gdk.gst.cloudconnect.base.BaseCloudClient
import gdk.gst.cloudconnect.base.CloudFile
import gdk.gst.cloudconnect.base.CloudType
import gdk.gst.cloudconnect.base.listener.DownloadFileListener
import gdk.gst.cloudconnect.base.listener.FolderStructureListener
import gdk.gst.cloudconnect.base.listener.SignInListener
import gdk.gst.cloudconnect.base.listener.SignOutListener
import gdk.gst.cloudconnect.base.listener.UploadListener
import gdk.gst.cloudconnect.google.GoogleClient
import gdk.gst.cloudconnect.google.googledrive.GoogleDriveClient
import gdk.gst.cloudconnect.smugsmug.SmugSmugClient

import java.util.Stack
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudFolderViewModel : BaseViewModel(),
    FolderStructureListener, UploadListener, DownloadFileListener {

    /**
     * Created only by initDropbox or isSignInDropBox; any Dropbox call made before one of them
     * throws because the property is still uninitialised.
     */
    lateinit var dropboxClient: BaseCloudClient

    private var mSelectPhotoRepository: SelectPhotoRepository? = null

    private var storyRepository: StoryRepository? = null

    /**
     * Assigned only in initSmugSmugClient, which isSignInSmugSmug calls; authSmug and the callback
     * handlers use it with safe calls.
     */
    var smugSmugClient: SmugSmugClient? = null
    lateinit var googleDriveClient: BaseCloudClient
    private lateinit var context: Context
    private lateinit var fragment: Fragment
    /**
     * Must hold one of "SMUGMUG", "Dropbox" or "Google Drive" for the completion and thumbnail
     * branches to run; any other value skips them.
     */
    var cloudType: String = ""
    /**
     * Incremented once for each finished or failed download, so observers can compare it with the
     * number of files they queued.
     */
    var countOfProgressBar: Int = 0
    /**
     * Holds the success message of the last listing and is passed back to the next lazy Dropbox
     * load; cleared on Dropbox sign-out.
     */
    private var nextPageToken: String = ""
    private var isImportFile: Boolean = false
    /**
     * Insertion position handed to StoryRepository.addPhotoSource; stays -1 unless a caller sets
     * it.
     */
    var addPhotoAfterPosition: Int = -1
    /**
     * Compared with StoryImportImageFragment::class.toString(), so a caller must store that exact
     * string to turn on story collection.
     */
    var fromWhichFragment: String = ""
    private val rootGoogleDrive: String = "My drive/"
    private val rootCommon: String = "/"


    /**
     * Filled only while fromWhichFragment matches the story import fragment, and read by the
     * public addPhotoToStoryIfNeed.
     */
    private var downloadedPhotoItemLocalUris: ArrayList<String> = arrayListOf()

    /**
     * The list is changed in place and then re-set or re-posted as the same object, so observers
     * must re-read its contents instead of relying on a new instance.
     */
    val cloudItems: MutableLiveData<ArrayList<CloudFile>> by lazy {
        MutableLiveData<ArrayList<CloudFile>>().apply { value = arrayListOf<CloudFile>() }
    }

    /**
     * Breadcrumb of folders, with the root entry pushed by the init and isSignIn methods and one
     * entry popped per backToPrevFolder.
     */
    val stackPath: MutableLiveData<Stack<PathCloudFile>> by lazy {
        MutableLiveData<Stack<PathCloudFile>>().apply { value = Stack<PathCloudFile>() }
    }
    val needReAuthentication: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val handleErrorResult: MutableLiveData<Int> by lazy { MutableLiveData() }
    val handleResultDownloaded: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val logOutObserve: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val getThumbnailResult:MutableLiveData<Int> by lazy {  MutableLiveData<Int>() }

    /**
     * Callers enqueue the files they are about to download; each completion or error removes the
     * head, so the queue size tracks how many results are still expected.
     */
    var queueDownload: BlockingQueue<CloudFile> = LinkedBlockingDeque<CloudFile>()

    /**
     * Snapshots of earlier folder listings, one per level entered, restored in reverse order when
     * going back.
     */
    private val stackCloudItems: Stack<ArrayList<CloudFile>> = Stack<ArrayList<CloudFile>>()

    override fun onCreated() {
        mSelectPhotoRepository = SelectPhotoRepository.getInstance()
        storyRepository = StoryRepository.getInstance()
    }

    /**
     * May run off the main thread, so postValue is used; new entries are appended, letting paged
     * Dropbox loads add to the list already shown.
     */
    override fun onLoadFolderStructureSuccess(folders: List<CloudFile>, successMessage: String) {
        nextPageToken = successMessage
        cloudItems.value?.addAll(folders)
        cloudItems.postValue(cloudItems.value)
        // Requests thumbnails for the whole current list, which does nothing unless cloudType is
        // "Dropbox".
        getThumbnailDropboxAsync()
    }

    override fun onLoadFolderStructureFailed(errorCode: Int, errorMessage: String) {
        // The snackbar touches views, so it is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            fragment.activity?.showSnackBar(context.getString(R.string.common_error), Snackbar.LENGTH_SHORT)
        }
        // Invalid token: sign out of the current cloud
        if (errorCode == 401401) {
            signOut(cloudType)
        }
        handleErrorResult.postValue(errorCode)
    }

    override fun onUploadedSuccess(cloudFile: CloudFile) {
        // Inserted at index 0 so the uploaded file appears at the top of the list.
        cloudItems.value?.add(0, cloudFile)
        cloudItems.postValue(cloudItems.value)
    }

    override fun onUploadFailed(errorCode: Int, errorMessage: String) {
        handleErrorResult.postValue(errorCode)
    }

    override fun onDownloadFileCompleted(fileName: String, cloudFile: CloudFile) {
        // Dispatches on this.cloudType, while downloadFile dispatches on the file's own cloudType.
        when (cloudType) {
            "SMUGMUG" -> {
                handleResultDownload(fileName, cloudFile)
            }

            "Dropbox" -> {
                // An empty fileName is handled as a thumbnail result: the item's position in
                // cloudItems is posted so the view can refresh that row.
                if (!TextUtils.isEmpty(fileName)) {
                    handleResultDownload(fileName, cloudFile)
                } else {
                    getThumbnailResult.postValue(cloudItems.value!!.indexOf(cloudFile))
                }
            }
            "Google Drive" -> {
                handleResultDownload(fileName, cloudFile)
            }
        }
        // Runs after every completion, thumbnail results included, and also when cloudType matches
        // no branch.
        FileUtils.triggerNewPhotosToOthersApp(context)
    }

    override fun onDownloadFileError(errorCode: Int, errorMessage: String) {
        // Drops the head entry and counts it as done, so the progress count still reaches the
        // queued total after a failure.
        queueDownload.remove()
        countOfProgressBar++
        Handler(Looper.getMainLooper()).post {
            fragment.activity?.showSnackBar(
                context.getString(R.string.downloaded_failed),
                Snackbar.LENGTH_SHORT
            )
            // Re-setting the same value makes LiveData notify observers again; setValue needs the
            // main thread, which is why it runs inside the posted block.
            handleResultDownloaded.value = handleResultDownloaded.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        stackPath.value?.clear()
        stackCloudItems.clear()
        cloudItems.value?.clear()
        // Releases the repository singleton together with the navigation state, so a later
        // instance's onCreated fetches it again through getInstance.
        SelectPhotoRepository.destroyInstance()
    }

    override fun onRetryUpload() {
    }

    /**
     * Hands every collected local path to the story in one call, inserted after
     * addPhotoAfterPosition, and does nothing when nothing was collected.
     */
    fun addPhotoToStoryIfNeed() {
        if (fromWhichFragment == StoryImportImageFragment::class.toString()) {
            if (downloadedPhotoItemLocalUris.size > 0) {
                storyRepository?.addPhotoSource(addPhotoAfterPosition, downloadedPhotoItemLocalUris)
            }
        }
    }

    /**
     * get number of current story photo
     */
    fun getNumberOfStoryPhoto(): Int {

        return storyRepository?.storyProject?.value?.photoSource?.size()!!
    }

    /**
     * Adds the number of selected cloud items to the photos already in the story; for example, 5
     * selected and 46 existing return 51.
     */
    fun getNumberOfStoryPhotoIfImportAll(): Int {
        var numberOfItemWantToImport = 0
        cloudItems.value!!.forEach {
            if (it.isSelected) {
                numberOfItemWantToImport += 1
            }
        }
        val currentStoryRepository = StoryRepository.getInstance()!!
        val photosStory = currentStoryRepository.getPhotosStory()!!
        val numberPhotoOfCurrentStory = photosStory.size
        Logger.d("numberOfItemWantToImport = $numberOfItemWantToImport; numberPhotoOfCurrentStory = $numberPhotoOfCurrentStory")
        return numberOfItemWantToImport + numberPhotoOfCurrentStory
    }

    fun isOverStoryPhotoLimitIfImportAll(): Boolean {
        // The limit is exclusive: a total of exactly 50 returns false, while 51 returns true.
        if (getNumberOfStoryPhotoIfImportAll() > 50) {
            return true
        }
        return false
    }

    fun downloadFile(cloudFile: CloudFile) {
        val folder = FileUtils.getFolderFastFotoCache()
        // The local path is recorded once the download has completed and decoded as an image.
        // Switches on the file's own cloudType, not this.cloudType. The lateinit clients must be
        // initialised first.
        when (cloudFile.cloudType) {
            "SMUGMUG" -> {
                smugSmugClient?.downloadFile(folder, cloudFile, this)
            }
            "Dropbox" -> {
                dropboxClient.downloadFile(folder, cloudFile, this)
            }
            "Google Drive" -> {
                googleDriveClient.downloadFile(folder, cloudFile, this)
            }
        }
    }


    fun loadListFolderDropbox() {
        // Passes 15, the token saved by the last successful listing, and an image type filter;
        // results arrive in onLoadFolderStructureSuccess.
        dropboxClient.loadFolderStructureLazy(15, nextPageToken, "image/", this)
    }

    fun loadListFolderGoogleDrive() {
        googleDriveClient.loadFolderStructure("image/", this)
    }

    fun loadFilesInFolderGoogleDrive(folderId: String) {
        googleDriveClient.loadFilesInFolder(folderId, "image/", this)
    }

    fun loadImagesInAlbumSmug(albumUri: String) {
        smugSmugClient?.loadFilesInFolder(albumUri, "image/", this)
    }

    fun loadFilesInFolderDropbox(folderId: String) {
        dropboxClient.loadFilesInFolder(folderId, "image/", this)
    }

    fun handleResultData(
        result: Intent,
        signInListener: SignInListener,
        googleClient: GoogleClient
    ) {
        // The sign-in result intent must be stored on the client before signIn is called, because
        // signIn is given no other input.
        googleClient.intentSignIn = result
        googleClient.signIn(signInListener)
    }


    private fun getThumbnailDropboxAsync() {
        if (cloudType == "Dropbox") {
            // Each item with a thumbnail link is downloaded with an empty folder; those
            // completions reach the "Dropbox" branch of onDownloadFileCompleted.
            cloudItems.value!!.forEach { cloudFile ->
                if (cloudFile != null && cloudFile.thumbnailsLink != null) {
                    dropboxClient.downloadFile("", cloudFile, this)
                }
            }
        }
    }

    fun pushItemsToStack(folders: ArrayList<CloudFile>) {
        // Copies the list so later in-place edits to cloudItems do not change the saved snapshot.
        val newList = ArrayList<CloudFile>()
        newList.addAll(folders)
        stackCloudItems.push(newList)
    }

    fun checkStackCloudItems(): Boolean {
        return !stackCloudItems.isEmpty()
    }

    fun checkBackVisible(): Boolean {
        // More than one snapshot means the user is below the first level, so a back control is
        // shown.
        return (stackCloudItems.size > 1)
    }


    fun backToPrevFolder() {
        var folders = arrayListOf<CloudFile>()
        // On an empty stack the list is cleared to an empty folder instead of throwing.
        if (!stackCloudItems.empty()) {
            folders = stackCloudItems.pop()
        }
        cloudItems.value?.clear()
        cloudItems.value?.addAll(folders)
        // Re-set on the main thread so observers redraw the restored folder.
        cloudItems.value = cloudItems.value

        // Pop currentPath in the stack
        if (stackPath.value!!.size > 0) {
            stackPath.value?.pop()
            stackPath.value = stackPath.value
        }
    }

    fun pushPathToStack(pathCloudFile: PathCloudFile) {
        stackPath.value?.push(pathCloudFile)
        stackPath.value = stackPath.value
    }

    fun createFileGoogleDrive(cloudFile: CloudFile) {
        // An empty snapshot stack means the user is at the first level, so null is passed;
        // otherwise the file's id is passed.
        if (stackCloudItems.empty()) {
            googleDriveClient.createFile(
                cloudFile.name!!,
                null,
                cloudFile.mimeType!!,
                this)
        } else {
            googleDriveClient.createFile(
                cloudFile.name!!,
                cloudFile.id,
                cloudFile.mimeType!!,
                this)
        }
    }

    fun createFileDropbox(cloudFile: CloudFile, currentPath: String) {
        dropboxClient.createFile(
            cloudFile.name!!,
            currentPath,
            "",
            this
        )
    }

    private fun authSmug(context: Context) {
        // Depends on smugSmugClient already being created by isSignInSmugSmug; the sign-in
        // callbacks take no action, so loading waits for handleURLCallback.
        if (!smugSmugClient?.isSignedIn()!!) {
            smugSmugClient?.signIn(object : SignInListener {
                override fun onSignInSuccess() {

                }

                override fun onSignInFailed(errorCode: Int, errorMessage: String) {

                }
            })
        } else {
            smugSmugClient?.loadFolderStructure("", this)
        }
    }

    fun handleURLCallback(intent: Intent) {
        val resultUri: Uri? = intent.data
        // Only an OAuth callback URI with the expected scheme and host is handled; any other
        // intent is ignored.
        if (resultUri != null && resultUri.scheme == "fastfoto" && resultUri.host == "oauth-callback"
        ) {
            if (resultUri.path!!.contains("smugmug")) {
                viewModelScope.launch(Dispatchers.Default) {
                    // The verifier is sent on a background dispatcher, with an empty string when
                    // the query parameter is missing; on success the root listing is started back
                    // on the main dispatcher.
                    smugSmugClient?.sendVerifyCode(
                        resultUri.getQueryParameter("oauth_verifier") ?: ""
                        , object : SignInListener {
                            override fun onSignInSuccess() {
                                viewModelScope.launch(Dispatchers.Main) {
                                    smugSmugClient?.loadFolderStructure(
                                        "",
                                        this@CloudFolderViewModel
                                    )
                                }
                            }

                            override fun onSignInFailed(errorCode: Int, errorMessage: String) {

                            }
                        }
                    )
                }
            }
        }
    }

    private fun handleResultDownload(uri: String, cloudFile: CloudFile) {
        // createdTime must be non-null; the first two parts of the split date and the English
        // month derived from the second one are stored with the photo.
        val timeCreated = cloudFile.createdTime!!
        val listDate = FileUtils.getYearMonthDayFromDate("yyyy/MM/dd", timeCreated)
        // Results that arrive when the queue is empty are not stored, but observers are still
        // notified below.
        if (!queueDownload.isEmpty()) {
            // The bitmap is decoded only to confirm the file is a readable image and is recycled
            // right after.
            val photoBitmap = BitmapFactory.decodeFile(uri)
            val description = FileUtils.getImageDescriptionsTag(uri)
            if (photoBitmap != null) {
                // A file with no description tag is stored as "Not Defined", and the last flag
                // records that the tag was empty.
                val descriptionString = description.ifEmpty {
                        "Not Defined"
                    }
                val item = PhotoItemScan(
                    0,
                    uri,
                    cloudType,
                    listDate[0],
                    listDate[1],
                    DateUtils.EnglishMonth.from(listDate[1]),
                    descriptionString,
                    "original",
                    false,
                    false,
                    description.isNullOrEmpty()
                )
                insertPhotoDataToDB(item)
                addPhotoToStoryIfNeed(uri)
            } else {
                fragment.activity?.showSnackBar(context.getString(R.string.downloaded_failed), Snackbar.LENGTH_SHORT)
            }

            photoBitmap?.let { bitmap ->
                if (!bitmap.isRecycled) bitmap.recycle()
            }

            // Removes one queue entry and counts it whether or not the file decoded, so three
            // queued files always bring the count up by three.
            queueDownload.remove()
            countOfProgressBar++
        }
        handleResultDownloaded.value = handleResultDownloaded.value
    }


    private fun addPhotoToStoryIfNeed(uri: String) {
        if (fromWhichFragment == StoryImportImageFragment::class.toString()) {
            downloadedPhotoItemLocalUris.add(uri)
        }
    }

    private fun insertPhotoDataToDB(photoItemScan: PhotoItemScan) {
        mSelectPhotoRepository?.insertPhoto(photoItemScan)
    }

    /**
     * Must be called before any callback or isSignInDropBox runs, since both lateinit fields are
     * read there.
     */
    fun setContext(context: Context, fragment: Fragment) {
        this.context = context
        this.fragment = fragment
    }

    fun initCloud(context: Context, cloudType: String) {
        when (cloudType) {
            "SMUGMUG" -> {
                authSmug(context)
            }
            "Dropbox" -> {
                initDropbox(context)
            }

            "Google Drive" -> {
                initGoogleDrive()
            }
        }

    }

    private fun initSmugSmugClient() {
        // Replaces any earlier client and pushes the root path each time it runs, so calling it
        // twice leaves two root entries.
        smugSmugClient =
            CloudClientFactory.getCloudClient(FastFotoApplication.INSTANCE, CloudType.SMUGSMUG) as SmugSmugClient
        val pathCloudFile = PathCloudFile(null, rootCommon)
        stackPath.value?.push(pathCloudFile)
    }

    private fun initGoogleDrive() {
        googleDriveClient =
            CloudClientFactory.getCloudClient(FastFotoApplication.INSTANCE, CloudType.GOOGLE_DRIVE) as GoogleDriveClient
        // When not signed in, observers of needReAuthentication start sign-in; otherwise the root
        // listing loads right away.
        if (!googleDriveClient.isSignedIn()) {
            needReAuthentication.postValue(true)
        } else {
            loadListFolderGoogleDrive()
        }
        val pathCloudFile = PathCloudFile(null, rootGoogleDrive)
        stackPath.value?.push(pathCloudFile)
    }


    private fun initDropbox(context: Context) {
        dropboxClient = CloudClientFactory.getCloudClient(context, CloudType.DROPBOX)
        if (!dropboxClient.isSignedIn()) {
            needReAuthentication.postValue(true)
        } else {
            loadListFolderDropbox()
        }
        val pathCloudFile = PathCloudFile(null, rootCommon)
        stackPath.value?.push(pathCloudFile)
    }

    fun isSignInSmugSmug(): Boolean {
        initSmugSmugClient()
        val authorized = smugSmugClient?.isSignedIn()!!
        if (authorized) {
            smugSmugClient?.loadFolderStructure("", this)
        }
        return authorized
    }

    fun isSignInDropBox(): Boolean {
        // Uses the stored context, so setContext must have run first; the root path is pushed
        // whether or not the user is signed in.
        dropboxClient = CloudClientFactory.getCloudClient(context, CloudType.DROPBOX)
        val authorized = dropboxClient.isSignedIn()
        if (authorized) {
            loadListFolderDropbox()
        }
        val pathCloudFile = PathCloudFile(null, rootCommon)
        stackPath.value?.push(pathCloudFile)
        return authorized
    }

    fun isSignInGoogleDrive(): Boolean {
        googleDriveClient =
            CloudClientFactory.getCloudClient(FastFotoApplication.INSTANCE, CloudType.GOOGLE_DRIVE) as GoogleDriveClient
        val authorized = googleDriveClient.isSignedIn()
        if (authorized) {
            loadListFolderGoogleDrive()
        }
        val pathCloudFile = PathCloudFile(null, rootGoogleDrive)
        stackPath.value?.push(pathCloudFile)
        return authorized
    }

    fun signOut(cloudType: String): Boolean {
        var ret = true
        // Switches on the argument, not on the cloudType field; each success posts the current
        // logOutObserve value again to notify observers.
        when (cloudType) {
            "Google Drive" -> {
                googleDriveClient.signOut(object: SignOutListener {
                    override fun onSignOutSuccess() {
                        logOutObserve.postValue(logOutObserve.value)
                    }

                    override fun onSignOutFailed(errorCode: Int, errorMessage: String) {
                        ret = false
                    }

                } )
            }

            "Dropbox" -> {
                dropboxClient.signOut(object: SignOutListener {
                    override fun onSignOutSuccess() {
                        // Clearing the token makes the next Dropbox listing start from the
                        // beginning instead of continuing an earlier session.
                        nextPageToken = ""
                        logOutObserve.postValue(logOutObserve.value)
                    }

                    override fun onSignOutFailed(errorCode: Int, errorMessage: String) {
                        ret = false
                    }

                } )
            }

            "SMUGMUG" -> {
                smugSmugClient?.signOut(object: SignOutListener {
                    override fun onSignOutSuccess() {
                        logOutObserve.postValue(logOutObserve.value)
                    }

                    override fun onSignOutFailed(errorCode: Int, errorMessage: String) {
                        ret = false
                    }

                } )
            }
        }
        return ret
    }
}
