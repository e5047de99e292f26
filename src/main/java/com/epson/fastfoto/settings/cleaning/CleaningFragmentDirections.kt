/*
 * Exposes three global navigation actions under this fragment's name; each companion method just
 * returns the matching NavDirections from AppNavGraphDirections, adding no arguments.
 */
package com.epson.fastfoto.settings.cleaning

import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections

/**
 * The private constructor keeps the class from being instantiated; only the companion is used.
 */
class CleaningFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections {
            return AppNavGraphDirections.actionGlobalSelectPhotoFragment()
        }

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections {
            return AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()
        }

        fun actionGlobalHome(): NavDirections {
            return AppNavGraphDirections.actionGlobalHome()
        }
    }
}
