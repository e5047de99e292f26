/*
 * Provides navigation directions for the product information screen. It offers one action-only
 * direction built from a navigation action id, plus three global actions that are passed straight
 * through from the app graph's directions.
 */
package com.epson.fastfoto.productinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class ProductInformationFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the destination receives an empty argument bundle.
         */
        fun actionHomeFragmentToAboutFragment(): NavDirections =
                    ActionOnlyNavDirections(R.id.action_homeFragment_to_about_fragment)
        fun actionGlobalSelectPhotoFragment() = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment() = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome() = AppNavGraphDirections.actionGlobalHome()
    }
}
