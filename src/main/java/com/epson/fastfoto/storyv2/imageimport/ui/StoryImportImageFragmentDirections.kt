/*
 * Wraps navigation action IDs as argument-free NavDirections, covering this screen's two outgoing
 * actions plus three global actions delegated to AppNavGraphDirections. Because
 * ActionOnlyNavDirections carries no bundle, callers that need to pass arguments must navigate by
 * ID with their own Bundle.
 */
package com.epson.fastfoto.storyv2.imageimport.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

/**
 * The private constructor leaves the companion factories as the only way to use this type.
 */
class StoryImportImageFragmentDirections private constructor() {
    companion object {
        fun actionStoryImportImageFragmentToCloudFolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyImportImageFragment_to_cloudFolderFragment)

        fun actionStoryImportImageFragmentToPhotoDescribeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyImportImageFragment_to_photoDescribeFragment)

        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }
}
