/*
 * Navigation directions for the upload screen: one action to the folder picker, plus global
 * actions that delegate to AppNavGraphDirections.
 */
package com.epson.fastfoto.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class UploadFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments; UploadFragment navigates by this action id with its own bundle
         * instead.
         */
        fun actionUploadFragmentToSelectFolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_uploadFragment_toSelectFolderFragment)

        fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
