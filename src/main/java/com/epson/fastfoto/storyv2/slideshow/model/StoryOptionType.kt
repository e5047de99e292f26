/*
 * Lists the kinds of setting a story option can stand for.
 */
package com.epson.fastfoto.storyv2.slideshow.model

enum class StoryOptionType {
    MUSIC,
    VIDEO_SHAPE,
    DURATION,
    KENBURN,
    TRANSITION,
}
