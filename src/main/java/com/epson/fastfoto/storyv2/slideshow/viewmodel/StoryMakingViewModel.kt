/*
 * View model for the story-making screen that reads and edits the shared StoryProject held by the
 * StoryRepository singleton through getStoryProject(). onCreated() must run first, because it sets
 * up the WorkManager, the unique-work LiveData and the text helper that later calls depend on.
 * Export runs mixSoundAndSaveMP4 → mixSoundInternal → SoundMixerHelper → onSoundMixerListener,
 * which either hands the mixed audio to the MoviePlayerHelper from setMoviePlayerHelper or
 * re-publishes the project. The music source can be a .wav that runEncodeMusicPath converts into
 * the cache dir through the unique work "THREAD_SOUND_CONVERTER". Crop and text edits can be
 * undone: backupStoryData writes ".backup" copies and snapshots each photo's text list, and the
 * rollback methods copy those files back.
 */
package com.epson.fastfoto.storyv2.slideshow.viewmodel

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.storyv2.music.repository.MusicRepo
import com.epson.fastfoto.storyv2.slideshow.custom.CustomProgressDialog
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.data.model.DurationMode
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.helper.MoviePlayerHelper
import com.epson.fastfoto.storyv2.slideshow.helper.soundmixer.ISoundMixerListener
import com.epson.fastfoto.storyv2.slideshow.helper.soundmixer.SoundMixerHelper
import com.epson.fastfoto.storyv2.slideshow.model.StoryOption
import com.epson.fastfoto.storyv2.slideshow.model.StoryOptionType
import com.epson.fastfoto.storyv2.slideshow.worker.SoundConverterWorker
import com.epson.fastfoto.storyv2.text.addtext.viewmodel.ApplyTextToPhotoHelper
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.NumberUtils
import com.epson.fastfoto.utils.StoryResolution
import com.epson.fastfoto.utils.extension.showSnackBar
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationHelper
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import com.zalverio.gst.photomovieviewer.photomovie.render.GLTextureView
import java.io.File
import java.util.concurrent.ExecutionException

class StoryMakingViewModel : BaseViewModel() {
    /**
     * Set only through setMoviePlayerHelper and dropped in onCleared; when it is null, a finished
     * mix produces no saved movie.
     */
    private var moviePlayerHelper: MoviePlayerHelper?= null
    /**
     * Non-null exactly while a mix is in progress; mixSoundInternal checks it to start at most one
     * mix, and the listener callbacks and stop() clear it.
     */
    private var soundMixerHelper: SoundMixerHelper? = null
    private var dialogMixSound: CustomProgressDialog? = null
    private lateinit var workManager: WorkManager

    /**
     * Tracks the "THREAD_SOUND_CONVERTER" unique work; runEncodeMusicPath reads its current value
     * to avoid restarting a conversion that is already running.
     */
    lateinit var outputWorkInfos: LiveData<List<WorkInfo>>
    private lateinit var applyTextToPhotoHelper: ApplyTextToPhotoHelper
    /**
     * The !! makes construction throw if the repository singleton is not available.
     */
    private val storyRepo: StoryRepository = StoryRepository.getInstance()!!
    private val selectPhotoRepository = SelectPhotoRepository.getInstance()
    private var photoRepository: SelectPhotoRepository? = null
    /**
     * One shallow copy of a photo's text list per photo, appended in list order by backupStoryData
     * and read back by itemPosition in rollbackChangeTextPhoto.
     */
    private val arrTextInfoList: ArrayList<ArrayList<TextInfo>> = ArrayList()
    /**
     * Limits backupStoryData to one run per view model; nothing in this class sets it back to
     * false.
     */
    private var hadBackup = false
    fun getThumbnailUri():String? {
        // The !! throws if the project, its photo source or its photo list is null, so an empty
        // list is the only case that returns null here.
        val num = getStoryProject().value?.photoSource?.photoDataList?.size!!
        if(num < 1){
            return null
        }
        return getStoryProject().value?.photoSource?.photoDataList?.get(0)?.run {
            // The text-applied image wins over the raw photo unless it is null or empty.
            val uri= getUriIncludeText()?.takeIf { it.isNotEmpty() } ?: getUri()
            if (!uri.isNullOrEmpty()) {
                if(uri.startsWith("file://")){
                    return uri.substring(7)
                } else if(uri.startsWith("file:/")){
                    return uri.substring(6)
                }
            }
            // Paths without a file scheme, and null or empty values, are returned unchanged.
            return uri
        }
    }

    fun getCurrentTitle():String {
        return getStoryProject().value?.currentTitleStory ?: ""
    }

    fun setCurrentTitle(title:String){
        getStoryProject().value?.currentTitleStory = title
    }

    /**
     * Every accessor in this class goes through this cast, so all of them read and write the
     * repository's shared project; the cast throws if the repository exposes a LiveData that is
     * not mutable.
     */
    fun getStoryProject(): MutableLiveData<StoryProject> {
        return this.storyRepo.storyProject as MutableLiveData<StoryProject>
    }

    fun updateImageDuration(itemPosition:Int, actualDuration: Int) {
        this.storyRepo.updateImageDuration(itemPosition, actualDuration)
    }

    /**
     * Must run before updateGlTexture stores the new size, since the ratio is current view size
     * over stored size; with a stored width of 1080 and a view width of 720, x = 540 becomes 360.
     */
    fun changeTextCoordinateInOtherResolution(glTextureView: GLTextureView){
        val listPhotoData = getStoryProject().value?.photoSource!!.photoDataList
        for (photoData in listPhotoData){
            for (textInfo: TextInfo in photoData.arrayTextInfo){
                // The ratios are the same on every pass; a stored size of 0 makes the float
                // division give Infinity or NaN instead of throwing.
                val ratioWidthChange: Float = glTextureView.width.toFloat() / getGlWidth()!!.toFloat()
                val ratioHeightChange: Float = glTextureView.height.toFloat() / getGlHeight()!!.toFloat()
                textInfo.x = textInfo.x * ratioWidthChange
                textInfo.y = textInfo.y * ratioHeightChange

                textInfo.layoutX = textInfo.layoutX * ratioWidthChange
                textInfo.layoutY = textInfo.layoutY * ratioHeightChange
            }
        }
    }

    /**
     * Records the view size that the next changeTextCoordinateInOtherResolution call scales from.
     */
    fun updateGlTexture(glTextureView: GLTextureView){
        setGlWidth(glTextureView.width)
        setGlHeight(glTextureView.height)
    }

    fun clearPhotoData() {
        // Runs before either repository is cleared, so it locates the .backup files with the
        // project's key and photo list as they stand.
        clearBackupStory()
        this.storyRepo.clearPhotoData()
        this.selectPhotoRepository?.clearData()
    }

    fun saveStory(path: String, title:String, storyProjectKey: String): Long? {
        return this.storyRepo.saveStory(path, title, storyProjectKey)
    }

    /**
     * Sets up every lateinit field; calling runEncodeMusicPath, pause, resume, stop or any
     * text-helper method before this throws UninitializedPropertyAccessException.
     */
    override fun onCreated() {
        photoRepository = SelectPhotoRepository.getInstance()!!
        // The helper receives the photo list as it is at creation; the !! throws if the project
        // has no list yet.
        applyTextToPhotoHelper = ApplyTextToPhotoHelper(FastFotoApplication.INSTANCE,getStoryProject().value?.photoSource?.photoDataList!!)
        workManager = WorkManager.getInstance(FastFotoApplication.INSTANCE)
        outputWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData("THREAD_SOUND_CONVERTER")
    }

    override fun onCleared() {
        moviePlayerHelper = null
        MusicRepo.destroyInstance()
        super.onCleared()
    }


    fun getLoadStorySetting(): String? {
        return this.storyRepo.loadStorySetting
    }

    fun getCurrentStorySetting(): String? {
        return this.storyRepo.getCurrenStorySetting()
    }

    fun getSingleNarrationList(): List<NarrationInfo> {
        return NarrationHelper.buildNarrationInfoListFromPhotoData(getStoryProject().value?.photoSource!!.photoDataList)
    }

    fun getOverallNarrationList(): ArrayList<NarrationInfo> {
        // The list is sorted in place, so the project's stored narration order changes too; a null
        // list throws, and lists of zero or one entries skip the sort.
        val overallNarrationList = getStoryProject().value?.overallNarrationList!!
        if (overallNarrationList.size > 1) {
            overallNarrationList.sortBy { it.startTime }
        }

        return overallNarrationList
    }

    fun mixSoundAndSaveMP4(context: Context, duration: Int, activity: Activity) {
        val musicPath = getStoryProject().value!!.track?.path ?: ""
        // Same cache naming as runEncodeMusicPath and deleteCacheMusicEndcoded (cache dir + "/" +
        // file name + ".wav"); the three must stay in step or the converted file will not be
        // found.
        val cachePath =
            FastFotoApplication.INSTANCE.cacheDir.absolutePath + "/" + FileUtils.getFileNameFromURI(
                musicPath
            ) + ".wav"
        val musicCache = File(cachePath)
        // A converted .wav takes priority over the original track.
        if (musicCache.exists()) {
            mixSoundInternal(context, duration, musicCache.path)
        } else {
            if (!TextUtils.isEmpty(musicPath)) {
                // The check uses contains rather than a suffix test, so ".mp3" or ".aac" anywhere
                // in the path passes; a path such as ".../song.flac" with no cached .wav only
                // shows the snackbar and nothing is mixed.
                if (musicPath.contains(".mp3") || musicPath.contains("android.resource://") || musicPath.contains(
                        ".aac"
                    )
                ) {
                    mixSoundInternal(context, duration, musicPath)
                } else {
                    activity.showSnackBar(
                        context.getString(R.string.music_format_not_support),
                        -1
                    )
                }
            } else {
                // With no track the path is empty, and the mix still runs so that narration alone
                // can be mixed.
                mixSoundInternal(context, duration, musicPath)
            }
        }
    }

    fun updateTextByResolution(glWidth: Float, glHeight: Float, onSuccess:() -> Unit) {
        applyTextToPhotoHelper.updatePhotoIncludeText(
            glWidth,
            glHeight,
            getStoryProject().value?.storyProjectKey!!,
            onSuccess
        )
    }

    private fun setGlWidth(glWidth: Int) {
        getStoryProject().value?.glWidth = glWidth
    }

    private fun setGlHeight(glHeight: Int) {
        getStoryProject().value?.glHeight = glHeight
    }

    /**
     * Null when there is no project; changeTextCoordinateInOtherResolution unwraps this with !!.
     */
    private fun getGlWidth(): Int? {
        return getStoryProject().value?.glWidth
    }

    private fun getGlHeight(): Int? {
        return getStoryProject().value?.glHeight
    }

    fun deletePhotoIncludeText(storyProjectKey: String) {
        applyTextToPhotoHelper.deletePhotoIncludeText(storyProjectKey)
    }

    fun savedTempFolderToFastFoto(storyProjectKey: String) {
        applyTextToPhotoHelper.savedTempFolderToFastFoto(storyProjectKey)
    }

    fun cleanTempFolderPhotoTemp(inputFolder: String) {
        applyTextToPhotoHelper.cleanTempFolder(inputFolder)
    }

    fun cleanNarrationFileNotUse(){
        // The folder is <external files dir>/<storyProjectKey>/narration; getExternalFilesDir
        // returning null throws here.
        val folderNarrator = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.absolutePath + File.separator + getStoryProject().value
            ?.storyProjectKey + File.separator + "narration"
        val fileNarration = File(folderNarrator)
        if (fileNarration.exists()){
            val listFile: Array<File> = fileNarration.listFiles()
            for (file in listFile){
                val pathNarration = file.path
                // A file survives only if some photo's narrationPath equals its path exactly as a
                // string; a path that names the same file in another form does not match, and the
                // file is deleted.
                if (!storyRepo.getPhotosStory()!!.any { it.narrationPath == pathNarration }){
                    file.delete()
                }

            }
        }


    }

    fun revertIfDiscardApplyText(){
        val folderIncludeText = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!
            .absolutePath + File.separator + getStoryProject().value?.storyProjectKey
        val fileIncludeText  = File(folderIncludeText)
        // A missing project folder makes listFiles return null, and the method returns without
        // changes.
        val listFileIncludeText = fileIncludeText.listFiles() ?: return
        for (itemIncludeText: File in listFileIncludeText){
            for (itemPhoto: PhotoData in getStoryProject().value?.photoSource?.photoDataList!!){
                val uriNameInSD = FileUtils.getFileNameFromURI(itemPhoto.uri)
                val uriNameInPrivate = FileUtils.getFileNameFromURI(itemIncludeText.path)
                // Files are matched to photos by bare file name only; if two files in the folder
                // share a name, whichever listFiles returns last decides uriIncludeText, and that
                // order is not fixed.
                if (uriNameInSD == uriNameInPrivate){
                    itemPhoto.uriIncludeText = itemIncludeText.path
                }
            }
        }
    }

    fun updateLastProgress(progress: Int) {
        this.storyRepo.updateLastProgress(progress)
    }

    fun getLastProgress(): Int {
        return this.storyRepo.lastProgress
    }

    fun getListStoryOptions(context: Context): ArrayList<StoryOption> {
        // Always five options in this order: music, transition, Ken Burns, video shape, duration.
        // Each subtitle shows the project's current value.
        return arrayListOf(
            StoryOption(R.drawable.story_option_music,
                context.getString(R.string.fragment_music_title), StoryOptionType.MUSIC, getStoryProject().value?.track?.title?:""),
            StoryOption(R.drawable.story_option_transition,
                context.getString(R.string.fragment_story_making_transition),
                StoryOptionType.TRANSITION, context.resources.getString( context.resources.getIdentifier(getStoryProject().value?.currentMovieTransition?.name?.lowercase(), "string", context.packageName)) ),
            StoryOption(R.drawable.story_option_kenburn,
                context.getString(R.string.fragment_story_making_ken_burn), StoryOptionType.KENBURN,
                if(getStoryProject().value?.photoSource?.isKenBurnOn == true) context.getString(R.string.kenburns_on) else  context.getString(R.string.kenburns_off)),
            StoryOption(R.drawable.story_option_videoshape, context.getString(R.string.story_options_video_shape),
            StoryOptionType.VIDEO_SHAPE,  getStoryProject().value?.resolution?.ratio?: ""),
            StoryOption(R.drawable.story_option_duration,
                context.getString(R.string.story_options_duration), StoryOptionType.DURATION, getStoryDurationMode(context) )
        )
    }

    fun updateMovieTransition(transitionEffectType: PhotoData.TransitionEffectType) {
        storyRepo.updateMovieTransferSegment(transitionEffectType)
    }

    fun destroy(){
        getStoryProject().value?.resetValue()
        SelectPhotoRepository.destroyInstance()
    }

    fun getResolution(): StoryResolution? {
        return getStoryProject().value?.resolution
    }

    /**
     * Gives [callback] the length in ms of the movie the player builds from [photoDataList], before
     * returning: every photo's own segment plus the transition before each photo after the first
     * (a photo without a segment yet counts its duration). The preview always plays that rebuilt
     * movie, so a saved movie at [videoPath], the music at [musicPath] and the [resolution] do not
     * change the length.
     */
    fun fetchDurationVideo(
        context: Context,
        videoPath: String?,
        musicPath: String?,
        photoDataList: List<PhotoData>?,
        resolution: StoryResolution,
        callback: (Long) -> Unit
    ) {
        // Example: three photos with 3000 ms segments, where the second and third carry 1000 ms
        // transitions, give 3000 + 3000 + 1000 + 3000 + 1000 = 11000; the first photo's transition
        // is never added.
        var duration = 0L
        photoDataList?.forEachIndexed { index, photoData ->
            duration += photoData.singleSegment?.duration ?: photoData.duration
            if (index > 0) duration += photoData.transferSegment?.duration ?: 0
        }
        callback(duration)
    }

    fun runEncodeMusicPath(musicPath: String?) {
        val basePath = FastFotoApplication.INSTANCE.cacheDir.absolutePath + "/"
        // The !! throws on a null path; the name rule must match mixSoundAndSaveMP4 so that the
        // mix picks up this .wav.
        val nameMusic = FileUtils.getFileNameFromURI(musicPath!!) + ".wav"
        val fullMusicPath = basePath + nameMusic
        if (!FileUtils.isExistsFile(fullMusicPath)) {
            // Only the first WorkInfo is checked, and only RUNNING blocks a new job; enqueued,
            // finished or failed work is replaced.
            if (!(outputWorkInfos.value != null && outputWorkInfos.value!!.isNotEmpty() && outputWorkInfos.value!![0].state == WorkInfo.State.RUNNING)) {
                val path = if (FileUtils.isExistsFile(fullMusicPath)) "" else musicPath
                val data = Data.Builder()
                    .putString("VOICE_PATH", path)
                    .build()

                val oneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(SoundConverterWorker::class.java)
                        .setInputData(data)
                        .build()
                // This cancels every job in this app's WorkManager, not only the converter, before
                // REPLACE starts the new unique job.
                workManager.cancelAllWork()
                workManager.beginUniqueWork(
                    "THREAD_SOUND_CONVERTER",
                    ExistingWorkPolicy.REPLACE,
                    oneTimeWorkRequest
                ).enqueue()

            }
        }
    }

    private fun getStoryDurationMode(context: Context): String {
        when (getStoryProject().value?.durationMode) {
            DurationMode.FIXED -> {
                // Shows whole seconds using integer division, so a fixedDuration of 5500 ms gives
                // "(5s)"; any mode other than FIXED gives an empty subtitle.
                return context.getString(R.string.fixed) +" (${getStoryProject().value?.fixedDuration?.div(1000)}s)"
            }
            else -> {}
        }
        return ""
    }

    private fun mixSoundInternal(context: Context, duration: Int, musicPath: String) {
        // A mix already in progress makes later calls do nothing, including showing a dialog.
        if (soundMixerHelper != null) return

        // show dialog progress
        dialogMixSound = CustomProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            isIndeterminate = true
            setShowNumberProgress(false)
            setCancelable(false)
            setMessage(context.getString(R.string.mix_sound_message))
            show()
        }

        soundMixerHelper = SoundMixerHelper(onSoundMixerListener)
        // Per-photo narration takes priority; the overall narration list is used only when no
        // photo has narration.
        if (getSingleNarrationList().isNotEmpty() ) {
            val singleNarrationList = getSingleNarrationList()
            val endTime = singleNarrationList[singleNarrationList.size - 1].endTime
            // Only the last narration's end time is passed through NumberUtils.ceilMilSecond
            // before mixing.
            singleNarrationList[singleNarrationList.size - 1].endTime = NumberUtils.ceilMilSecond(endTime)
            Logger.d("single>> EndTime Last record before ceil: $endTime")
            Logger.d("single>> " + "EndTime Last record before ceil: " + singleNarrationList[singleNarrationList.size - 1].endTime)
            soundMixerHelper!!.mix(
                musicPath,
                ArrayList(getSingleNarrationList()),
                duration
            )
        } else {
            val overallNarrationList = getOverallNarrationList()
            if (overallNarrationList.isNotEmpty()) {
                val endTime = overallNarrationList[overallNarrationList.size - 1].endTime
                overallNarrationList[overallNarrationList.size - 1].endTime = NumberUtils.ceilMilSecond(endTime)
                Logger.d("overall>> EndTime Last record before ceil: $endTime")
                Logger.d("overall>> " + "EndTime Last record before ceil: " + overallNarrationList[overallNarrationList.size - 1].endTime)
            }
            // Calling getOverallNarrationList again re-sorts the same stored list; only endTime
            // was changed and the sort is stable, so the adjusted entry stays last.
            soundMixerHelper!!.mix(musicPath, getOverallNarrationList(), duration)
        }
    }

    /**
     * Both callbacks clear the dialog and the mixer reference first, so a new mix can start
     * afterwards.
     */
    private val onSoundMixerListener: ISoundMixerListener = object : ISoundMixerListener {
        override fun onMixFinished(mixedSoundPath: String) {
            dialogMixSound?.dismiss()
            dialogMixSound = null
            soundMixerHelper = null
            // Throws if the project has no resolution at the moment the mix finishes.
            moviePlayerHelper?.saveStoryAsMP4(mixedSoundPath, getStoryProject().value?.resolution!!)
        }

        override fun onMixError() {
            dialogMixSound?.dismiss()
            dialogMixSound = null
            soundMixerHelper = null
            // On failure no movie is saved, and observers are prompted to redraw the current
            // project instead.
            refreshStory()
        }
    }

    fun getNumberOfStoryPhoto(): Int {
        return getStoryProject().value?.photoSource?.photoDataList?.size!!
    }

    fun pause() {
        // Future.get() blocks the calling thread until WorkManager answers; any record of the
        // unique work, even a finished one, leads to SoundConverterWorker.pause().
        val workInfos = workManager.getWorkInfosForUniqueWork("THREAD_SOUND_CONVERTER").get()
         if(workInfos.size > 0){
             SoundConverterWorker.pause()
         }
        if (soundMixerHelper != null) {
            soundMixerHelper!!.pause()
        }
    }

    /**
     * Mirrors pause(), so it also blocks, and it declares the exceptions that Future.get() can
     * throw.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun resume() {
        val workInfos = workManager.getWorkInfosForUniqueWork("THREAD_SOUND_CONVERTER").get()
        if(workInfos.size > 0) {
            SoundConverterWorker.resume()
        }
        if (soundMixerHelper != null) {
            soundMixerHelper!!.resume()
        }
    }

    fun stop() {
        // Cancels all WorkManager jobs, not just the sound converter.
        workManager.cancelAllWork()
        if (soundMixerHelper != null) {
            soundMixerHelper!!.stop()
            soundMixerHelper = null
        }
        if (dialogMixSound != null) {
            if (dialogMixSound!!.isShowing) {
                dialogMixSound!!.dismiss()
            }
            dialogMixSound = null
        }
    }

    /**
     * Set to true by refreshStory; nothing in this class resets it.
     */
    var isRefreshed = false

    fun refreshStory() {
        // Posting the same object re-notifies observers; postValue delivers later on the main
        // thread, so isRefreshed is already true when they run.
        getStoryProject().postValue(getStoryProject().value)
        isRefreshed = true
    }
    fun deleteCacheMusicEndcoded() {
        getStoryProject().value!!.track?.path?.let {
            val cachePath = FastFotoApplication.INSTANCE.cacheDir.absolutePath + "/" + FileUtils.getFileNameFromURI(it) + ".wav"
            FileUtils.deleteCacheFile(cachePath)
        }
    }

    private fun clearBackupStory(){
        val storyKey = getStoryProject().value?.storyProjectKey!!
        val folderImageCrop = FileUtils.getFolderCropImageStory(storyKey) + File.separator
        getStoryProject().value?.photoSource?.photoDataList?.forEach {
           val pathname = it.uriIncludeText
           val path = folderImageCrop + FileUtils.getFileNameFromURI(pathname) + ".backup"
            var file = File(path)
            if(file.exists()){
                file.delete()
            }
            file = File("${it.uri}.backup")
            if(file.exists()){
                file.delete()
            }
        }
    }

    fun backupStoryData(){
        // Later calls return at once, so the backup reflects the project as it was at the first
        // call.
        if(hadBackup) return
        hadBackup = true
        val obj = getStoryProject().value
        val listItemPhoto = obj?.photoSource?.photoDataList
        FileUtils.getFolderCropImageStory(obj?.storyProjectKey!!)
        val pathBackup = FileUtils.getFolderFastFotoCache() + File.separator + obj.storyProjectKey
        val f = File(pathBackup)
        // mkdir creates only the last folder, so the cache folder itself must already exist.
        if(!f.exists()) f.mkdir()
        listItemPhoto?.forEach {
            val nameFileCacheOriginal = FileUtils.buildFileNameImageWithID(it.uri, it.id)
            val pathCacheFileOriginal =  pathBackup + File.separator + nameFileCacheOriginal + ".backup"
            val fileOriginal = File(it.uri)
            // Overwrites any older backup; copyTo throws if the photo's uri is not an existing
            // file path.
            fileOriginal.copyTo(File(pathCacheFileOriginal), true)

            var pathname = it.uriIncludeText ?: ""
            // The file scheme is stripped as in getThumbnailUri; an empty or missing text image is
            // skipped by the exists check.
            if(pathname.startsWith("file://")){
                pathname =  pathname.substring(7)
            } else if(pathname.startsWith("file:/")){
                pathname =  pathname.substring(6)
            }

            val sourceFile = File(pathname)
            if(sourceFile.exists()) {
                val endBackup = ".backup"
                sourceFile.copyTo(File(pathname + endBackup), true)
            }

            // clone() copies only the list, so the TextInfo objects are shared; later in-place
            // edits such as changeTextCoordinateInOtherResolution also show up in this snapshot.
            @Suppress("UNCHECKED_CAST")
            val arrTextInfo = it.arrayTextInfo.clone() as ArrayList<TextInfo>
            arrTextInfoList.add(arrTextInfo)
        }
    }

    fun rollbackChangeCropImage() {
        // Restores each raw photo from <uri>.backup and then removes the backup, so a second call
        // finds nothing to restore.
        getStoryProject().value?.photoSource?.photoDataList?.filter {
            val fileBackup = File("${it.uri}.backup")
            fileBackup.exists()
        }?.forEach {
            val fileBackup = File("${it.uri}.backup")
            fileBackup.copyTo(File(it.uri), true)
            fileBackup.delete()
        }
    }

    fun rollbackChangeTextPhoto(){
        getStoryProject().value?.photoSource?.photoDataList?.filter {
            // Photos without a text image are dropped here, which the !! in the loop below relies
            // on.
            var pathname = it.uriIncludeText ?: return@filter false
            if(pathname.startsWith("file://")){
                pathname =  pathname.substring(7)
            } else if(pathname.startsWith("file:/")){
                pathname =  pathname.substring(6)
            }
            File("$pathname.backup").exists()
        }?.forEach {
            var pathname = it.uriIncludeText!!
            if(pathname.startsWith("file://")){
                pathname =  pathname.substring(7)
            } else if(pathname.startsWith("file:/")){
                pathname =  pathname.substring(6)
            }
            val fileBackup = File("$pathname.backup")
            fileBackup.copyTo(File(pathname), true)
            fileBackup.delete()
            // With no snapshot taken, the text lists are left as they are; otherwise itemPosition
            // must be the index the photo had at backup time, or the wrong list is restored or the
            // lookup throws.
            if(arrTextInfoList.size > 0) {
                it.setArrayTextInfos(arrTextInfoList[it.itemPosition])
            }
        }
    }

    /**
     * Must be set before a mix finishes, or the mixed audio is never saved as a movie.
     */
    fun setMoviePlayerHelper(moviePlayerHelper: MoviePlayerHelper) {
        this.moviePlayerHelper = moviePlayerHelper
    }
}
