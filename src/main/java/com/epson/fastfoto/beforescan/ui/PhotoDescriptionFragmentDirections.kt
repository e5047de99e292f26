/*
 * Supplies the NavDirections this screen navigates with: two of its own argument-free actions
 * built from resource ids, and the global actions, which are forwarded unchanged from
 * AppNavGraphDirections.
 */
package com.epson.fastfoto.beforescan.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class PhotoDescriptionFragmentDirections private constructor() {
  companion object {
    fun actionToScanningFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_scanningFragment)

    fun actionPhotoDescToAdvanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_PhotoDesc_toAdvanceFragment)

    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
