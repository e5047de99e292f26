/*
 * Font menu entry: title and font URI string, with 0, false and the line type passed to StoryMenu.
 */
package com.epson.fastfoto.storyv2.text.addtext.model

import com.epson.fastfoto.storyv2.base.StoryMenu

data class FontMenu(
    var titleResource: String,
    var fontUri: String,
    val lineType_: Int
) :
    StoryMenu(titleResource, 0, false, lineType_)
