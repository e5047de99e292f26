/*
 * Exposes three global navigation actions for this screen, each delegating to
 * AppNavGraphDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class AdvanceSettingFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
