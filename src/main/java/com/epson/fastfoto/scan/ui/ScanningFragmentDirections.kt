/*
 * Builds the NavDirections used to leave the scanning screen. One action is defined in this
 * fragment and goes back to home; the other three delegate to the global actions in
 * AppNavGraphDirections. The private constructor leaves only the companion functions usable.
 */
package com.epson.fastfoto.scan.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class ScanningFragmentDirections private constructor() {
  companion object {
    fun actionScanningFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scanningFragment_to_homeFragment)

    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
