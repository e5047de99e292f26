/*
 * Keeps one in-memory slideshow project in a LiveData and edits it in place for the story editor:
 * photos, music track, transitions, durations, text, narration, Ken Burns settings and order.
 * Photos come either from selected files, which are copied into a cache folder named after the
 * project key, or from a story setting JSON loaded from the Room database. Most mutators change
 * the shared StoryProject object and then call postValue with that same object, so observers get
 * the existing instance again rather than a copy. currentStory is the database record being built,
 * and saveStory fills it from the project and inserts it. A project must be created or loaded
 * before editing methods run, since many of them force-unwrap the photo list.
 */
package com.epson.fastfoto.storyv2.slideshow.data

import android.content.ContentResolver
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.narration.model.Narration
import com.epson.fastfoto.storyv2.slideshow.data.model.DurationMode
import com.epson.fastfoto.storyv2.slideshow.data.model.StoryProject
import com.epson.fastfoto.storyv2.slideshow.helper.StoryMakingHelper
import com.epson.fastfoto.storyv2.storylist.model.Story
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.epson.fastfoto.utils.getTAG
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData.TransitionEffectType
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoSource
import com.zalverio.gst.photomovieviewer.photomovie.model.SimplePhotoData
import com.zalverio.gst.photomovieviewer.photomovie.model.TextInfo
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationHelper
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo
import com.zalverio.gst.photomovieviewer.photomovie.segment.GradientTransferSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeTransferSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleTransSegment
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.TransferSegment
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlin.math.max

class StoryRepository {
    /**
     * Application resources, used to read the label of the placeholder music track.
     */
    private val resource: Resources
    private val path: String
    private val database: RoomDB
    private val mSaveStoryHelper: StoryMakingHelper


    constructor() {
        resource = FastFotoApplication.INSTANCE.resources
        path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                FastFotoApplication.INSTANCE.context()
                        .packageName + "/"
        database = RoomDB.getInstance()
        mSaveStoryHelper = StoryMakingHelper()
    }

    /**
     * Built on first access with an empty photo list and the placeholder empty-music track, so
     * value is non-null until something replaces it.
     */
    val storyProject: MutableLiveData<StoryProject?> by lazy {
        val storyProjectData = MutableLiveData<StoryProject?>()
        storyProjectData.setValue(
            StoryProject(
                PhotoSource(ArrayList<PhotoData>()),
                Track(
                    resource.getString(R.string.fragment_select_music_content_1),
                    path + R.raw.empty_music, 0, true, false))
        )
        storyProjectData
    }

    /**
     * JSON snapshot of the project settings, taken when photos are created or inserted.
     */
    private var currentStorySetting: String? = null
    /**
     * Raw setting JSON of the last story read by loadPhotoSource; only this class assigns it.
     */
    var loadStorySetting: String? = null
        private set

    /**
     * Database record for the story being edited; createPhotoSource starts a new one and
     * loadPhotoSource reads the stored one.
     */
    var currentStory: Story? = null

    /**
     * Returns null when the project or its photo source is absent.
     */
    fun getPhotosStory(): List<PhotoData>? {
        return storyProject.value?.photoSource?.photoDataList
    }

    fun updateLastProgress(progress: Int) {
        lastProgress = progress
    }

    /**
     * Only changed through updateLastProgress.
     */
    var lastProgress: Int = 0
        private set

    //region CURD story
    /*
    *  Generate Key
    * */
    fun initStoryProjectKey() {
        // The key names the cache subfolder for copied photos, so it must be set before any copy
        // path is built.
        storyProject.value?.apply {
            storyProjectKey = UUID.randomUUID().toString()
        }
    }

    fun existPhotoInStory(uri: String): Boolean {
        val photoDataList = storyProject.value?.photoSource?.photoDataList

        // Matches on PhotoData.uri; the photo list must be non-null or the force-unwrap throws.
        return photoDataList!!.find { item -> item.uri == uri } != null
    }

    fun isNotExistPhotoInStory(uri: String): Boolean {
        return !existPhotoInStory(uri)
    }

    /*
    *  Copy the selected photos to the cache folder and create the photo source
    * */
    fun createPhotoSource(listData: ArrayList<String>) {
        // A fresh key and a fresh Story mean a new project, so copies go into a new cache folder
        // and saving inserts a new record.
        initStoryProjectKey()
        currentStory = Story()
        val listPhotoData = ArrayList<PhotoData>(listData.size)
        listData.forEach { uri ->
            val pathSrc = (FileUtils.folderFastFotoCache + File.separator +
                    storyProject.value?.storyProjectKey + File.separator +
                    FileUtils.getFileNameFromURI(uri))
            val src = File(uri)
            val dst = File(pathSrc)
            src.copyTo(dst, true)
            // The photo points at the cache copy; uriOrigin keeps the source path, which
            // loadPhotoSource later checks for existence.
            val simplePhotoData = SimplePhotoData(FastFotoApplication.INSTANCE, pathSrc, 2)
            simplePhotoData.uriOrigin = uri
            listPhotoData.add(simplePhotoData)
        }
        // Replaces the whole photo source, dropping any photos from an earlier project.
        storyProject.value?.photoSource = PhotoSource(listPhotoData)
        storyProject.value?.let {
            // The settings snapshot is taken before the loop below writes the aspect ratios onto
            // the photos.
            currentStorySetting = mSaveStoryHelper.getSettingStoryInJson(it)
            it.photoSource?.photoDataList?.forEach { photoData ->
                photoData.ratioW = it.resolution.ratioW
                photoData.ratioH = it.resolution.ratioH
            }
        }

        // postValue delivers on the main thread later, so observers may run after this method has
        // returned.
        storyProject.postValue(storyProject.value)
    }

    /**
     * Inserts the files right after position, giving each the project's current transition and a
     * duration from the current duration mode.
     */
    fun addPhotoSource(position: Int, listData: ArrayList<String>) {
            val photoDataList = storyProject.value?.photoSource?.photoDataList
            var photoDataListSize = photoDataList!!.size
            // Reverses the caller's list in place because every item is inserted at the same
            // index: for [a, b, c] at position 2, inserting c, then b, then a at index 3 leaves a,
            // b, c in order after the photo at 2.
            listData.reverse()
            listData.forEach { uri ->
                val pathSrc = (FileUtils.folderFastFotoCache + File.separator +
                        storyProject.value?.storyProjectKey + File.separator +
                        FileUtils.getFileNameFromURI(uri))
                val src = File(uri)
                val dst = File(pathSrc)
                src.copyTo(dst, true)
                val simplePhotoData = SimplePhotoData(FastFotoApplication.INSTANCE, pathSrc, 2)
                simplePhotoData.uriOrigin = uri
                // Needs currentMovieTransition and durationMode to be set; both are
                // force-unwrapped.
                updatePhotoTransferSegment(simplePhotoData, storyProject.value?.currentMovieTransition!!)
                val duration = getDuration(storyProject.value?.durationMode!!)
                simplePhotoData.setSingleSegment(FitCenterScaleTransSegment(duration, 1f, 1f))
                photoDataList!!.add(position+1, simplePhotoData)
            }

            storyProject.value?.let {
                currentStorySetting = mSaveStoryHelper.getSettingStoryInJson(it)
                it.photoSource?.photoDataList?.forEach { photoData ->
                    photoData.ratioW = it.resolution.ratioW
                    photoData.ratioH = it.resolution.ratioH
                }
            }

        // Ken Burns is switched on for the whole photo source after every insertion.
        storyProject.value!!.photoSource?.kenBurnOn = true

        storyProject.postValue(storyProject.value)
    }

    /**
     * Returns true only when a stored setting exists for id, parses to a project, has at least one
     * photo and all original files still exist; any other outcome leaves the current project
     * untouched and returns false.
     */
    fun loadPhotoSource(id: Int): Boolean {
        val storyDao = RoomDB.getInstance().storyDao()
        val story = storyDao.getStorySetting(id)
        if (story != null) {
            loadStorySetting = story
            val project =
                mSaveStoryHelper.readStorySettingFromJson(story)
            if (project != null) {
                // Editable only while every original photo file still exists
                var isEditMode = true
                // An empty or null photo list keeps isEditMode true, but the size check below
                // still rejects it.
                project.photoSource?.photoDataList?.let { photoDataList ->
                    for (item in photoDataList) {
                        if (!File(item.getUriOrigin()).exists()) {
                            isEditMode = false
                            break
                        }
                    }
                }
                if (project.photoSource!!.size() > 0 && isEditMode) {
                    // setValue rather than postValue, so observers see the loaded project at once;
                    // LiveData requires this call on the main thread.
                    storyProject.value = project
                    Logger.d("Edit ---> " + storyProject.value?.storyProjectKey)
                    currentStory = RoomDB.getInstance().storyDao().getStoryById(id)
                    // Segments are rebuilt from the saved transition type because they are set up
                    // again here after the project is read from JSON.
                    updateMovieTransferSegment(project.currentMovieTransition!!)
                    return true
                }
            }
        }
        return false
    }

    /*
    *  Add the photos that are not yet in the photo source
    * */
    fun addPhotoSource(listData: ArrayList<String>) {
        val photoDataList = storyProject.value?.photoSource?.photoDataList!!

        listData.forEach { uri ->
            if (photoDataList.find { item -> item.uri == uri } == null) {
                val simplePhotoData =
                    SimplePhotoData(FastFotoApplication.INSTANCE, uri, 2)
                // Defaults: a 500 ms gradient transition and a 4000 ms fit-center segment, the
                // same values initSegmentsWithPhoto uses.
                simplePhotoData.transferSegment = GradientTransferSegment(500,1f,1f,1f,1f)
                simplePhotoData.singleSegment = FitCenterScaleTransSegment(4_000,1f,1f)
                photoDataList.add(simplePhotoData)
            }
        }

        storyProject.postValue(storyProject.value)
    }

    /*
    *  Set the music track of the story
    * */
    fun createMusicSource(track: Track) {
        storyProject.value?.track = (track)

        storyProject.postValue(storyProject.value)
    }

    /*
    *  Set the transition type and transfer segment of the photo at photoIndex
    * */
    fun updateTransferSegment(
        transitionEffectType: TransitionEffectType,
        transferSegment: MovieSegment<*>,
        photoIndex: Int
    ) {
        // A negative index is ignored; an index past the end throws from get.
        if (photoIndex >= 0) {
            storyProject.value!!.photoSource?.let {
                it.photoDataList?.get(photoIndex)?.transitionEffectType = transitionEffectType
                it.photoDataList?.get(photoIndex)?.setTransferSegment(transferSegment)
                // indexPhoto is set after setTransferSegment so the index lands on the segment now
                // held by the photo.
                it.photoDataList?.get(photoIndex)?.transferSegment?.indexPhoto = photoIndex
            }
        }
    }

    /**
     * Rebuilds every photo's transition segment from its own transitionDuration; for a type other
     * than NONE, DISSOLVE or FADE the segments stay as they were, but the type is still recorded
     * as current.
     */
    fun updateMovieTransferSegment(transitionEffectType: TransitionEffectType) {
            storyProject.value!!.photoSource?.photoDataList!!.forEach { photoData: PhotoData ->
                    when (transitionEffectType) {
                        TransitionEffectType.NONE -> {
                            // NONE uses a zero-length segment instead of null, so every photo
                            // still holds a transfer segment.
                            photoData.setTransferSegment(TransferSegment(0,0f,0f,0f,0f))
                        }
                        TransitionEffectType.DISSOLVE -> {
                            photoData.setTransferSegment(GradientTransferSegment(photoData.transitionDuration,1f,1f,1f,1f))
                        }
                        TransitionEffectType.FADE -> {
                            photoData.setTransferSegment(FadeTransferSegment(photoData.transitionDuration,1f,0.3f,0.3f,1f))
                        }
                        else -> {
                        }
                    }
            }
            storyProject.value?.currentMovieTransition = transitionEffectType

            storyProject.postValue(storyProject.value)
    }

    /**
     * Same mapping as updateMovieTransferSegment for one photo, except that an unlisted type falls
     * back to the dissolve gradient; it neither posts nor records the type.
     */
    fun updatePhotoTransferSegment(photoData: PhotoData, transitionEffectType: TransitionEffectType) {
        when (transitionEffectType) {
            TransitionEffectType.NONE -> {
                photoData.transferSegment = TransferSegment(0,0f,0f,0f,0f)
            }
            TransitionEffectType.DISSOLVE -> {
                photoData.transferSegment = GradientTransferSegment(photoData.transitionDuration,1f,1f,1f,1f)
            }
            TransitionEffectType.FADE -> {
                photoData.transferSegment = FadeTransferSegment(photoData.transitionDuration,1f,0.3f,0.3f,1f)
            }
            else -> {
                photoData.transferSegment = GradientTransferSegment(photoData.transitionDuration,1f,1f,1f,1f)
            }
        }
    }

    /**
     * Resets the first size photos to the default segments; size must not exceed the list length,
     * or get throws.
     */
    fun initSegmentsWithPhoto(size: Int) {
        for (i in 0 until size) {
            storyProject.value!!.photoSource?.photoDataList?.get(i)?.apply {
                transferSegment = GradientTransferSegment(500,1f,1f,1f,1f)
                singleSegment = FitCenterScaleTransSegment(4_000,1f,1f)
            }
        }
        storyProject.value!!.photoSource?.kenBurnOn = true
        // DISSOLVE is recorded because the gradient segments set above are the ones
        // updateMovieTransferSegment builds for that type.
        storyProject.value?.currentMovieTransition = TransitionEffectType.DISSOLVE
        storyProject.postValue(storyProject.value)
    }

    /*
    *   Update new Duration when you change the duration picture
    * */
    fun updateImageDuration(itemPosition: Int, actualDuration:Int) {
        // A missing project or photo source makes this a no-op apart from the post.
        val item = storyProject.value?.photoSource?.get(itemPosition)
        item?.duration = actualDuration

        storyProject.postValue(storyProject.value)
    }

    fun updateTextInPhoto(arrayTextInfo: ArrayList<TextInfo>, photoIndex: Int) {
        storyProject.value!!.photoSource?.get(photoIndex)?.setArrayTextInfos(arrayTextInfo)

        storyProject.postValue(storyProject.value)
    }

    /*
    *  Update photo source when you drag and drop
    **/
    fun orderListOnDrag(listDataDrag: List<PhotoData>) {
        // Copies the input before clearing, so the reorder still works when the argument is backed
        // by the project's own list.
        val list = ArrayList(listDataDrag)
        storyProject.value?.photoSource?.photoDataList?.clear()
        storyProject.value?.photoSource?.photoDataList?.addAll(list)
        storyProject.postValue(storyProject.value)
    }

    /**
     * Matches narrations to photos by id, first match only; a narration whose id fits no photo is
     * ignored, and an empty list returns before any post.
     */
    fun updateNarrationInfo(narrationList: List<Narration>, durationMode: DurationMode){
        if (narrationList.isEmpty()) return

        for (narration in narrationList) {
            for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
                if (narration.id == photoData.id) {
                    photoData.duration = getDuration(narration.durationVoice,photoData.duration,durationMode)
                    photoData.narrationDuration = narration.durationVoice
                    photoData.narrationPath = narration.pathVoice
                    break
                }
            }
        }

        //for debug
        logPhotoNarrationInfo()

        storyProject.postValue(storyProject.value)
    }

    /**
     * Returns the voice length only when it is at least fixedDuration; a zero or shorter voice
     * gets fixedDuration. With fixedDuration 4000, voice 6500 gives 6500 and voice 3000 gives
     * 4000.
     */
    private fun getDuration(durationVoice : Int, durationPhoto : Int, durationMode : DurationMode) : Int{
        if (durationVoice == 0 || durationVoice < storyProject.value!!.fixedDuration){
            return storyProject.value!!.fixedDuration
        }
        return durationVoice
    }

    /**
     * Duration given to newly inserted photos: a flat 4000 ms in AUTO mode, the project's
     * fixedDuration in FIXED mode.
     */
    private fun getDuration(durationMode : DurationMode) : Int{
        return when(durationMode){
            DurationMode.AUTO -> {
                4_000
            }
            DurationMode.FIXED -> {
                storyProject.value!!.fixedDuration
            }
        }

    }

    /**
     * In FIXED mode the narration is capped at the photo length: voice 5000 with photo 4000 gives
     * 4000; AUTO keeps the voice length.
     */
    private fun getNarrationDuration(durationVoice : Int, durationPhoto : Int, durationMode : DurationMode) : Int{
        return when(durationMode){
            DurationMode.AUTO -> {
                durationVoice
            }
            DurationMode.FIXED -> {
                if(durationVoice > durationPhoto) durationPhoto else durationVoice
            }
        }

    }

    /**
     * Writes one debug line per photo, numbered from 1, with its photo, transition and narration
     * durations.
     */
    private fun logPhotoNarrationInfo() {
        var i = 1
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            Log.d(NarrationHelper.TAG, "photo ${i}; photo duration: ${photoData.duration}; transition duration: ${photoData.transitionDuration}; narration duration: ${photoData.narrationDuration}")
            i++
        }
    }


    /*
    *  Remove photo at itemPosition
    * */
    fun removePhotoData(itemPosition: Int) {
        // Throws when itemPosition is out of range.
        storyProject.value?.photoSource?.photoDataList?.removeAt(itemPosition)
        storyProject.postValue(storyProject.value)
    }

    /*
    *  clear all photo and music
    * */
    fun clearPhotoData() {
        // Resets photos, music, aspect ratio, overall narration and duration settings to defaults,
        // but does not post, so observers are not told of the reset.
        storyProject.value?.photoSource?.photoDataList?.clear()
        storyProject.value?.track = Track(resource.getString(R.string.fragment_select_music_content_1), "$path${R.raw.empty_music}",0,false,false)
        setStoryResolution(StoryResolution.RA1_1)
        storyProject.value!!.overallNarrationList?.clear()
        storyProject.value?.durationMode = DurationMode.FIXED
        storyProject.value?.fixedDuration = 4_000
    }

    fun setStoryResolution(updateResolution: StoryResolution){
        storyProject.value?.apply {
            // The flag records whether the aspect ratio really changed, letting observers tell a
            // ratio switch from reapplying the same one.
            storyProject.value?.isChangeResolution = storyProject.value?.resolution?.ratio != updateResolution.ratio
            storyProject.value?.resolution = updateResolution
            // Every photo receives the new ratio so its rendering matches the project resolution.
            storyProject.value?.photoSource?.photoDataList?.forEach { photoData ->
                photoData?.ratioW = updateResolution.ratioW
                photoData?.ratioH = updateResolution.ratioH
            }
        }
    }


    fun getTextInfos(photoIndex:Int): java.util.ArrayList<TextInfo> {
        // Throws when the photo's text list is null.
        return storyProject.value?.photoSource?.get(photoIndex)?.arrayTextInfo!!
    }

    /**
     * Returns an empty list when no setting is stored for id or its photo list cannot be read from
     * it.
     */
    fun getSelectPhotoList(id: Int): java.util.ArrayList<String> {
        val storyDao = database.storyDao()
        storyDao.getStorySetting(id)?.let {
            mSaveStoryHelper.getSelectPhotoItemListToStorySettingJson(it)?.let {selectPhotoItemListJson ->
                return selectPhotoItemListJson
            }
        }
        return java.util.ArrayList()
    }


    /**
     * currentStory and its mediaUri must be non-null here, since File(null) throws; the old media
     * file is deleted before the record is updated with the new path.
     */
    fun saveStory(path:String, title:String,storyProjectKey:String): Long? {
        var ret: Long? = null
        val file = File(currentStory?.mediaUri)
        if (file.exists()) {
            file.delete()
        }
        storyProject.value?.let {
            // The whole project is stored as JSON in the record, and loadPhotoSource later reads
            // it back into a project.
            val storySettingJson = mSaveStoryHelper.getSettingStoryInJson(it)
            currentStory?.let{
                it.storySetting = storySettingJson
            }
            currentStory?.let {
                it.mediaUri = path
            }
            // The thumbnail is the first photo's URI; with no photos it keeps its previous value.
            if (it.photoSource?.photoDataList?.isNotEmpty()!!) {
                currentStory?.let { story ->
                    story.thumbnail = it.photoSource?.photoDataList!![0].uri
                }
            }
            currentStory?.let {
                it.title = title
            }
            currentStory?.let {
                it.storyProjectkey = storyProjectKey
            }
            currentStory?.let {
                // Returns the value from insertStory, or null when there is no project or no
                // current story.
                ret = database.storyDao().insertStory(it)
            }

        }

        return ret
    }


    companion object {
        /**
         * Shared repository, so every screen edits the same project; destroyInstance drops it and
         * the next getInstance builds a fresh one.
         */
        private var instance: StoryRepository? = null

        fun getInstance(): StoryRepository? {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized(this) {
                    if (instance == null) {
                        instance = StoryRepository()
                    }
                }
            }
            return instance
        }

        fun destroyInstance() {
            instance = null
        }
    }

    /**
     * Serializes the current project to JSON, or returns null when there is no project.
     */
    fun getCurrenStorySetting(): String? {
        storyProject.value?.let {
            return mSaveStoryHelper.getSettingStoryInJson(it)
        }
        return null
    }

    /**
     * Replaces the overall narration list in place without posting.
     */
    fun updateOverallNarrationInfoList(listNarrationInfo: ArrayList<NarrationInfo>) {
        storyProject.value!!.overallNarrationList.clear()
        storyProject.value!!.overallNarrationList.addAll(listNarrationInfo)
    }

    /**
     * Deletes each photo's narration file when it exists and clears its path and narration
     * duration; photos without a path are left alone, and nothing is posted.
     */
    fun clearNarrationOnEachPhoto() {
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            if (!TextUtils.isEmpty(photoData.narrationPath)) {
                val narrationFile = File(photoData.narrationPath)
                photoData.narrationPath = null
                if(narrationFile.exists()){
                    val isDelete = narrationFile.delete()
                    Log.d(getTAG(this), "delete narration: $isDelete")
                }
                photoData.narrationDuration = 0
            }
        }
    }

    /**
     * True when any photo has a non-empty narration path.
     */
    fun hasNarrationOnEachPhoto(): Boolean{
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            if(!TextUtils.isEmpty(photoData.narrationPath)){
                return true
            }
        }
        return false
    }

    /**
     * Deletes every existing file of the overall narration, then empties the list.
     */
    fun deleteNarrationOnOverallSlideshow() {
        storyProject.value!!.overallNarrationList!!.forEach {
            if(!TextUtils.isEmpty(it.path)) {
                val narrationFile = File(it.path)
                if(narrationFile.exists()){
                    val isDelete = narrationFile.delete()
                    Log.d(getTAG(this), "delete narration: $isDelete")
                }
            }
        }
        storyProject.value!!.overallNarrationList.clear()
    }

    /**
     * Like clearNarrationOnEachPhoto but sets the path to an empty string; TextUtils.isEmpty
     * treats both null and empty as no narration.
     */
    fun deleteNarrationOnPhotosIfNeed() {
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            if (!TextUtils.isEmpty(photoData.narrationPath)) {
                val narrationFile = File(photoData.narrationPath)
                if(narrationFile.exists()){
                    val isDelete = narrationFile.delete()
                    Log.d(getTAG(this), "delete narration: $isDelete")
                }
                photoData.narrationPath = ""
                photoData.narrationDuration = 0
            }
        }

        logPhotoNarrationInfo()

        // Reassigning the same object makes LiveData notify observers at once; this must run on
        // the main thread.
        storyProject.value = storyProject.value
    }

    fun hasNarrationOnOverallSlideshow() : Boolean{
        return !storyProject.value!!.overallNarrationList.isEmpty()
    }

    /**
     * Finds the first photo with the same URI and copies the Ken Burns flag, start, end and
     * segment onto it; no match changes nothing.
     */
    fun updateKenBurnsInfo(newPhotoData: PhotoData) {
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            if(newPhotoData.uri == photoData.uri){
                photoData.isKenBurnsEnabled = newPhotoData.isKenBurnsEnabled
                photoData.kenBurnsStart = newPhotoData.kenBurnsStart
                photoData.kenBurnsEnd = newPhotoData.kenBurnsEnd
                photoData.singleSegment = newPhotoData.singleSegment
                break
            }
        }
    }

    fun updateStoryDuration(duration: Int , durationMode: DurationMode){
        for (photoData in storyProject.value!!.photoSource!!.photoDataList!!) {
            // A photo never gets shorter than its narration: narration 5200 with duration 4000
            // gives 5200.
            photoData.duration = max(photoData.narrationDuration, duration)
        }
        // fixedDuration is kept only in FIXED mode; AUTO changes the mode but leaves the stored
        // fixed value.
        if(durationMode == DurationMode.FIXED) storyProject.value?.fixedDuration = duration
        storyProject.value?.durationMode = durationMode
    }

    fun swapPhoto(fromPosition: Int, toPosition: Int) {
        // Throws when either position is outside the photo list.
        Collections.swap(storyProject.value!!.photoSource!!.photoDataList!!, fromPosition, toPosition)
        storyProject.postValue(storyProject.value)
    }
}
