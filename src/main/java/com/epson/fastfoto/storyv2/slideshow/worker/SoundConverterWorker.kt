/*
 * Runs as a background WorkManager job that turns an MP3 named in the input data into a WAV file
 * in the app cache directory. The converter is kept in the companion object so that pause and
 * resume, called from elsewhere, act on the conversion in progress. A missing or empty path still
 * reports success, and any throwable reports failure.
 */
package com.epson.fastfoto.storyv2.slideshow.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.Logger
import gdk.gst.soundutilities.converter.SoundConverter

class SoundConverterWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        try {
            Logger.d("Begin SoundConverterWorker")
            val linkFileMusic: String? = inputData.getString(MUSIC_PATH)
            if (linkFileMusic != null && linkFileMusic.isNotEmpty()) {
                val cacheDir = FastFotoApplication.INSTANCE.cacheDir
                // Each run replaces the shared instance, so pause and resume reach only the latest
                // run's converter; before any run they do nothing.
                soundConverter = SoundConverter(cacheDir)
                val folderMusicWav = cacheDir.absolutePath
                // If the cache dir is /cache and the URI yields song, the output is
                // /cache/song.wav.
                val fileNameMusicWav = folderMusicWav + "/"+ FileUtils.getFileNameFromURI(linkFileMusic) + ".wav"
                soundConverter?.convertMp3ToWav(applicationContext, linkFileMusic, fileNameMusicWav)
            }
            Logger.d("End SoundConverterWorker")
            return Result.success()
        } catch (throwable: Throwable) {
            throwable.message?.let { Logger.e(it) }
            return Result.failure()
        }
    }

    companion object {
        /**
         * Volatile because pause and resume run on other threads than doWork.
         */
        @Volatile
        private var soundConverter: SoundConverter? = null

        const val NAME = "THREAD_SOUND_CONVERTER"
        const val MUSIC_PATH = "VOICE_PATH"
        fun pause() {
            soundConverter?.pause()
        }

        fun resume() {
            soundConverter?.resume()
        }
    }
}
