/*
 * Navigation directions for the full-screen player, exposing only the app graph's three global
 * actions. Each returns argument-free directions, and the private constructor leaves only the
 * companion functions.
 */
package com.epson.fastfoto.storyv2.player.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class StoryPlayerFullScreenFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
