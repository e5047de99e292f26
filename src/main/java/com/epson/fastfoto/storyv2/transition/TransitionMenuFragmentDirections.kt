/*
 * Exposes the app graph's global navigation actions under this fragment's name, each delegating to
 * AppNavGraphDirections; the private constructor means only the companion functions are used.
 */
package com.epson.fastfoto.storyv2.transition

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class TransitionMenuFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
