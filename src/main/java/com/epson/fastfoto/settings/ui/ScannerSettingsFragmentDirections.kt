/*
 * Hands out NavDirections objects for each route leaving ScannerSettingsFragment, plus three
 * graph-wide routes. The private constructor leaves the companion functions as the only entry
 * point, and callers pass the result to NavController.navigate.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class ScannerSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle, so the
     * target screen receives no arguments.
     */
    fun actionScannerSettingsFragmentToCleaningFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_cleaningFragment)

    fun actionScannerSettingsFragmentToPowerSaveFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_powerSaveFragment)

    fun actionScannerSettingsFragmentToInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_infoFragment)

    fun actionScannerSettingsFragmentToCounterFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_counterFragment)

    fun actionScannerSettingsFragmentToAdjustmentFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_adjustmentFragment)

    fun actionScannerSettingsFragmentToGlassDirtFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_scannerSettingsFragment_to_glassDirtFragment)

    /**
     * Global actions delegate to AppNavGraphDirections, so they resolve from any destination in
     * the graph, not only from this screen.
     */
    fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
