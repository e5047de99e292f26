/*
 * Gives this fragment three global navigation actions, each forwarding with no arguments to
 * AppNavGraphDirections.
 */
package com.epson.fastfoto.storyv2.kenburns.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

/**
 * The private constructor means callers use only these companion functions.
 */
class KenBurnsFragmentV2Directions private constructor() {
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
