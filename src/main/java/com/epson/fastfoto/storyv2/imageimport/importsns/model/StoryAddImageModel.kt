/*
 * Holds one image's path, an integer state and a long-press flag.
 */
package com.epson.fastfoto.storyv2.imageimport.importsns.model

data class StoryAddImageModel(var pathPhoto: String?, var state: Int = 0,var isInLongTouch:Boolean=false) {
}
