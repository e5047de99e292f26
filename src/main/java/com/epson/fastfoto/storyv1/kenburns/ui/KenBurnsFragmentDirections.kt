/*
 * Exposes the app-wide navigation graph's global actions to the Ken Burns screen, each function
 * returning the matching NavDirections from AppNavGraphDirections.
 */
package com.epson.fastfoto.storyv1.kenburns.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

/**
 * Not instantiable; callers use the companion functions.
 */
class KenBurnsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
