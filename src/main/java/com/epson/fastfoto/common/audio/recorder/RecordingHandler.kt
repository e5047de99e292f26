/*
 * Records microphone audio to an AAC file in an MPEG-4 container through MediaRecorder and reports
 * to an IRecordingListener. startRecord and stopRecord only queue messages, so setup, start and
 * stop all run on this handler's looper thread. A recording ends either on a stop message or when
 * MediaRecorder reports the maximum duration through mOnInfoListener. Both paths release the
 * recorder and call onStopped with a total of 0. Whether a recording is active is judged only by
 * mRecorder being non-null.
 */
package com.epson.fastfoto.common.audio.recorder

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.common.audio.recorder.RecorderHelper.Companion.RECORDING_SAMPLE_RATE
import com.epson.fastfoto.utils.TAG
import java.io.File
import java.io.IOException

class RecordingHandler (looper: Looper): Handler(looper) {
    companion object {
        private const val RECORDING_FOLDER = "narration"
        private const val RECORDING_FILE_PREFIX = "FastFoto_"
        private const val RECORDING_FILE_EXT = ".aac"

        private const val RECORDING_BITRATE = 128000
        private const val RECORDING_CHANNEL = 2

        private const val MSG_START_RECORD = 1
        private const val MSG_STOP_RECORD = 2
    }

    private var mRecorder: MediaRecorder? = null

    private var mRecordingListener: IRecordingListener? = null

    private var recordedFileName: String? = null

    fun startRecord(maxDurationMs: Int) {
        val msgStart = Message.obtain()
        msgStart.what = MSG_START_RECORD
        // arg1 carries the limit in milliseconds to the handler thread.
        msgStart.arg1 = maxDurationMs

        sendMessage(msgStart)
    }

    fun stopRecord() {
        sendEmptyMessage(MSG_STOP_RECORD)
    }

    /**
     * MediaRecorder reports the peak since the previous call, and this returns 0 when no recorder
     * exists.
     */
    fun getCurrentMaxAmplitude(): Int {
        return mRecorder?.maxAmplitude ?: 0
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_START_RECORD -> {
                val queueMaxDurationMs = msg.arg1
                handleStartRecording(queueMaxDurationMs)
            }
            MSG_STOP_RECORD -> {
                handleStopRecording()
            }
        }
    }

    private fun handleStartRecording(queueMaxDurationMs: Int) {
        // Releases any earlier recorder so that a second start does not leave it open.
        mRecorder?.release()
        mRecorder = null
        mRecorder = MediaRecorder()

        // MediaRecorder needs the source set before the output format, the format before the
        // encoder, and all settings before prepare.
        mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder?.setAudioChannels(RECORDING_CHANNEL)
        mRecorder?.setAudioSamplingRate(RECORDING_SAMPLE_RATE)
        mRecorder?.setAudioEncodingBitRate(RECORDING_BITRATE)
        // MediaRecorder treats zero or a negative value as no limit.
        mRecorder?.setMaxDuration(queueMaxDurationMs)

        mRecorder?.setOnInfoListener(mOnInfoListener)

        // Output goes to <external files dir>/narration/FastFoto_<millis>.aac.
        val filePath = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.absolutePath + File.separator +
                RECORDING_FOLDER
        val folder = File(filePath)
        if (!folder.exists()) {
            folder.mkdir()
        }
        recordedFileName = filePath + File.separator +
                RECORDING_FILE_PREFIX + System.currentTimeMillis() + RECORDING_FILE_EXT
        Log.d(TAG, "handleStartRecording: filename = ${recordedFileName}")

        mRecorder?.setOutputFile(recordedFileName)

        Log.d(TAG, "handleStartRecording: start")
        // onStarted is called only after prepare and start have both succeeded.
        try {
            mRecorder?.prepare()
            mRecorder?.start()
            mRecordingListener?.onStarted()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "prepare() failed ${e.message}")
            mRecorder?.release()
            mRecorder = null
            mRecordingListener?.onError()
        } catch (e: IOException) {
            Log.e(TAG, "prepare() failed ${e.message}")
            mRecorder?.release()
            mRecorder = null
            mRecordingListener?.onError()
        }
    }

    private fun handleStopRecording() {
        Log.d(TAG, "handleStopRecording: ")
        // No recorder means it was already stopped, failed to start or was ended by the duration
        // limit, so the stop is ignored.
        if (mRecorder == null) {
            return
        }

        try {
            // Cleared first so that no max-duration callback arrives for a recorder that is being
            // stopped.
            mRecorder?.setOnInfoListener(null)
            mRecorder?.stop()
            mRecorder?.release()
            mRecorder = null
            // The total is 0 because this recorder keeps no count of samples.
            mRecordingListener?.onStopped(recordedFileName!!, 0)
        } catch (e: RuntimeException) {
            mRecorder?.release()
            mRecorder = null

            File(recordedFileName).let { f ->
                if (f.run { exists() && isFile }) {
                    f.delete()
                }
            }
            mRecordingListener?.onError()
            return
        }

        Log.d(TAG, "handleStopRecording: done")
    }

    /**
     * True from a successful start until a stop, a start failure or the duration limit.
     */
    fun isRecording(): Boolean {
        return mRecorder != null
    }

    fun removeRecordingListener() {
        mRecordingListener = null
    }

    fun setOnRecordingListener(listener: IRecordingListener?) {
        mRecordingListener = listener
    }

    private val mOnInfoListener = object : MediaRecorder.OnInfoListener {
        override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
            when (what) {
                MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                    Log.d(TAG, "onInfo: MEDIA_RECORDER_INFO_MAX_DURATION_REACHED")
                    // The recorder has already stopped itself at the limit, so it is released
                    // without calling stop and the file is reported as it is.
                    mRecorder?.release()
                    mRecorder = null
                    mRecordingListener?.onStopped(recordedFileName!!, 0)
                }
            }
        }
    }
}
