/*
 * Exposes the app-wide navigation actions for the image editor screen: each companion function
 * returns the matching NavDirections from AppNavGraphDirections, and the private constructor keeps
 * the class from being instantiated.
 */
package com.epson.fastfoto.imageeditor.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

class ImageEditFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
