/*
 * Wraps a transition effect type with a title, icon and line type as a StoryMenu entry, exposing
 * the type and its selection state read-only.
 */
package com.epson.fastfoto.storyv1.story_transition.model

import com.epson.fastfoto.storyv2.base.StoryMenu
import com.zalverio.gst.photomovieviewer.photomovie.model.PhotoData

data class TransitionModel(
    private val tranType: PhotoData.TransitionEffectType,
    val titleResource: String,
    val iconResource: Int,
    val lineType_: Int
) : StoryMenu(titleResource, 0, false, lineType_) {
    val transType: PhotoData.TransitionEffectType
        get() = tranType

    val selected: Boolean
        get() = isSelected
}
