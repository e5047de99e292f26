/*
 * Collects the navigation actions available from the photo-selection screen as NavDirections that
 * carry no arguments. Local actions wrap action ids from resources, while global actions delegate
 * to AppNavGraphDirections. The private constructor leaves the companion functions as the only
 * entry points.
 */
package com.epson.fastfoto.photoselect.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

class SelectPhotoForStoryFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new ActionOnlyNavDirections around a fixed action id; a matching action
     * must exist in the graph or navigation fails.
     */
    fun actionSelectPhotosFragmentToStoryMakingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_storyMakingFragment)

    fun actionSelectPhotosFragmentToImageEditFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_ImageEditFragment)

    fun actionSelectPhotosFragmentToFolderSelectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_folderSelectFragment)

    fun actionSelectPhotosFragmentToScanningFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_scanningFragment)

    fun actionSelectPhotosFragmentToPhotoDescriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotosFragment_to_photoDescriptionFragment)

    fun actionSelectPhotoForStoryFragmentToConnectScanner(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPhotoForStoryFragment_to_connect_scanner)

    /**
     * Global actions come from the app graph, so they work from any destination, not just this
     * screen.
     */
    fun actionGlobalSelectPhotoFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoFragment()

    fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
        AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

    fun actionGlobalHome(): NavDirections = AppNavGraphDirections.actionGlobalHome()
  }
}
