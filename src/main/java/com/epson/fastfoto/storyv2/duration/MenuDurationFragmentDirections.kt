/*
 * Exposes the app graph's global navigation actions from this fragment's destination, so callers
 * can navigate to photo selection or home from here. It only forwards each call and holds no
 * state.
 */
package com.epson.fastfoto.storyv2.duration

import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections

/**
 * The private constructor leaves the companion object's functions as the only way to use this
 * class.
 */
class MenuDurationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
