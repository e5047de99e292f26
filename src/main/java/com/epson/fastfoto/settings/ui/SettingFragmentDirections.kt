/*
 * Offers a NavDirections factory for each route out of the settings menu, plus three global
 * routes. Callers pass the result to NavController.navigate instead of a raw action id.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class SettingFragmentDirections private constructor() {
  companion object {
    /**
     * Each of these seven wraps an action id with no arguments. The id spelling, with "to" joined
     * directly to the target name, must stay identical to the nav graph entry.
     */
    fun actionSettingFragmentToScanSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toScanSettingFragment)

    fun actionSettingFragmentToChangeScannerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toChangeScannerFragment)

    fun actionSettingFragmentToOrganizationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toOrganizationFragment)

    fun actionSettingFragmentToEnhancementFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toEnhancementFragment)

    fun actionSettingFragmentToAdvanceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toAdvanceFragment)

    fun actionSettingFragmentToUploadFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toUploadFragment)

    fun actionSettingFragmentToScannerSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_settingFragment_toScannerSettingFragment)

    /**
     * These three global routes match the ones in ScannerSettingsFragmentDirections, and both
     * delegate to AppNavGraphDirections.
     */
    fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
