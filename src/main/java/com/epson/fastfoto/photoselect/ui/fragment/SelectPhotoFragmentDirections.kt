/*
 * Builds the navigation directions used by the photo selection screen. Each companion function
 * returns a NavDirections that a NavController can navigate with. Local actions wrap an action id
 * from R in ActionOnlyNavDirections, so they carry no arguments. The global actions are forwarded
 * to AppNavGraphDirections.
 */
package com.epson.fastfoto.photoselect.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

/**
 * The private constructor leaves the companion functions as the only way to use this type.
 */
class SelectPhotoFragmentDirections private constructor() {
    companion object {
        fun actionSelectPhotosFragmentToStoryMakingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_storyMakingFragment)

        fun actionSelectPhotosFragmentToImageEditFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_ImageEditFragment)

        fun actionSelectPhotosFragmentToFolderSelectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_folderSelectFragment)

        fun actionSelectPhotosFragmentToScanningFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_scanningFragment)

        fun actionSelectPhotosFragmentToPhotoDescriptionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_photoDescriptionFragment)

        fun actionSelectPhotosFragmentToShowScalePhoto(): NavDirections = ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_showScalePhoto)

        /**
         * Global actions are defined once for the app graph, so this forwards to the shared
         * directions instead of naming an id here.
         */
        fun actionGlobalSelectPhotoFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections = AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
    }
}
