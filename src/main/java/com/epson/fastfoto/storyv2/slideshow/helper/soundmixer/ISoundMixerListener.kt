/*
 * Callback that receives the output sound path or a mixing failure.
 */
package com.epson.fastfoto.storyv2.slideshow.helper.soundmixer

interface ISoundMixerListener {
    fun onMixFinished(mixedSoundPath: String)
    fun onMixError()
}
