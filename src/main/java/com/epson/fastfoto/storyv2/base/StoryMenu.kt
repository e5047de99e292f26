/*
 * Describes one row of a story option list: its title, its adapter view type, its checked state
 * and the divider style that StoryMenuAdapter draws.
 */
package com.epson.fastfoto.storyv2.base

open class StoryMenu(
    var title: String?,
    var type: Int,
    var isSelected: Boolean,
    var lineType: Int
) {
    var subtitle = ""

    companion object {
        /**
         * These values are for lineType, not type, and StoryMenuAdapter maps each one to a divider
         * layout.
         */
        const val TYPE_NO_LINE = 1
        const val TYPE_TOP_FULL_NO_BOTTOM = 2
        const val TYPE_NO_TOP_FULL_BOTTOM = 3
        const val TYPE_TOP_FULL_BOTTOM_FULL = 4
        const val TYPE_TOP_FULL_BOTTOM_MARGIN_20 = 5
        const val TYPE_NO_TOP_BOTTOM_MARGIN_20 = 6
    }
}
