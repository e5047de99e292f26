/*
 * Builds a narration sound file on a background HandlerThread and optionally mixes it with music,
 * reporting the result through ISoundMixerListener. mix joins all narration clips into
 * sound_concat_temp.wav under the app's external files directory. With no music it reports that
 * file. Otherwise it mixes the file with the music into a timestamped MIXED_ wav and reports that.
 * The SoundConcat and SoundMixer are kept in volatile fields so pause, resume and stop can reach
 * whichever is active, and listener callbacks run on the worker thread.
 */
package com.epson.fastfoto.storyv2.slideshow.helper.soundmixer

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log

import com.epson.fastfoto.FastFotoApplication
import com.zalverio.gst.photomovieviewer.photomovie.narration.NarrationInfo

import gdk.gst.soundutilities.concat.SoundConcat
import gdk.gst.soundutilities.mixer.SoundMixer
import gdk.gst.soundutilities.model.SoundInfo

import java.io.File

class SoundMixerHelper(var soundMixerListener: ISoundMixerListener) {

    private val TAG: String = "SoundMixerHelper"
    /**
     * Volatile because the worker thread writes these fields while pause, resume and stop read
     * them from the caller's thread.
     */
    @Volatile
    private var soundMixer: SoundMixer? = null
    @Volatile
    private var soundConcatSound: SoundConcat? = null

    private val mHandlerThread = HandlerThread("record_video_thread")

    /**
     * A null or empty musicPath means narration only; duration is passed unchanged to
     * SoundMixer.mix.
     */
    fun mix(musicPath: String?, listNarration: ArrayList<NarrationInfo>, duration: Int) {
        mHandlerThread.start()
        Handler(mHandlerThread.looper).post {
            // The external files directory must be available, since a null value throws at the !!
            // inside the worker.
            val externalFilesDir: File? = FastFotoApplication.INSTANCE.getExternalFilesDir(null)
            val toString: StringBuilder = StringBuilder(externalFilesDir!!.absolutePath).append(File.separator)
            val appPathName = "$toString" + "mixed_sound"
            val mixedSoundDir = File(appPathName)
            if (!mixedSoundDir.exists()) {
                mixedSoundDir.mkdir()
            }

            // The millisecond timestamp gives each mix its own output name, for example
            // MIXED_<millis>.wav.
            val mixedSoundPath: String = StringBuilder(appPathName)
                .append(File.separator).append("MIXED_")
                .append(System.currentTimeMillis())
                .append(".wav").toString()


            soundConcatSound = SoundConcat()
            // The fixed temp name means each new concatenation overwrites the previous one.
            val ouputSoundConcatPath: String = "$appPathName/sound_concat_temp.wav"
            val listSound: ArrayList<SoundInfo> = ArrayList()

            // Each NarrationInfo is copied field by field into a SoundInfo, and the same list is
            // later handed to the mixer.
            for (item in listNarration) {
                listSound.add(
                    SoundInfo(
                        item.path,
                        item.startTime,
                        item.endTime,
                        item.duration,
                        item.offset
                    )
                )
            }

            soundConcatSound!!.combineWaveFile(listSound, ouputSoundConcatPath)

            // Without music the concatenated narration is the final result
            if (TextUtils.isEmpty(musicPath)) {
                soundMixerListener.onMixFinished(ouputSoundConcatPath);
            } else {
                soundMixer = SoundMixer(FastFotoApplication.INSTANCE.cacheDir)
                soundMixer!!.setNarrationInfoList(listSound)

                try {
                    soundMixer!!.mix(
                        FastFotoApplication.INSTANCE,
                        musicPath,
                        ouputSoundConcatPath,
                        mixedSoundPath,
                        duration
                    )
                    // The temp concatenation is deleted only after a successful mix; in the
                    // narration-only branch it is kept because it is the result.
                    soundMixerListener.onMixFinished(mixedSoundPath);
                    soundMixer!!.deleteCacheFile(ouputSoundConcatPath)
                } catch (e: Exception) {
                    soundMixerListener.onMixError();
                }
            }

            Log.d(
                TAG,
                "$ouputSoundConcatPath \n $musicPath \n $mixedSoundPath"
            )
        }
    }

    /**
     * The null checks make pause a no-op before mix has created either object; resume follows the
     * same pattern.
     */
    fun pause() {
        if (soundConcatSound != null) {
            soundConcatSound!!.pause()
        }
        if (soundMixer != null) {
            soundMixer!!.pause()
        }
    }

    fun resume() {
        if (soundConcatSound != null) {
            soundConcatSound!!.resume()
        }
        if (soundMixer != null) {
            soundMixer!!.resume()
        }
    }

    /**
     * HandlerThread.quit discards queued tasks, but a mix task that is already running continues
     * until its stopped components return.
     */
    fun stop() {
        if (soundConcatSound != null) {
            soundConcatSound!!.stop()
        }
        if (soundMixer != null) {
            soundMixer!!.stop()
        }
        if (mHandlerThread.isAlive){
            mHandlerThread.quit()
        }
    }
}
