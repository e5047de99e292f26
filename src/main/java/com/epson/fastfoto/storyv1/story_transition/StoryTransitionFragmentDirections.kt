/*
 * Navigation actions available from the story transition screen, held in a private-constructor
 * class with companion factories only. The action to the story making screen carries no arguments;
 * the other three return the app graph's global actions.
 */
package com.epson.fastfoto.storyv1.story_transition

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class StoryTransitionFragmentDirections private constructor() {
  companion object {
    fun actionStoryTransitionFragmentToStoryMakingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_storyTransitionFragment_to_storyMakingFragment)

    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
