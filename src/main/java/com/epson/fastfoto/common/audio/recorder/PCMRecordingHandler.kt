/*
 * Records 16-bit stereo microphone PCM at RECORDING_SAMPLE_RATE into a WAV file and reports
 * progress to an IRecordingListener. startRecord runs on the caller's thread. It builds the
 * AudioRecord, the output path and the recording flag, then sends a message so the blocking read
 * loop runs on this handler's looper. The loop writes a WAV header, then raw sample bytes, until
 * the volatile isRecording flag drops or maxSamples is reached, and posts each buffer's amplitude
 * to the main thread. After the loop the header is updated and stopRecord is posted to the main
 * thread, which releases the recorder and reports the file; on an IOException the file is deleted
 * and stopRecordWithError is posted instead.
 */
package com.epson.fastfoto.common.audio.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.common.audio.recorder.RecorderHelper.Companion.RECORDING_SAMPLE_RATE
import com.epson.fastfoto.common.audio.waveform.AudioUtils
import com.epson.fastfoto.storyv2.narration.utils.AudioCalculator
import com.epson.fastfoto.utils.Logger
import com.epson.fastfoto.utils.TAG
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PCMRecordingHandler(looper: Looper) : Handler(looper) {
    companion object {
        const val RECORDING_FOLDER = "narration"
        private const val RECORDING_FILE_PREFIX = "FastFoto_"
        private const val RECORDING_FILE_EXT = ".wav"

        private const val MSG_START_RECORD = 1
        private const val BYTES_PER_ELEMENT = 2 // 2 bytes in 16bit format
        private const val BUFFER_ELEMENT_SIZE: Int = 1024
    }

    private var mRecorder: AudioRecord? = null

    private var mRecordingListener: IRecordingListener? = null

    /**
     * Volatile because the caller and main threads set it while the read loop on the handler
     * thread polls it.
     */
    @Volatile
    private var isRecording: Boolean = false

    /**
     * Count of 16-bit values read, summed over both channels, and reported to onStopped.
     */
    private var total: Long = 0
    /**
     * Limit on total; Long.MAX_VALUE means no limit.
     */
    private var maxSamples: Long = Long.MAX_VALUE

    private var recordedFileName: String? = null

    fun startRecord(maxDurationMs: Int, folderRecord: String) {
        mRecorder?.release()
        mRecorder = null
        // Two values per stereo frame, so 5000 ms gives 5000 * 2 * 44100 / 1000 = 441000 values;
        // zero or negative maxDurationMs means no limit.
        maxSamples = if (maxDurationMs > 0) {(maxDurationMs.toLong() * 2 * RECORDING_SAMPLE_RATE)/1000} else { Long.MAX_VALUE}
        Log.d(TAG, "startRecord: maxDurationMs = $maxDurationMs, maxSamples = $maxSamples")
        // The buffer size is in bytes: at least 2 * 1024 = 2048, one read buffer's worth, never
        // below the device minimum, and in whole stereo frames of 2 * 2 bytes.
        val frameSize = 2 * BYTES_PER_ELEMENT
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(RECORDING_SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT), BYTES_PER_ELEMENT * BUFFER_ELEMENT_SIZE)
        mRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, RECORDING_SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, (bufferSize + frameSize - 1) / frameSize * frameSize)
        // Output ends up at <external files dir>/<folderRecord>/narration/FastFoto_<millis>.wav,
        // and mkdir creates only one level, so the outer folder is made first.
        val filePath = FastFotoApplication.INSTANCE.getExternalFilesDir(null)!!.absolutePath + File.separator + folderRecord
        val folder = File(filePath)
        if (!folder.exists()) {
            folder.mkdir()
        }
        val recordingFolder = filePath + File.separator + RECORDING_FOLDER
        val narration = File(recordingFolder)
        if (!narration.exists()) {
            narration.mkdir()
        }

        recordedFileName = recordingFolder + File.separator +
                RECORDING_FILE_PREFIX + System.currentTimeMillis() + RECORDING_FILE_EXT

        // Set before the message is sent, since the loop exits at once if it finds the flag false.
        isRecording = true

        mRecorder?.startRecording()
        mRecordingListener?.onStarted()
        sendEmptyMessage(MSG_START_RECORD)
    }

    fun stopRecord() {
        if (isRecording) {
            // The read loop ends, updates the header and then posts this call again.
            isRecording = false
            return
        }
        // Reached on a second call, or once the loop has already ended: releases the recorder and
        // reports the file with its value count.
        mRecorder?.stop()
        mRecorder?.release()
        mRecorder = null
        mRecordingListener?.onStopped(recordedFileName!!, total)
        Log.d(TAG, "handleStopRecording: done $total")
    }

    /**
     * Posted to the main thread after a failed write, and reports onError instead of onStopped.
     */
    fun stopRecordWithError() {
        isRecording = false
        mRecorder?.stop()
        mRecorder?.release()
        mRecorder = null
        mRecordingListener?.onError()
        Log.d(TAG, "handleStopRecording: done $total")
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_START_RECORD -> {
                Log.d(TAG, "handleStartRecording: started")
                handleStartRecording()
            }
        }
    }

    private fun handleStartRecording(): Boolean {
        var isWriteSuccess = false
        var isReached = false
        // use closes the stream before updateWavHeader reopens the file below.
        FileOutputStream(File(recordedFileName)).use { os ->
            try {
                AudioUtils.writeWavHeader(os, AudioFormat.CHANNEL_IN_STEREO, RECORDING_SAMPLE_RATE, AudioFormat.ENCODING_PCM_16BIT)

                total = 0
                val mBuffer = ShortArray(BUFFER_ELEMENT_SIZE)

                while (isRecording) {
                    // gets the voice output from microphone to byte format
                    val read = mRecorder!!.read(mBuffer, 0, mBuffer.size)

                    Logger.d("recording>> audio size: ${mBuffer.size}")
                    // short2byte also zeroes mBuffer, so every read starts from a cleared buffer.
                    val vBuffer = short2byte(mBuffer)

                    val amplitude = AudioCalculator(vBuffer).amplitude

                    // Listener callbacks run on the main thread, each with the amplitude captured
                    // for its own buffer.
                    Handler(Looper.getMainLooper()).post {
                        Logger.d("recording>> mRecordingListener: $mRecordingListener")
                        mRecordingListener?.onRecordingDataChanged(amplitude.toDouble())
                    }

                    os.write(vBuffer, 0, BYTES_PER_ELEMENT * BUFFER_ELEMENT_SIZE)

                    total += read.toLong()

                    // Checked after each write, so the file can run past the limit by less than
                    // one buffer.
                    if (total >= maxSamples) {
                        isReached = true
                        isRecording = false
                    }
                }
                isWriteSuccess = true
            } catch (e: IOException) {
                Log.e(TAG, e.message.toString())
                isRecording = false
            }
        }

        if (isWriteSuccess) {
            AudioUtils.updateWavHeader(File(recordedFileName))

            // Whether the caller or the limit ended the loop, stopRecord completes the stop here.
            Handler(Looper.getMainLooper()).post {
                stopRecord()
            }
        } else {
            File(recordedFileName).let { f ->
                if (f.run { exists() && isFile }) {
                    f.delete()
                }
            }

            Handler(Looper.getMainLooper()).post {
                stopRecordWithError()
            }
        }

        return isWriteSuccess
    }

    /**
     * Splits each short into two little-endian bytes, low byte first, as WAV expects; for example
     * 0x1234 becomes 0x34 then 0x12.
     */
    private fun short2byte(sData: ShortArray): ByteArray {
        val shortArrsize = sData.size
        val bytes = ByteArray(shortArrsize * 2)
        for (i in 0 until shortArrsize) {
            bytes[i * 2] = (sData[i].toInt() and 0x00FF).toByte()
            bytes[i * 2 + 1] = (sData[i].toInt() shr 8).toByte()
            sData[i] = 0
        }
        return bytes

    }

    /**
     * Drops to false as soon as stopRecord is first called, although the recorder is released only
     * after the loop finishes.
     */
    fun isRecording(): Boolean {
        return isRecording
    }

    fun removeRecordingListener() {
        mRecordingListener = null
    }

    fun setOnRecordingListener(listener: IRecordingListener?) {
        mRecordingListener = listener
    }
}
