/*
 * Backs the story music picker: it loads preset or device tracks into a LiveData list, marks which
 * track is selected, previews a tapped track with a MediaPlayer, and passes the choice to the
 * music and story repositories. onCreated must run first, because it sets the lateinit repository
 * and seeds the selection from the story's current track; several later calls assume that track is
 * non-null. A tap goes through updateListPresetMusic, which toggles or replaces the player,
 * rewrites every track's isSelected flag and posts the same list again so observers redraw.
 * mBeforeTrack remembers the last tapped track, so a repeat tap pauses or resumes instead of
 * restarting.
 */
package com.epson.fastfoto.storyv2.music.viewmodel

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.Uri
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.R
import com.epson.fastfoto.base.viewmodel.BaseViewModel
import com.epson.fastfoto.storyv2.music.model.Track
import com.epson.fastfoto.storyv2.music.repository.MusicRepo
import com.epson.fastfoto.storyv2.music.ui.SelectMusicAdapter
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.utils.CommonUtil
import com.epson.fastfoto.utils.DialogUtils
import java.io.IOException
import java.text.DecimalFormat

class SelectMusicFragmentModelView : BaseViewModel() {

    /**
     * Assigned in onCreated; any call that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var musicRepo: MusicRepo

    /**
     * Seeded from the story's track; initPlaylistMusic re-points it at the matching list instance
     * so later == checks hit it.
     */
    var currentTrackSelected: Track? = null

    /**
     * Methods change the Track objects inside this list in place, then set the value again to
     * notify observers.
     */
    private val mListMusic = MutableLiveData<List<Track>>()

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Compared with == against the tapped track to choose between toggling the current player and
     * starting a new one.
     */
    private var mBeforeTrack: Track? = null
    /**
     * The list last taken from mListMusic.value and cast to ArrayList; pauseMusic reuses it
     * without casting again.
     */
    private var mListTrack: ArrayList<Track>? = null

    private val mStoryRepository = StoryRepository.getInstance()

    override fun onCreated() {
        // The !! here and below make creation fail if the repository or the story's track is
        // absent.
        musicRepo = MusicRepo.getInstance()!!
        musicRepo.selectTrack.value = getCurrentTrack()
        currentTrackSelected = getCurrentTrack()!!
    }

    val listPresetMusic: List<Track>? get() {
        return mListMusic.value
    }

    fun getLiveDataPresetMusic(): MutableLiveData<List<Track>> {
        return mListMusic
    }

    fun initListPresetMusic() {
        // The preset list replaces the value first, so updateStatusMusic marks the current track
        // in the new list.
        mListMusic.value = musicRepo.getDataDefault()!!
        updateStatusMusic()
    }

    fun updateListPresetMusic(activity: Activity, track: Track) {
        if (mBeforeTrack == track && mMediaPlayer != null) { // click on same item
            // A repeat tap toggles play and pause. This needs the player created by the earlier
            // tap.
            if (mMediaPlayer!!.isPlaying) { // playing -> pause it
                track.isPlayed = false
                mMediaPlayer?.pause()

                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                track.isPlayed = true
                mMediaPlayer?.start()
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // keep screen turn on when playing music
            }
        } else { // be clicked on item -> play it
            // The old player is stopped and released before a new one is built, so at most one
            // player is held.
            mBeforeTrack = track
            if (mMediaPlayer != null) {
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
            track.path?.let { p ->
                try {
                    // The check reads currentTrackSelected's file, not the tapped track's. Its
                    // IOException also lands in the catch below and skips playback.
                    showValidateSampleRate(activity)
                    mMediaPlayer = initMediaPlayer(p)
                    mMediaPlayer?.start()
                    track.isPlayed = true
                    activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } catch (e: IOException) {
                    CommonUtil.showToast(activity.applicationContext, activity.getString(R.string.music_file_error))
                }
            }
        }
        // Only tracks equal to the tapped one end up selected: tapping the third of five leaves
        // one true flag.
        mListTrack = mListMusic.value as ArrayList<Track>
        mListTrack?.let {
            for (t in it) {
                t.isSelected = t == track
            }
        }
        // Setting the same list instance again still notifies LiveData observers, even though only
        // fields inside it changed.
        mListMusic.value = mListTrack
    }

    /**
     * mBeforeTrack is kept, but with a null player the next tap on it takes the new-playback
     * branch.
     */
    fun stopMusic() {
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    fun pauseMusic() {
        // Acts only while something is playing: it marks the last tapped track as not played and
        // posts the selection again.
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mBeforeTrack?.isPlayed = false
            mMediaPlayer?.pause()
            mListTrack?.let {
                for (t in it) {
                    t.isSelected = t == mBeforeTrack
                }
            }
            mListMusic.value = mListTrack
        }
    }

    fun initPlaylistMusic() {
        mListMusic.value = musicRepo.getDataDevice()
        mListMusic.value?.let {
            for (t in it) {
                // Matches by path only, and nothing posts the list again because its value was set
                // just above.
                if (currentTrackSelected?.path == t.path) { // update status selected for current story
                    t.isSelected = true
                    currentTrackSelected = t
                }
            }
        }
    }

    fun updateStatusMusic() {
        val track = currentTrackSelected
        mListTrack = mListMusic.value as ArrayList<Track>
        mListTrack?.let {
            for (t in it) {
                // A match needs both path and title. Flags are only set to true here and never
                // cleared.
                if (t.path == track!!.path && t.title == track.title) { // update status selected for current story
                    t.isSelected = true
                }
            }
        }
        mListMusic.value = mListTrack
    }

    /**
     * Compares paths only, so a different Track with the same path counts as unchanged, and so
     * does null on both sides.
     */
    fun isChangeMusic(): Boolean {
        val track = mStoryRepository?.storyProject?.value?.track

        val trackSelect = getCurrentTrackSelected()

        return trackSelect?.path != track?.path
    }

    fun backMusic() {
        val track = mStoryRepository?.storyProject?.value?.track
        // Hands the story's current track back to the repository; this throws if the story has no
        // track.
        musicRepo.saveTrack(track!!)
    }

    fun revertTrackSelected() {
        currentTrackSelected = getCurrentTrack()!!
    }

    fun saveTrack(track: Track) {
        musicRepo.saveTrack(track)
    }

    fun saveNoMusic(track: Track) {
        mListTrack = mListMusic.value as ArrayList<Track>
        mListTrack?.let {
            for (t in it) {
                // Selection here matches by title instead of equality. The preview player is
                // stopped but not released.
                t.isSelected = t.title == track.title
            }
        }
        mListMusic.value = mListTrack
        mMediaPlayer?.stop()
        musicRepo.saveTrack(track)
    }

    fun saveMusicSource() {
        val track = musicRepo.selectTrack.value
        // Does nothing when the repository holds no selected track.
        track?.let { mStoryRepository?.createMusicSource(it) }
    }

    fun getCurrentTrack(): Track? {
        return mStoryRepository?.storyProject?.value?.track
    }

    @Throws(IOException::class)
    private fun initMediaPlayer(path: String): MediaPlayer {
        val mediaPlayer = MediaPlayer()
        val myUri: Uri =
            Uri.parse(path)
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setDataSource(FastFotoApplication.INSTANCE.context(), myUri)
        mediaPlayer.prepare()
        return mediaPlayer
    }

    /**
     * Returns the index of the first track whose MIME type starts with audio/, or video/ when
     * audio is false, or -5 when none does; the !! assumes every track has a MIME type.
     */
    private fun selectTrack(extractor: MediaExtractor, audio: Boolean): Int {
        val numTracks: Int = extractor.trackCount
        for (i in 0 until numTracks) {
            val format: MediaFormat = extractor.getTrackFormat(i)
            val mime: String? = format.getString(MediaFormat.KEY_MIME)
            if (audio) {
                if (mime!!.startsWith("audio/")) {
                    return i
                }
            } else {
                if (mime!!.startsWith("video/")) {
                    return i
                }
            }
        }
        return -5
    }

    /**
     * showValidateSampleRate:
     * to validate sampleRate of selected music file, if the sampleRate is different from 44100Hz,
     * it will waring to user.
     */
    private fun showValidateSampleRate(context: Context) {
        val extractor = MediaExtractor()
        val sampleRate: Int
        try {
            // A path containing android.resource is opened as a URI through the application
            // context; any other path is opened as a file path.
            if (currentTrackSelected?.path!!.contains("android.resource")) { // asset file
                extractor.setDataSource(
                    FastFotoApplication.INSTANCE,
                    Uri.parse(currentTrackSelected?.path!!), null
                )
            } else {    // device file
                extractor.setDataSource(currentTrackSelected?.path!!)
            }
            val trackIndex = selectTrack(extractor, true)
            val audioFormatCurrent = extractor.getTrackFormat(trackIndex)
            sampleRate = audioFormatCurrent.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        } finally {
            // The extractor is released even when reading the format throws, and that exception
            // still reaches the caller.
            extractor.release()
        }
        // The warning shows only for rates other than 44100 Hz and never for the no-music entry.
        // The rate is formatted with grouping, so 48000 shows as 48,000.
        if (sampleRate != 44100 && (currentTrackSelected == null || currentTrackSelected!!.type != SelectMusicAdapter.TYPE_NO_MUSIC_OPTION)) {
            DialogUtils.showConfirmDialogYesOnly(
                context, context.getString(
                    R.string.warning_title
                ), context.getString(
                    R.string.music_sample_rate_warning, DecimalFormat("#,###").format(sampleRate)
                )
            ) { dialog, _ -> dialog.dismiss() }
        }
    }

    /**
     * JvmName keeps these explicit accessors from clashing with the JVM getter and setter
     * generated for the currentTrackSelected property.
     */
    @JvmName("getCurrentTrackSelectedFunction")
    fun getCurrentTrackSelected(): Track? {
        return currentTrackSelected
    }

    @JvmName("setCurrentTrackSelectedFunction")
    fun setCurrentTrackSelected(currentTrackSelected: Track) {
        this.currentTrackSelected = currentTrackSelected
    }

    fun setMusicSelected(track: Track) {
        // Marks only the first track whose path matches, leaves the other flags alone and does not
        // post the list, so observers are not notified here.
        for (t in listPresetMusic!!) {
            if (t.path == track.path) {
                t.isSelected = true
                break
            }
        }
    }
}
