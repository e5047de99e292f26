/*
 * Provides navigation directions for the scan settings screen. Its three global actions each
 * delegate to AppNavGraphDirections and take no arguments.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

public class ScanSettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    public fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    public fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
