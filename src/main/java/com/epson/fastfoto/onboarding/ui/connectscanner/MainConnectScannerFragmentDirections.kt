/*
 * Makes the app-wide global actions available from this flow, to select-photo, story select-photo
 * or home, by delegating each call to AppNavGraphDirections.
 */
package com.epson.fastfoto.onboarding.ui.connectscanner

import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections

class MainConnectScannerFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
