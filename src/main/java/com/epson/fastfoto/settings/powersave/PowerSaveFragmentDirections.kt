/*
 * Exposes three global navigation actions for the power-save screen, each delegating to
 * AppNavGraphDirections. The private constructor leaves the companion functions as the only way to
 * use it.
 */
package com.epson.fastfoto.settings.powersave

import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections

@Suppress("unused")
class PowerSaveFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
