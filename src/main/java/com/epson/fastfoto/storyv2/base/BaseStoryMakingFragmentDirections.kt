/*
 * Builds the NavDirections objects that the story-making screens hand to a NavController to move
 * between fragments. Each factory takes no arguments and wraps one navigation action id, so the
 * destination receives no arguments. The last three factories delegate to AppNavGraphDirections,
 * which makes app-wide actions reachable from the same place as the local ones. The class has no
 * state, so the factories can be called in any order.
 */
package com.epson.fastfoto.storyv2.base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.epson.fastfoto.AppNavGraphDirections
import com.epson.fastfoto.R

/**
 * The private constructor keeps callers on the companion factories, since an instance would have
 * nothing of its own to offer.
 */
class BaseStoryMakingFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle. A
         * destination that needs arguments cannot get them through these factories.
         */
        fun actionStoryPreviewFragmentToTransitionMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyPreviewFragment_to_transitionMenuFragment)

        fun actionStoryPreviewFragmentToVideoShapeMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyPreviewFragment_to_videoShapeMenuFragment)

        fun actionStoryPreviewFragmentToDurationMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyPreviewFragment_to_durationMenuFragment)

        fun actionStoryPreviewFragmentToMusicFragmentV2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyPreviewFragment_to_musicFragmentV2)

        /**
         * Both this factory and the one named for the text fragment exist. Each one points at its
         * own action id, so callers must pick the one their navigation graph defines.
         */
        fun actionStoryMakingToText(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMaking_to_text)

        fun actionStoryMakingFragmentToStoryTranstitionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_storyTranstitionFragment)

        fun actionStoryMakingFragmentToTextFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_textFragment)

        fun actionStoryMakingFragmentToCropScaleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_CropScaleFragment)

        fun actionStoryMakingFragmentToNarrationForImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_narrationForImageFragment)

        fun actionStoryMakingFragmentToStoryListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_storyListFragment)

        fun actionStoryMakingFragmentToStoryPlayerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_storyPlayerFragment)

        fun actionStoryMakingFragmentToStoryKenBurns(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_storyKenBurns)

        fun actionStoryMakingFragmentToStoryKenBurnsV2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_storyKenBurnsV2)

        fun actionStoryMakingFragmentToAddImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyMakingFragment_to_addImageFragment)

        fun actionStoryAddImageToStoryImportImageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyAddImage_to_storyImportImageFragment)

        fun actionStoryAddImageToSelectPhotoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyAddImage_to_selectPhotoFragment)

        /**
         * These factories do not build their own ActionOnlyNavDirections. They return whatever
         * AppNavGraphDirections builds for the matching global action.
         */
        fun actionGlobalSelectPhotoFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoFragment()

        fun actionGlobalSelectPhotoForStoryFragment(): NavDirections =
            AppNavGraphDirections.actionGlobalSelectPhotoForStoryFragment()

        fun actionGlobalHome(): NavDirections =
            AppNavGraphDirections.actionGlobalHome()
    }
}
