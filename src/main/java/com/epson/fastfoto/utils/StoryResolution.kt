/*
 * Lists the story output sizes, each with a display label, a ratio string, pixel width and height,
 * and the ratio as two floats.
 */
package com.epson.fastfoto.utils

enum class StoryResolution(
    val nameResolution: String,
    val ratio: String,
    val width: Int,
    val height: Int,
    val ratioW: Float,
    val ratioH: Float
) {
    RA16_9("Facebook posts (16:9)", "16:9", 1920, 1080, 16f, 9f),
    RA9_16_IG("Instagram stories (9:16)", "9:16", 1080, 1920, 9f, 16f),
    /**
     * Same ratio and pixel size as RA9_16_IG; only the label differs.
     */
    RA9_16_FB("Facebook stories (9:16)", "9:16", 1080, 1920, 9f, 16f),
    RA1_1("Instagram posts (1:1)", "1:1", 1080, 1080, 1f, 1f),
    RA4_6("(4:6)", "4:6", 1080, 1620, 4f, 6f),
}
