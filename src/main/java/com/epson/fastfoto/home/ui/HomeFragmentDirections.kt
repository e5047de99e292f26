/*
 * Builds the navigation directions for leaving the home screen: each function returns a
 * NavDirections that a NavController can navigate with. Local actions wrap an action id with no
 * arguments, and global ones are handed to AppNavGraphDirections.
 */
package com.epson.fastfoto.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

/**
 * The constructor is private, so callers use only the companion functions and never an instance.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds just the action id and empty arguments, so these
         * destinations receive no argument bundle.
         */
        fun actionHomeFragmentToChangeScannerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_toChangeScannerFragment)

        fun actionHomeFragmentToPhotoDescribeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_photoDescribeFragment)

        fun actionHomeFragmentToScanningFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_scanningFragment)

        fun actionHomeFragmentToSelectPhotoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_selectPhotoFragment)

        fun actionHomeFragmentToCreateStoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_createStoryFragment)

        fun actionHomeFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_settings_fragment)

        fun actionHomeFragmentToInfomationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_infomation_fragment)

        fun actionHomeFragmentToConnectScanner(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_connect_scanner)

        /**
         * Exposed again here so that home-screen code can reach the graph-wide actions through
         * this one class.
         */
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
