/*
 * Menu entry for a Ken Burns option that adds an on/off state and always passes 1 to StoryMenu.
 */
package com.epson.fastfoto.storyv2.kenburns.models

import com.epson.fastfoto.storyv2.base.StoryMenu

class KenBurnsMenu(title: String?, type: Int, isSelected: Boolean, val state: Int) :
    StoryMenu(title, type, isSelected, 1) {
    companion object {
        const val STATE_OFF = 0
        const val STATE_ON = 1
    }
}
