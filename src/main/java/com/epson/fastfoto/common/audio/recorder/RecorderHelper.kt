/*
 * Owns a HandlerThread and a PCMRecordingHandler bound to its looper and passes record and stop
 * calls straight through, so the recorder is built on the calling thread while the read loop runs
 * on the HandlerThread.
 */
package com.epson.fastfoto.common.audio.recorder

import android.os.HandlerThread

class RecorderHelper(recordingListener: IRecordingListener) {
    companion object {

        const val RECORDING_SAMPLE_RATE = 44100  // in Hertz
        const val NUM_CHANNEL = 2
    }
    private val mHandlerThread: HandlerThread = HandlerThread(RecorderHelper::class.java.name)
    private val mRecordingHandler: PCMRecordingHandler

    init {
        mHandlerThread.start()
        mRecordingHandler = PCMRecordingHandler(mHandlerThread.looper)
        mRecordingHandler.setOnRecordingListener(recordingListener)
    }

    fun isRecording(): Boolean {
        return mRecordingHandler.isRecording()
    }

    fun record(folderRecord: String) {
        // A maxDurationMs of 0 means recording runs until stop is called.
        record(0, folderRecord)
    }

    fun record(maxDurationMs: Int, folderRecord: String) {
        mRecordingHandler.startRecord(maxDurationMs, folderRecord)
    }

    fun stop() {
        mRecordingHandler.stopRecord()
    }


    /**
     * quitSafely lets messages that are already due run before the looper exits.
     */
    fun release() {
        mRecordingHandler.removeRecordingListener()
        mHandlerThread.quitSafely()
    }
}
