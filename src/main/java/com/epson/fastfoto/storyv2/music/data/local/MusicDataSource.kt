/*
 * Supplies the built-in track menu and the audio tracks found on the device.
 */
package com.epson.fastfoto.storyv2.music.data.local

import com.epson.fastfoto.storyv2.music.model.Track

interface MusicDataSource {
    fun getDataDefault(): List<Track>

    fun getDataDevice(): List<Track>

}
