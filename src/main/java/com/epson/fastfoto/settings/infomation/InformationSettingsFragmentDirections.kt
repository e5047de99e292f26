/*
 * Re-exposes the app graph's global navigation actions under this fragment's name, and each
 * function delegates to AppNavGraphDirections. The private constructor leaves the companion
 * functions as the only entry points.
 */
package com.epson.fastfoto.settings.infomation

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class InformationSettingsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()
    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()
    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
