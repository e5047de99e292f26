/*
 * Builds NavDirections for the story list screen through companion factories, as the private
 * constructor allows no instances. One makes an argument-free ActionOnlyNavDirections from the
 * player action id; the other three return the matching global actions from AppNavGraphDirections.
 */
package com.epson.fastfoto.storyv2.storylist.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class StoryListFragmentDirections private constructor() {
    companion object {
        fun actionFromCreateStoryToStoryPlayerFragment() : NavDirections =
            ActionOnlyNavDirections(R.id.action_fromCreateStory_to_storyPlayerFragment)

        fun actionGlobalSelectPhotoFragment() : NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment() : NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome() : NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }

}
