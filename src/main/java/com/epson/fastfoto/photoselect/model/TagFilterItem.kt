/*
 * A tag name and whether it is selected, and data class equality compares both.
 */
package com.epson.fastfoto.photoselect.model

data class TagFilterItem(
    var tagName: String,
    var selected: Boolean
)
