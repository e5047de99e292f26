/*
 * Gives this screen the app graph's global navigation actions, each returning the app graph's own
 * NavDirections for select photo, select photo for story or home.
 */
package com.epson.fastfoto.settings.counter

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

/**
 * Never instantiated; callers use only the companion functions.
 */
class CounterSettingsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    public fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    public fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
