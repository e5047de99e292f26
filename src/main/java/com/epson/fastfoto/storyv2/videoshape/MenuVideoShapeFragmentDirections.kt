/*
 * Exposes the app's global navigation actions for this fragment, each returning the matching
 * NavDirections from AppNavGraphDirections. The private constructor leaves the companion functions
 * as the only way in.
 */
package com.epson.fastfoto.storyv2.videoshape

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class MenuVideoShapeFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
