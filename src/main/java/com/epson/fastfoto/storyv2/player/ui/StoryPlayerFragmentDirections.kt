/*
 * Navigation directions for the story player screen. Every factory returns argument-free
 * directions: two are built from this screen's action ids and three delegate to the app graph's
 * global actions. The private constructor leaves only the companion functions in use. The
 * full-screen action carries no arguments, so the fragment navigates by id with its own bundle
 * instead.
 */
package com.epson.fastfoto.storyv2.player.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class StoryPlayerFragmentDirections private constructor() {
  companion object {
    fun actionEditStory(): NavDirections = ActionOnlyNavDirections(R.id.action_editStory)

    fun actionStoryPlayerFragmentToStoryPlayerFullScreenFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_storyPlayerFragment_to_storyPlayerFullScreenFragment)

    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
