/*
 * End-to-end story tests: building a story from library and camera-roll photos, editing options,
 * narration, text, crop, order and Ken Burns, then saving, playing, sharing, editing again and
 * deleting. editor() brings each test to the story editor with four photos chosen, and save() taps
 * Done and waits for the movie. The current project is read from the StoryRepository singleton and
 * saved rows from the Room DAO, while screen follows the activity each step leaves. The last test
 * calls SoundMixer directly on synthetic WAVs to check the mixing arithmetic.
 */
package com.epson.fastfoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.widget.VideoView
import androidx.work.WorkManager
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.storyv2.slideshow.data.StoryRepository
import com.epson.fastfoto.storyv2.slideshow.ui.StoryPreviewFragment
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData
import gdk.gst.soundutilities.mixer.SoundMixer
import gdk.gst.soundutilities.model.SoundInfo
import gdk.gst.soundutilities.utils.WavUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import kotlin.math.abs

/** Stories from Home's stories button, on scanned photos in the library. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryTest {

    /**
     * Read on every use, so after destroyInstance each test sees its own repository. The two !!
     * fail the test if there is no repository or project yet.
     */
    private val project get() = StoryRepository.getInstance()!!.storyProject.value!!
    private val stories get() = RoomDB.getInstance().storyDao()
    /**
     * Set by editor(). Any step before that throws UninitializedPropertyAccessException.
     */
    private lateinit var screen: Activity

    @Before
    fun freshInstall() {
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        // the app's database and story repository are process-wide objects
        RoomDB.getInstance().clearAllTables()
        // The repository and the preview fragment are reset so a project or player from the last
        // test is not reused.
        StoryRepository.destroyInstance()
        StoryPreviewFragment.destroyInstance()
    }

    /** The songs of a test live in its own files: the next test's device has none. */
    @After
    fun forgetSongs() {
        AndroidHost.music = emptyList()
    }

    /**
     * Writes a 320 x 240 JPEG of one colour at quality 90, creating the folder, and returns the
     * file. The crop test depends on that size.
     */
    private fun jpeg(file: File, color: Int) = file.apply {
        parentFile?.mkdirs()
        outputStream().use { Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Scanned photos as the scan leaves them: JPEG files in the app folder and their rows. */
    private fun library() = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN).forEachIndexed { i, color ->
        val file = jpeg(File(FileUtils.getFolderFastFoto(), "scan_000$i.jpg"), color)
        // Each of the four files, scan_0000 to scan_0003, gets a row with the same date and album
        // values.
        SelectPhotoRepository.getInstance().insertPhoto(PhotoItemScan(0, file.path, false, false, "1", "2020", "01", "family", "original"))
    }

    /**
     * Each step returns the activity now showing, which becomes screen for the next step.
     */
    private fun steps(vararg steps: String) = steps.forEach { screen = AndroidHost.step(screen, it) }

    /** Home → stories → New; three library photos and one from the camera roll; on to the editor. */
    private fun editor() {
        library()
        // a camera photo: EXIF with a capture date but no description
        AndroidHost.picks = listOf(jpeg(File(RuntimeEnvironment.getApplication().cacheDir, "roll/roll.jpg"), Color.YELLOW).also {
            ExifInterface(it.path).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2021:05:06 07:08:09"); saveAttributes() }
        })
        screen = AndroidHost.startAgreed()
        steps("btn_on_boarding", "btn_on_boarding", "btn_on_boarding", "to_create_story_fragment", "wait:1", "item_new_story", "wait:1",
            "frImportPhoto", "tvIcon#3", "wait:3")
        // under the library's month, then the camera roll's
        steps("fr_root_item_select_photo#0", "fr_root_item_select_photo#1", "fr_root_item_select_photo#2", "fr_root_item_select_photo#4",
            "fr_next_to_create_movie", "wait:3")
    }

    /**
     * wait:6 leaves the movie rendering and the row insert time to finish.
     */
    private fun save() = steps("tvDone", "wait:6")

    /**
     * The cast assumes the current activity is a BaseActivity.
     */
    private val destination get() = (screen as BaseActivity).navController.currentDestination?.id

    /** The story the player shows. */
    private val played get() = stories.getStoryById((screen as BaseActivity).navController.currentBackStackEntry!!.arguments!!.getInt("KEY_ID_STORY"))

    @Test
    fun newStoryTakesLibraryAndCameraRollPhotosIntoTheEditor() {
        editor()
        assertEquals(R.id.storyMakingFragment, destination)
        val photos = project.photoSource!!.photoDataList
        assertEquals(4, photos.size)
        assertTrue(photos.any { it.uri.endsWith("roll.jpg") })
        // Five rows: the four library photos plus one added for the camera-roll pick.
        assertEquals(5, SelectPhotoRepository.getInstance().getDataDB()!!.size)
    }

    @Test
    fun optionsChangeTheProjectAndThePresetIsConvertedToWav() {
        editor()
        // the song's player fails half a second into playing
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0).apply { scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) } }
        val players = ArrayList<ShadowMediaPlayer>()
        // Every created player is recorded so the state of each one can be checked after the
        // preview.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        steps("btn_story_options", "text:Music", "text:Sunny Day", "text:OK", "wait:3",
            "btn_story_options", "text:Transition", "text:None", "text:OK",
            "btn_story_options", "text:Ken Burns", "text:Off", "text:OK",
            "btn_story_options", "text:Video Shape", "text:9:16", "text:OK", "wait:1")
        // the spinner's dialog opens at the stored 4 s; 3 s is the list's second row
        steps("btn_story_options", "text:Duration", "select:spinner_duration_fix=1", "text:OK", "wait:1")
        assertEquals("Sunny Day", project.track!!.title)
        assertEquals(3000, project.fixedDuration)
        assertEquals(PhotoData.TransitionEffectType.NONE, project.currentMovieTransition)
        assertFalse(project.photoSource!!.isKenBurnOn)
        assertEquals("9:16", project.resolution.ratio)
        // the converter decoded the preset: 44.1 kHz stereo PCM that is not silence
        val wav = File(RuntimeEnvironment.getApplication().cacheDir, FileUtils.getFileNameFromURI(project.track!!.path!!) + ".wav")
        val pcm = WavUtils.readPcm16AsWorkingFormat(wav)
        // More than 44100 samples, and at least one sample above 1000 in magnitude, which rules
        // out silence.
        assertTrue(pcm.size > 44100 && pcm.any { abs(it.toInt()) > 1000 })
        // the preview plays the song, and its player's error reaches the movie player
        steps("ibtnPlayPause", "wait:1")
        // The player's scheduled error must show up in the PhotoMoviePlayer log.
        assertTrue(ShadowLog.getLogsForTag("PhotoMoviePlayer").any { it.msg.startsWith("music error") })
        // each re-prepare opened the song anew: no player is left behind unreleased without it
        assertTrue(players.none { it.state == ShadowMediaPlayer.State.IDLE })
    }

    @Test
    fun aSongOfTheDevicesPlaylistIsTheSavedStorysSoundtrackAndAnotherRateIsWarned() {
        val app = RuntimeEnvironment.getApplication()
        // the phone's songs: a 44.1 kHz MP3 (a preset under another name) and a 48 kHz stereo WAV tone of 2 s
        val mp3 = File(app.cacheDir, "songs/Roadtrip.mp3").apply { parentFile?.mkdirs(); app.resources.openRawResource(R.raw.preset_music_02).use { song -> outputStream().use { song.copyTo(it) } } }
        val wav = File(app.cacheDir, "songs/Tone.wav").apply { outputStream().use { out ->
            WavUtils.writeWaveFileHeader(out, 384000, 384036, 48000, 2, 192000)
            // The integer it / 2 is the frame index, so both channels of a frame share one value
            // of a 440 Hz sine with amplitude 8000.
            WavUtils.writeSamples(out, ShortArray(192000) { (8000 * Math.sin(it / 2 * 2 * Math.PI * 440 / 48000)).toInt().toShort() }, 0, 192000)
        } }
        AndroidHost.music = listOf(mp3, wav)
        editor()
        steps("btn_story_options", "text:Music", "text:My Playlist", "text:Tone")
        // Choosing the 48 kHz song opens a warning that names its rate.
        assertTrue(AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!).any { "48,000" in it })
        steps("text:OK", "text:Roadtrip", "text:OK", "text:OK", "wait:3")
        // The chosen song is kept by its path in the device's Music folder, not the cache copy.
        assertEquals("Roadtrip" to File(Environment.getExternalStorageDirectory(), "Music/Roadtrip.mp3").path, project.track!!.title to project.track!!.path)
        assertTrue("Roadtrip" in AndroidHost.visibleTexts(screen.window))
        // the song decoded into the story's WAV, and the saved movie's soundtrack from it
        val song = WavUtils.readPcm16AsWorkingFormat(File(app.cacheDir, FileUtils.getFileNameFromURI(project.track!!.path!!) + ".wav"))
        assertTrue(song.size > 44100 && song.any { abs(it.toInt()) > 1000 })
        // the system cleared the cache and the finished conversion is forgotten: Save converts the song again
        File(app.cacheDir, FileUtils.getFileNameFromURI(project.track!!.path!!) + ".wav").delete()
        // pruneWork drops WorkManager's finished work records, so Save cannot rely on the earlier
        // conversion.
        WorkManager.getInstance(app).pruneWork()
        steps("wait:1")
        save()
        // The saved movie file is read as 16-bit PCM WAV; the saving test also checks its RIFF
        // header.
        val soundtrack = WavUtils.readPcm16AsWorkingFormat(File(played.mediaUri))
        assertTrue(soundtrack.any { abs(it.toInt()) > 1000 })
    }

    @Test
    fun narrationRecordsTheMicrophonePerPhotoPlaysItAndDeletesIt() {
        editor()
        steps("navigation_narration", "iv_start_recording#1", "iv_start_recording#1", "wait:5", "fr_stop_recording", "iv_start_playback", "wait:1",
            "navigation_prev")
        val photo = project.photoSource!!.photoDataList[1]
        val clip = File(photo.narrationPath)
        // The recorded clip must last between 0.5 s and 4 s after the five-second wait.
        assertTrue(photo.narrationDuration in 500..4000)
        assertTrue(WavUtils.readPcm16AsWorkingFormat(clip).any { abs(it.toInt()) > 4000 })
        steps("navigation_narration", "iv_delete_recording", "navigation_prev")
        // Deleting clears both the clip path and its duration on that photo.
        assertTrue(project.photoSource!!.photoDataList[1].run { narrationPath.isNullOrEmpty() && narrationDuration == 0 })
    }

    @Test
    fun savingWritesTheMovieAndTheRowAndTheListOpensItInThePlayer() {
        editor()
        steps("btn_story_options", "text:Music", "text:Journey", "text:OK", "wait:3",
            "navigation_narration", "iv_start_recording#0", "iv_start_recording#0", "wait:4", "fr_stop_recording", "navigation_prev", "wait:1")
        save()
        assertEquals(R.id.storyPlayerFragment, destination)
        val story = played
        val movie = File(story.mediaUri)
        // One second of 44.1 kHz 16-bit stereo is 44100 x 4 = 176400 bytes, so the movie must
        // exceed a second and start with RIFF.
        assertTrue(movie.length() > 44100 * 4 && String(movie.readBytes().copyOf(4)) == "RIFF")
        // The saved settings JSON records the 1:1 resolution and the chosen song.
        assertTrue(story.storySetting.contains("\"json_resolution\":\"RA1_1\"") && story.storySetting.contains("Journey"))

        // the list shows it and opens it in the player
        steps("nav:homeFragment", "to_create_story_fragment")
        assertTrue(story.title in AndroidHost.visibleTexts(screen.window))
        steps("item_story_project")
        assertEquals(R.id.storyPlayerFragment, destination)
    }

    @Test
    fun thePlayerSharesTheMovieAndGoesFullScreenAndBack() {
        editor()
        save()
        steps("btnMore", "btn_item_share#0")
        val shared = AndroidHost.leftApp.last()
        assertEquals(Intent.ACTION_SEND, shared.action)
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.epson.fastfoto.FileProvider", uri.authority)
        val story = played
        // The shared URI is a content URI from the app's FileProvider pointing at the saved
        // movie's file name.
        assertTrue(uri.path!!.endsWith(File(story.mediaUri).name))

        steps("btnPlayVideoStory", "wait:1")
        assertEquals(R.id.storyPlayerFullScreenFragment, destination)
        // Full screen plays the movie in a VideoView and shows the story title.
        assertTrue(screen.findViewById<VideoView>(R.id.my_story_video).isPlaying)
        assertTrue(story.title in AndroidHost.visibleTexts(screen.window))
        steps("ibtn_close_story_player")
        assertEquals(R.id.storyPlayerFragment, destination)
    }

    @Test
    fun editAgainSavesTheSameStoryAndDeleteRemovesItBackToTheList() {
        editor()
        steps("btn_story_options", "text:Duration", "select:spinner_duration_fix=1", "text:OK", "wait:1")
        save()
        val first = played
        // edit from the list: the editor gets the saved photos and options; the music is changed
        steps("nav:homeFragment", "to_create_story_fragment", "item_story_project", "text:Edit", "wait:3")
        assertEquals(R.id.storyMakingFragment, destination)
        assertEquals(4, project.photoSource!!.photoDataList.size)
        assertEquals(3000, project.fixedDuration)
        // button1 confirms saving over the existing story.
        steps("btn_story_options", "text:Music", "text:Journey", "text:OK", "wait:3", "tvDone", "button1", "wait:6")
        assertEquals(R.id.storyPlayerFragment, destination)
        val story = played
        assertEquals(first.id, story.id)
        assertTrue(story.storySetting.contains("Journey") && story.storySetting.contains("\"fixed_duration\":3000"))
        // Saving again replaces the movie file: the new one exists and the old one is removed,
        // while the id stays the same.
        assertTrue(File(story.mediaUri).exists() && !File(first.mediaUri).exists())

        // The story's photo copies live in a cache folder named by the project key passed to the
        // player.
        val photos = File(FileUtils.getFolderFastFotoCache(), (screen as BaseActivity).navController.currentBackStackEntry!!.arguments!!.getString("KEY_STORY_PROJECT_KEY")!!)
        assertTrue(photos.isDirectory)
        steps("btnMore", "btnDeletePhoto", "button1")
        assertEquals(R.id.createStoryFragment, destination)
        assertEquals(null, stories.getStoryById(story.id))
        assertFalse(File(story.mediaUri).exists())
        // Deleting the story removes its row, its movie and its photo folder.
        assertFalse(photos.exists())
    }

    /** Dark pixels of the image file: the black text drawn on a colour photo. */
    private fun darkPixels(path: String?) = BitmapFactory.decodeFile(path).run {
        // Each colour used here has a channel at 255, so its sum is at least 255 and none of its
        // pixels count. Black text sums to 0.
        IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.count { Color.red(it) + Color.green(it) + Color.blue(it) < 150 }
    }

    @Test
    fun styledTextIsPlacedOnAPhotoAndRenderedIntoItsCopy() {
        editor()
        // a rotation on the text screen makes its pages again, still answering the screen
        steps("navigation_text", "ibtn_box_text#1", "recreate", "type:edt_input_text=Hello", "text:Color", "select:rv_color=1", "text:Font", "text:Droid Serif",
            "text:Align", "text:Left", "tvDone", "tvDone", "wait:2")
        val photo = project.photoSource!!.photoDataList[1]
        photo.arrayTextInfo.single().run {
            // Colour row 1 is black, and the Droid Serif font is kept as its asset path.
            assertEquals("Hello" to Color.BLACK, text to textColor)
            assertEquals("fonts/droidserif_regular.ttf" to "LEFT", fontUri to align)
        }
        // The photo itself stays without text. Only the uriIncludeText copy has the text drawn in.
        assertEquals(0, darkPixels(photo.uri))
        assertTrue(darkPixels(photo.uriIncludeText) > 100)
    }

    @Test
    fun heldPhotosAreDraggedIntoANewOrderAndThePickerAddsOne() {
        editor()
        val before = project.photoSource!!.photoDataList.map { it.uri }
        steps("navigation_add", "drag:rv_photo#0=2", "scroll:rv_photo", "iv_import_photo_bottom", "wait:2", "fr_root_item_select_photo#3",
            "fr_next_to_create_movie", "wait:2")
        val after = project.photoSource!!.photoDataList.map { it.uri }
        // Dragging item 0 to position 2 turns [a, b, c, d] into [b, c, a, d]. The picker then
        // appends a fifth photo.
        assertEquals(listOf(before[1], before[2], before[0], before[3]), after.take(4))
        assertEquals(5, after.size)
    }

    @Test
    fun cropWritesASmallerCopyAndDrawsItsTextAgain() {
        editor()
        steps("navigation_text", "ibtn_box_text#1", "type:edt_input_text=Hello", "text:Color", "select:rv_color=1", "tvDone", "tvDone", "wait:2",
            "navigation_crop", "iv_start_crop#1", "ll_rotate_right", "btnCropImage", "wait:2")
        val photo = project.photoSource!!.photoDataList[1]
        val cropped = BitmapFactory.decodeFile(photo.uri)
        // 320 x 240 cut to the story's 1:1
        assertEquals(240 to 240, cropped.width to cropped.height)
        assertEquals(240, BitmapFactory.decodeFile(photo.uriIncludeText).width)
        // After the crop the text is drawn again on the smaller copy.
        assertTrue(darkPixels(photo.uriIncludeText) > 100)
    }

    @Test
    fun storyV1ScreensSetTheKenBurnsFrameAndTheTransitionThroughTheirActions() {
        editor()
        steps("nav:action_storyMakingFragment_to_storyKenBurns", "wait:1", "img_thumb_end", "pinch:ken_burns_photo_view=2", "tvDone",
            "nav:action_storyMakingFragment_to_storyTranstitionFragment", "wait:1", "text:Fade", "tvDone")
        val (first, second) = project.photoSource!!.photoDataList
        // The pinch enlarges only the end frame, so it zooms in past 1.2 and covers a narrower
        // area than the unscaled start frame.
        assertTrue(first.isKenBurnsEnabled && first.kenBurnsStart.scale == 1f && first.kenBurnsEnd.scale > 1.2f)
        assertTrue(first.kenBurnsEnd.run { right - left } < first.kenBurnsStart.run { right - left })
        // The Fade choice reads back on the list's second photo.
        assertEquals(PhotoData.TransitionEffectType.FADE, second.transitionEffectType)
    }

    @Test
    fun theSoundtrackMixesEachSampleOfTheNarrationWithTheMusicTurnedDown() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "mix").apply { mkdirs() }
        // 16-bit stereo WAVs of one steady sample value: 2 s of music, a narration over the first second
        fun wav(name: String, ms: Int, value: Int) = File(dir, name).apply {
            // Even bytes hold the low byte and odd bytes the high byte, so every 16-bit
            // little-endian sample equals value.
            val bytes = ByteArray(WavUtils.msToBytes(ms.toLong()).toInt()) { if (it % 2 == 0) value.toByte() else (value shr 8).toByte() }
            // The RIFF size is the data length plus 36, for 44100 Hz stereo at WavUtils.BYTE_RATE.
            outputStream().use { WavUtils.writeWaveFileHeader(it, bytes.size.toLong(), bytes.size + 36L, 44100, 2, WavUtils.BYTE_RATE.toLong()); it.write(bytes) }
        }
        val music = wav("music.wav", 2000, 1000)
        val voice = wav("voice.wav", 1000, 2000)
        val mixed = File(dir, "MIXED_story.wav")
        SoundMixer(dir).apply { setNarrationInfoList(arrayListOf(SoundInfo(voice.path, 0, 1000, 1000, 0))) }
            .mix(RuntimeEnvironment.getApplication(), music.path, voice.path, mixed.path, 2000)
        // The low byte is masked and the signed high byte shifted, which rebuilds each signed
        // little-endian sample.
        val samples = mixed.readBytes().let { b -> IntArray(b.size / 2) { (b[2 * it].toInt() and 0xff) or (b[2 * it + 1].toInt() shl 8) } }
        // under the narration the voice and 30 % of the music, after it the music alone
        assertEquals(2300.0, samples[WavUtils.msToBytes(500).toInt() / 2].toDouble(), 2.0)
        // At 1500 ms the narration has ended, so the music's own value 1000 comes through
        // unchanged.
        assertEquals(1000, samples[WavUtils.msToBytes(1500).toInt() / 2])
    }
}
