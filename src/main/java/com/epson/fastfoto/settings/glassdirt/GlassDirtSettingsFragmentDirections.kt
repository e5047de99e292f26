/*
 * Exposes the app graph's three global navigation actions for this screen, each delegating to
 * AppNavGraphDirections; the private constructor leaves the companion functions as the only entry
 * points.
 */
package com.epson.fastfoto.settings.glassdirt

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class GlassDirtSettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(
        ): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(
        ): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(
        ): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
