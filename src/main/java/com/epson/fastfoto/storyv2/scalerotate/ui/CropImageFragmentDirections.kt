/*
 * Exposes the app's global navigation actions under this fragment's directions type. Each function
 * forwards to AppNavGraphDirections, and the private constructor leaves only the companion
 * functions usable.
 */
package com.epson.fastfoto.storyv2.scalerotate.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class CropImageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
