/*
 * Exposes the app graph's global actions for photo selection, story photo selection and home under
 * this fragment's name, each delegating to AppNavGraphDirections.
 */
package com.epson.fastfoto.storyv2.imageimport.importsns.ui

import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections

/**
 * The private constructor means it is used only through its companion functions.
 */
class StoryAddImageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }
}
