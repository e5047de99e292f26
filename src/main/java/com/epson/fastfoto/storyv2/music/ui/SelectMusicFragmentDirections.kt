/*
 * Gives the music selection screen its navigation actions: each of the three functions forwards to
 * the matching global action of the app-wide graph directions, and the private constructor blocks
 * instances.
 */
package com.epson.fastfoto.storyv2.music.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class SelectMusicFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }
}
