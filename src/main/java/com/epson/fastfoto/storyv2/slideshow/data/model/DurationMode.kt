/*
 * Names the two duration modes; StoryProject starts in FIXED and resetValue restores FIXED.
 */
package com.epson.fastfoto.storyv2.slideshow.data.model

enum class DurationMode {
    AUTO,
    FIXED
}
