/*
 * Holds one row of the story option menu: an icon resource, a label, an optional option type and
 * the child value currently chosen for it.
 */
package com.epson.fastfoto.storyv2.slideshow.model

class StoryOption(val resId: Int, val name: String) {

    var storyOptionType: StoryOptionType? = null
    var currentChildOptionsSelected: String? = null

    /**
     * Sets both optional fields in one call.
     */
    constructor(
        resId: Int,
        name: String,
        storyOptionType: StoryOptionType?,
        currentChildOptionsSelected: String
    ) : this(resId, name) {
        this.storyOptionType = storyOptionType
        this.currentChildOptionsSelected = currentChildOptionsSelected
    }

}
