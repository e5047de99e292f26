/*
 * Pairs a color integer with a mutable checked flag.
 */
package com.epson.fastfoto.storyv2.text.addtext.model

data class ColorText(var color: Int, var isChecked: Boolean)
