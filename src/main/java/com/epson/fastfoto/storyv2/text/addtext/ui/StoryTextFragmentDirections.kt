/*
 * Exposes the app graph's global navigation actions under StoryTextFragmentDirections by
 * forwarding each call to AppNavGraphDirections, and the private constructor leaves the companion
 * functions as the only entry point.
 */
package com.epson.fastfoto.storyv2.text.addtext.ui

import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections

class StoryTextFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }
}
