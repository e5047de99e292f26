/*
 * Builds argument-free NavDirections for the two actions that leave the cloud setting screen. The
 * private constructor leaves the companion functions as the only way to get them.
 */
package com.epson.fastfoto.onboarding.cloud_setting.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.epson.fastfoto.R

class CloudSettingFragmentDirections private constructor() {
    companion object {
        fun actionOnBoardingToSettingComplete(): NavDirections =
            ActionOnlyNavDirections(R.id.action_on_boarding_to_setting_complete)

        fun actionOnBoardingToCloudFolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_on_boarding_to_cloudFolderFragment)
    }
}
