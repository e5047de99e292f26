/*
 * Callbacks a recorder fires as recording starts, samples, stops or fails.
 */
package com.epson.fastfoto.common.audio.recorder

interface IRecordingListener {
    fun onStarted()
    fun onStopped(recordedFileName:String, total: Long)
    fun onRecordingDataChanged(amplitude: Double)
    fun onError()
}
