package com.epson.fastfoto.common.audio.waveform

import android.media.AudioFormat
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * WAV (RIFF, PCM) helpers for the narration recorder. The recorder writes the 44-byte header
 * first with zero sizes ([writeWavHeader]), appends raw PCM, and fills the sizes in when the
 * file is complete ([updateWavHeader]).
 */
object AudioUtils {

    const val WAV_HEADER_SIZE = 44

    /**
     * Writes a canonical 44-byte PCM WAV header with the data size still 0.
     *
     * @param channelConfig AudioFormat.CHANNEL_IN_MONO / CHANNEL_IN_STEREO (or _OUT_ variants)
     * @param sampleRate    samples per second per channel
     * @param audioFormat   AudioFormat.ENCODING_PCM_8BIT / _16BIT / _FLOAT
     */
    @Throws(IOException::class)
    fun writeWavHeader(out: OutputStream, channelConfig: Int, sampleRate: Int, audioFormat: Int) {
        val channels: Short = when (channelConfig) {
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_OUT_MONO -> 1
            AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_OUT_STEREO -> 2
            else -> Integer.bitCount(channelConfig).coerceAtLeast(1).toShort()
        }
        val bitDepth: Short = when (audioFormat) {
            AudioFormat.ENCODING_PCM_8BIT -> 8
            AudioFormat.ENCODING_PCM_FLOAT -> 32
            else -> 16
        }
        out.write(buildHeader(channels, sampleRate, bitDepth, audioFormat == AudioFormat.ENCODING_PCM_FLOAT))
    }

    /**
     * Fills in the RIFF chunk size (offset 4) and the data chunk size (offset 40) of a WAV file
     * written with [writeWavHeader], from the actual file length.
     */
    @Throws(IOException::class)
    fun updateWavHeader(file: File) {
        val fileLength = file.length()
        if (fileLength < WAV_HEADER_SIZE) {
            throw IOException("Not a WAV file written by writeWavHeader: ${file.path}")
        }
        val dataSize = (fileLength - WAV_HEADER_SIZE).coerceAtMost(0xFFFFFFFFL - 36)
        val sizes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        RandomAccessFile(file, "rw").use { raf ->
            sizes.putInt(0, (dataSize + 36).toInt())
            raf.seek(4)
            raf.write(sizes.array())
            sizes.putInt(0, dataSize.toInt())
            raf.seek(40)
            raf.write(sizes.array())
        }
    }

    /**
     * Length in milliseconds of [totalSamples] 16-bit values recorded interleaved over
     * [channels] channels at [sampleRate] Hz, e.g. 88200 values of stereo 44100 Hz give 1000.
     */
    fun calculateAudioLength(totalSamples: Long, sampleRate: Int, channels: Int): Int {
        if (sampleRate <= 0 || channels <= 0 || totalSamples <= 0) return 0
        return (totalSamples * 1000L / (sampleRate.toLong() * channels)).toInt()
    }

    private fun buildHeader(channels: Short, sampleRate: Int, bitDepth: Short, isFloat: Boolean): ByteArray {
        val blockAlign = (channels * bitDepth / 8).toShort()
        val byteRate = sampleRate * blockAlign
        return ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            putInt(36) // chunk size, fixed by updateWavHeader
            put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII))
            putInt(16) // fmt chunk size for PCM
            putShort((if (isFloat) 3 else 1).toShort()) // 1 = integer PCM, 3 = IEEE float
            putShort(channels)
            putInt(sampleRate)
            putInt(byteRate)
            putShort(blockAlign)
            putShort(bitDepth)
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(0) // data size, fixed by updateWavHeader
        }.array()
    }
}
