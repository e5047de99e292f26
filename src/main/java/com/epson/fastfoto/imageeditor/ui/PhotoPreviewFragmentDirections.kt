/*
 * Lists the navigation actions from the photo preview screen: the local action to the image editor
 * is an ActionOnlyNavDirections with no arguments, and the three global actions delegate to
 * AppNavGraphDirections.
 */
package com.epson.fastfoto.imageeditor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class PhotoPreviewFragmentDirections private constructor() {
  companion object {
    fun actionFragmentShowScalePhotoToImageEdit(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentShowScalePhoto_to_ImageEdit)

    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
