/*
 * Gives this fragment three global navigation actions from the app's navigation graph, each passed
 * straight through to AppNavGraphDirections. The private constructor means they are reached only
 * through the companion object.
 */
package com.epson.fastfoto.settings.adjustment

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class AdjustSettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()
        
        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()
        
        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
