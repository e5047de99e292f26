/*
 * Supplies the navigation directions for the two actions leaving the cloud folder screen. Each
 * call returns ActionOnlyNavDirections carrying only the action id, with no arguments.
 */
package com.epson.fastfoto.cloudimport

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.R

class CloudFolderFragmentDirections private constructor() {
    companion object {
        fun actionCloudFolderToSettingCompleteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cloudFolder_toSettingCompleteFragment)

        fun actionCloudFolderToCloudSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cloudFolder_toCloudSettingFragment)
    }
}
