/*
 * Builds the navigation directions used when leaving the change-scanner screen: one local action
 * to connect a scanner and three global actions that delegate to AppNavGraphDirections. The
 * private constructor leaves only the companion functions.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

public class ChangeScannerFragmentDirections private constructor() {
  public companion object {
    /**
     * This action carries no arguments, only the action id.
     */
    public fun actionChangeScannerToConnectScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeScanner_to_connect_scanner)

    public fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    public fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    public fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
