/*
 * Builds argument-free NavDirections for three global actions of the navigation graph. The private
 * constructor leaves the companion's factory functions as the only way to obtain them.
 */
package com.epson.fastfoto

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AppNavGraphDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_selectPhotoFragment)

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_selectPhotoForStoryFragment)

        fun actionGlobalHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_home)
    }
}
