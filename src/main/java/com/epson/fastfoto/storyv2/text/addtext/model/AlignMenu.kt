/*
 * Text-alignment menu entry: passes the title, 0, false and the line type to StoryMenu, keeping
 * the alignment and icon.
 */
package com.epson.fastfoto.storyv2.text.addtext.model

import com.epson.fastfoto.storyv2.base.StoryMenu
import com.epson.fastfoto.storyv2.text.addtext.ui.AlignFragment

data class AlignMenu(
    var titleResource: String,
    var align: AlignFragment.Align,
    val iconResource: Int,
    val lineType_: Int
) :
    StoryMenu(titleResource, 0, false, lineType_)
