/*
 * Menu entry for a video shape: a StoryMenu that also carries the StoryResolution it applies and
 * an Int resource for its icon.
 */
package com.epson.fastfoto.storyv2.videoshape.model

import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.utils.StoryResolution

class VideoShapeInfo(
    title: String,
    type: Int,
    isSelected: Boolean,
    val resolution: StoryResolution,
    typeOfLine: Int,
    val menuResource:Int
) : StoryMenu(title, type, isSelected,typeOfLine) {
}
