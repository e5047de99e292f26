package com.epson.fastfoto.storyv2.music.model

import com.epson.fastfoto.storyv2.base.StoryMenu

/**
 * Passes 1 as the last StoryMenu argument for every track. Type carries the entry kind.
 */
class Track(title: String?, path: String?, type: Int, isSelected: Boolean = false, isPlayed: Boolean = false, isAssets: Boolean = false, isSoundEffect: Boolean = false) : StoryMenu(title, type, isSelected, 1) {
    var path: String? = path

    // playback state of the track, false by default
    var isPlayed = isPlayed

    // whether the track is one bundled with the app, and whether it is a sound effect rather than music
    var isAssets = isAssets
    var isSoundEffect = isSoundEffect

    constructor() : this(null, null, 0, false, false)

}
