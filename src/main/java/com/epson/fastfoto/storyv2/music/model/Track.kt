package com.epson.fastfoto.storyv2.music.model

import com.epson.fastfoto.storyv2.base.StoryMenu

/**
 * Passes 1 as the last StoryMenu argument for every track. Type carries the entry kind.
 */
class Track(title: String?, path: String?, type: Int, isSelected: Boolean, isPlayed: Boolean) : StoryMenu(title, type, isSelected, 1) {
    var path: String? = path

    // playback state of the track, false by default
    var isPlayed = isPlayed

    constructor() : this(null, null, 0, false, false)

}
