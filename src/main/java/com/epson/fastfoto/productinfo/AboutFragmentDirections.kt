/*
 * Gives the About screen the app-wide global navigation actions by forwarding each one to
 * AppNavGraphDirections. The private constructor leaves only the companion functions usable.
 */
package com.epson.fastfoto.productinfo

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class AboutFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
