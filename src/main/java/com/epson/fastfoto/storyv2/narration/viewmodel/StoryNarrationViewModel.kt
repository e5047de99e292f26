/*
 * Keeps one Narration per story photo and drives both voice recording and playback for them.
 * onCreated builds the list from the repository's photo source in its order, sets up the
 * MediaPlayer callbacks and creates the RecorderHelper, whose listener writes recorder results
 * back into the list. A recording moves one photo through the begin, recording and recorded states
 * via requestToRecordingAt, startRecordingAt, stopRecording and the listener's onStopped, and
 * beingRecordedPhotoPosition carries that photo's index between these calls. For playback, the
 * last started index is kept so that starting another item first stops the previous one. Edits are
 * written out by saveChangedData, and discardChange removes the audio files of changed items.
 */
package com.epson.fastfoto.storyv2.narration.viewmodel

import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.epson.fastfoto.common.audio.recorder.IRecordingListener
import com.epson.fastfoto.common.audio.recorder.RecorderHelper
import com.epson.fastfoto.common.audio.waveform.AudioUtils
import com.epson.fastfoto.storyv2.narration.model.Narration
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.StoryResolution
import com.epson.fastfoto.utils.getTAG
import java.io.File
import java.util.Collections

class StoryNarrationViewModel : BaseResolutionViewModel() {

    var isPlayingBack = MutableLiveData(false)

    /**
     * Holds the index of the item whose playing flag last changed. It is posted on start, stop and
     * completion so observers can refresh that row, and starts at 0.
     */
    var isStartPlayBack = MutableLiveData(0)

    private var isInPlayback: Boolean = false
    /**
     * Index of the item last passed to startPlayback. Only startPlayback assigns it, so it stays
     * set after the audio stops or completes.
     */
    private var tempNarrationPositionPlayback = INVALID_PHOTO_POSITION

    private val storyRepo = StoryRepository.getInstance()!!
    private lateinit var recorderHelper: RecorderHelper
    /**
     * Index of the photo being prepared for or recorded, or INVALID_PHOTO_POSITION when there is
     * none. onStopped, onError, stopRecording and release all read it back to find the target
     * photo.
     */
    private val beingRecordedPhotoPosition = MutableLiveData(INVALID_PHOTO_POSITION)
    private val inRecordingState = MutableLiveData(false)

    /**
     * Latest amplitude reported by the recorder, for waveform observers.
     */
    private val inRecordingDataRecorded = MutableLiveData(0.0)
    private var inBeginningRecordingState = MutableLiveData(false)
    private val inReorderState = MutableLiveData(false)
    private val narrationList = MutableLiveData(ArrayList<Narration>())
    private var imageLongTouchPosition = INVALID_PHOTO_POSITION
    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private val playbackProgress: MutableLiveData<Int> = MutableLiveData()
    private val isAudioEnd = MutableLiveData<Boolean>()
    /**
     * These callbacks use setValue, which LiveData only allows on the main thread, so the recorder
     * must call them there.
     */
    private val onRecordingListener = object : IRecordingListener {
        override fun onRecordingDataChanged(amplitude: Double) {
            inRecordingDataRecorded.value = amplitude
        }

        override fun onStarted() {
            inRecordingState.value = true
        }

        override fun onStopped(recordedFileName: String, total: Long) {
            // 44100 Hz sample rate, 2 channels
            val duration = AudioUtils.calculateAudioLength(
                total,
                RecorderHelper.RECORDING_SAMPLE_RATE,
                2
            )
            Logger.d("onStopped: duration = $duration")
            // The narration is updated before the position is reset to INVALID_PHOTO_POSITION.
            // Reversing that order would make the lookup use -1 and throw.
            updateNarrationAfterStopRecording(recordedFileName, duration)
            inRecordingState.value = false

            getPhotoAt(beingRecordedPhotoPosition.value!!)?.state =
                PHOTO_RECORDED_BEFORE
            beingRecordedPhotoPosition.value = INVALID_PHOTO_POSITION
        }

        override fun onError() {
            Logger.d("onError: ")
            inRecordingState.value = false
            // Unlike onStopped, this keeps beingRecordedPhotoPosition, so the photo index is still
            // set after an error.
            getPhotoAt(beingRecordedPhotoPosition.value!!)?.state =
                PHOTO_STILL_NOT_RECORDING
        }
    }

    override fun onCreated() {
        Logger.i("onCreated>>> Init media player")
        isAudioEnd.value = false
        recorderHelper = RecorderHelper(onRecordingListener)
        // The !! calls on the repository, the project, photoSource and each photo id throw during
        // creation if any of them is null.
        val photoSource = StoryRepository.getInstance()!!.storyProject.value!!.photoSource
        for (photoData in photoSource!!.photoDataList) {
            val narration = Narration(
                photoData!!.id!!,
                photoData.uri,
                photoData.duration,
                pathVoice = photoData.narrationPath,
                durationVoice = photoData.narrationDuration
            )

            // TextUtils.isEmpty is true for both null and "", so photos without a saved narration
            // path start as not recorded.
            if (TextUtils.isEmpty(photoData.narrationPath))
                narration.state = PHOTO_STILL_NOT_RECORDING
            else
                narration.state = PHOTO_RECORDED_BEFORE

            Logger.d(narration.toString())
            // Entries are appended in photoDataList order, so list indices match the repository's
            // photo indices, which swap keeps aligned.
            narrationList.value?.add(narration)
        }
        // On completion the progress reaches 100 and the last started item's playing flag is
        // cleared, with its index posted so that row updates.
        mediaPlayer.setOnCompletionListener {
            playbackProgress.postValue(100)
            isAudioEnd.value = true
            if (tempNarrationPositionPlayback != INVALID_PHOTO_POSITION)
                // The size check guards the get below against an emptied list, for example after
                // release.
                if (narrationList.value?.size!! > 0) {
                    val narration = narrationList.value?.get(tempNarrationPositionPlayback)
                    narration?.playingAudio = false
                    isStartPlayBack.postValue(tempNarrationPositionPlayback)
                }
            isAudioEnd.postValue(isAudioEnd.value)
            isPlayingBack.postValue(false)
        }

        // Playback begins here, not in setDataAudio, because prepareAsync returns before the
        // player is ready.
        mediaPlayer.setOnPreparedListener { mp ->
            isInPlayback = false
            isPlayingBack.postValue(true)
            mp.start()
        }
    }

    /**
     * This only drops the reference to the audio, and the file stays on disk. isVoiceChange makes
     * the item count for isDataChanged and saveChangedData, and the photo returns to its original
     * duration.
     */
    fun deleteNarrationAt(position: Int) {
        val narration = narrationList.value!![position]
        narration.pathVoice = null
        narration.durationVoice = 0
        narration.durationPhoto = narration.originalDurationPhoto
        narration.isVoiceChange = true
        narration.state = PHOTO_STILL_NOT_RECORDING
        // The same list instance is reposted so that observers are notified of the in-place edit.
        narrationList.postValue(narrationList.value)
    }

    /**
     * Example: if item 2 played last and 5 is tapped, 2 is stopped and 5 is loaded. Tapping 2
     * again while it plays stops it, and tapping it when it is silent reloads and plays it.
     */
    fun startPlayback(narrationPosition: Int) {
        if (narrationPosition != INVALID_PHOTO_POSITION) {
            isInPlayback = true

            val narration = narrationList.value?.get(narrationPosition)
            if (tempNarrationPositionPlayback != INVALID_PHOTO_POSITION && tempNarrationPositionPlayback != narrationPosition) {
                stopPlayback(tempNarrationPositionPlayback)
                setDataAudio(narrationPosition)
                narration?.playingAudio = true
            } else {
                if (isPlayingAudio()) {
                    stopPlayback(narrationPosition)
                } else {
                    setDataAudio(narrationPosition)
                    narration?.playingAudio = true
                }
            }
            // This is set even when the call only stopped audio, so the next call for the same
            // index takes the toggle branch.
            tempNarrationPositionPlayback = narrationPosition
            isStartPlayBack.postValue(narrationPosition)
        }
    }

    /**
     * Calls for any index other than the last started one are ignored.
     */
    fun stopPlayback(narrationPosition: Int) {
        if (narrationPosition == tempNarrationPositionPlayback && narrationPosition != INVALID_PHOTO_POSITION) {
            val narration = narrationList.value?.get(narrationPosition)
            narration?.playingAudio = false
            mediaPlayer.stop()
            isStartPlayBack.postValue(narrationPosition)
        }
    }

    /**
     * runCatching absorbs the IllegalStateException that stop throws when the player is idle.
     * Nothing is posted, so observers must refresh themselves.
     */
    fun stopPlayBackAllItem() {
        for (narration in narrationList.value!!) {
            narration.playingAudio = false
        }

        runCatching {
            mediaPlayer.stop()
        }
    }

    /**
     * isPlaying throws IllegalStateException in some player states, for example after release, and
     * that case is reported as not playing.
     */
    fun isPlayingAudio(): Boolean {
        try {
            return mediaPlayer.isPlaying
        } catch (e: IllegalStateException) {
            Log.d(
                getTAG(this),
                "${"IllegalStateException"}: ${e.message}"
            )
        }
        return false
    }

    private fun setDataAudio(narrationPosition: Int) {
        // reset returns the player to idle, so setDataSource is legal whatever state playback or a
        // stop left it in.
        mediaPlayer.reset()
        val narration = narrationList.value!![narrationPosition]
        isInPlayback = false
        mediaPlayer.setDataSource(narration.pathVoice)
        mediaPlayer.prepareAsync()
    }

    override fun startReorderAt(position: Int) {
        inReorderState.postValue(true)
        imageLongTouchPosition = position
    }

    fun isInBeginningRecordingState(): Boolean? {
        return inBeginningRecordingState.value
    }

    fun isInRecordingState(): Boolean? {
        return inRecordingState.value
    }

    /**
     * This only marks the photo as about to record and does not start the recorder. Any playback
     * of the last started item is stopped first so audio does not overlap.
     */
    fun requestToRecordingAt(position: Int) {
        getPhotoAt(position)?.state = PHOTO_IN_BEGIN_RECORDING_STATE
        inBeginningRecordingState.postValue(true)
        for (i in 0 until narrationList.value!!.size) {
            Logger.d("State at position [$i]: ${getPhotoAt(i)!!.state}")
        }
        if (tempNarrationPositionPlayback != INVALID_PHOTO_POSITION)
            stopPlayback(tempNarrationPositionPlayback)
        beingRecordedPhotoPosition.postValue(position)

    }

    /**
     * The recorder's onStarted later sets inRecordingState again on its own, so the early post
     * here only shows the state sooner.
     */
    fun startRecordingAt(position: Int) {
        getPhotoAt(position)?.state = PHOTO_IN_RECORDING_STATE
        inRecordingState.postValue(true)
        inBeginningRecordingState.postValue(false)
        beingRecordedPhotoPosition.postValue(position)
        startRecording()
    }

    /**
     * stop throws when the player was never prepared, and runCatching keeps release and
     * super.onCleared running in that case.
     */
    override fun onCleared() {
        runCatching {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
        super.onCleared()
    }

    fun isInRecording(position: Int): Boolean {
        return getPhotoAt(position)!!.state == PHOTO_IN_RECORDING_STATE
    }

    fun isInBeginingRecording(position: Int): Boolean {
        return getPhotoAt(position)!!.state == PHOTO_IN_BEGIN_RECORDING_STATE
    }

    fun observeRecordingState(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        inRecordingState.observe(viewLifecycleOwner, observer)
    }

    fun observeRecordingRecordedDataChanged(
        viewLifecycleOwner: LifecycleOwner,
        observer: Observer<Double>
    ) {
        inRecordingDataRecorded.observe(viewLifecycleOwner, observer)
    }

    fun observeBeginningRecordingState(
        viewLifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>
    ) {
        inBeginningRecordingState.observe(viewLifecycleOwner, observer)
    }

    fun observeReorderState(viewLifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        inReorderState.observe(viewLifecycleOwner, observer)
    }

    /**
     * Returns the first photo in the begin or recording state, scanning from index 0.
     */
    fun getPhotoRecordingPosition(): Int {
        for (i in 0 until narrationList.value!!.size) {
            if (isInBeginningRecording(i) || isInRecording(i))
                return i
        }
        return INVALID_PHOTO_POSITION
    }

    fun getBeingRecordedPositionObservable(): LiveData<Int> {
        return beingRecordedPhotoPosition
    }

    fun cancelReorderState() {
        imageLongTouchPosition = INVALID_PHOTO_POSITION
        inReorderState.postValue(false)
        for (narration in narrationList.value!!) {
            narration.isInLongTouch = false
        }
    }

    fun getObservableNarrationList(): LiveData<ArrayList<Narration>> {
        return narrationList
    }

    fun getPhotoList(): ArrayList<Narration> {
        return narrationList.value!!
    }

    /**
     * The list and the repository are swapped with the same indices to stay aligned, and the
     * long-touch mark follows the moved item to toPos.
     */
    fun swap(fromPos: Int, toPos: Int) {
        Collections.swap(narrationList.value!!, fromPos, toPos)
        narrationList.value!![fromPos].isInLongTouch = false
        narrationList.value!![toPos].isInLongTouch = true
        StoryRepository.getInstance()!!.swapPhoto(fromPos, toPos)
    }

    fun getPhotoAt(position: Int): Narration? {
        return narrationList.value?.get(position)
    }

    /**
     * In the begin state no recorder is running, so only the photo state and the position are
     * cleared. During recording, the file and duration arrive later through the listener's
     * onStopped.
     */
    fun stopRecording() {
        if (inBeginningRecordingState.value!!) {
            getPhotoAt(beingRecordedPhotoPosition.value!!)?.state = PHOTO_STILL_NOT_RECORDING
            beingRecordedPhotoPosition.value = INVALID_PHOTO_POSITION
            inBeginningRecordingState.postValue(false)
        } else if (inRecordingState.value!!) {
            inRecordingState.postValue(false)
            if (recorderHelper.isRecording()) {
                recorderHelper.stop()
            } else {
                Logger.d( "startRecording: recording already stopped")
            }
        }
    }

    /**
     * deleteNarrationCurrentRecordingIfNeed must run before clear, because it indexes into the
     * list.
     */
    fun release(isExitByBackKey: Boolean) {
        recorderHelper.release()
        if (isExitByBackKey) deleteNarrationCurrentRecordingIfNeed()
        narrationList.value!!.clear()
    }

    private fun deleteNarrationCurrentRecordingIfNeed() {
        // For the case press back key while recording
        // then this photo does not have any narration because the recording is
        // currently in progress
        if (beingRecordedPhotoPosition.value!! == INVALID_PHOTO_POSITION) {
            Logger.d("No photo is recorded now -> No need to delete narration")
            return
        }

        Logger.d("Delete the current recording at pos: ${beingRecordedPhotoPosition.value!!}")
        deleteNarrationAt(beingRecordedPhotoPosition.value!!)
    }

    private fun isInBeginningRecording(position: Int): Boolean {
        return getPhotoAt(position)!!.state == PHOTO_IN_BEGIN_RECORDING_STATE
    }

    /**
     * Deletes the files of changed items that still have a path, but leaves the list fields as
     * they are.
     */
    fun discardChange() {
        for (narration in narrationList.value!!) {
            if (narration.isVoiceChange)
                narration.pathVoice?.let {
                    val file = File(it)
                    if (file.exists()) {
                        val success = file.delete()
                        Logger.d("delete narration: $success")
                    }
                }
        }
    }

    fun saveChangedData() {
        StoryRepository.getInstance()!!.updateNarrationInfo(
            narrationList.value!!,
            storyRepo.storyProject.value!!.durationMode!!
        )
    }

    /**
     * The photo is stretched to fit its narration. Example: a photo duration of 5000 and a voice
     * duration of 7200 give the photo 7200, while a shorter voice leaves it unchanged.
     */
    private fun updateNarrationAfterStopRecording(recordedFileName: String, duration: Int) {
        val narration = narrationList.value!![beingRecordedPhotoPosition.value!!]
        narration.pathVoice = recordedFileName
        narration.durationVoice = duration
        if (duration > narration.durationPhoto) {
            narration.durationPhoto = duration
        }
        narration.isVoiceChange = true
        narrationList.postValue(narrationList.value)
    }

    /**
     * Does nothing when a recording is already running or when no project is loaded. The project
     * key is passed to the recorder with the length limit.
     */
    private fun startRecording() {
        if (recorderHelper.isRecording()) {
            Logger.d( "startRecording: recording already started")
            return
        }
        Logger.d( "startRecording: start")
        val storyProject = storyRepo.storyProject
        if (storyProject.value != null) {
            recorderHelper.record(
                MAX_RECORDING_DURATION,
                storyRepo.storyProject.value!!.storyProjectKey
            )
        }
    }

    val photoReorderPosition: Int
        get() = imageLongTouchPosition

    fun getNumberOfPhotos(): Int? {
        return narrationList.value?.size
    }

    fun isRecording(): Boolean {
        return recorderHelper.isRecording()
    }

    fun getResolution(): StoryResolution {
        return storyRepo.storyProject.value?.resolution!!
    }

    /**
     * Returns true as soon as any item has isVoiceChange set, which deletions and new recordings
     * both set.
     */
    fun isDataChanged(): Boolean {
        for (narration in narrationList.value!!) {
            if (narration.isVoiceChange) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val MAX_RECORDING_DURATION = 5 * 60 * 1000 //5 minutes
        private const val INVALID_PHOTO_POSITION = -1

        /**
         * These are distinct codes that are compared by equality, never combined as bit flags.
         */
        const val PHOTO_STILL_NOT_RECORDING = 1 // AND not currently in recording (for all related photos)
        const val PHOTO_IN_BEGIN_RECORDING_STATE = 4
        const val PHOTO_IN_RECORDING_STATE = 8
        const val PHOTO_RECORDED_BEFORE = 2
    }
}
