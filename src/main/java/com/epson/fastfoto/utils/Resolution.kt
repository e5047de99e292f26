/*
 * Width and height, in pixels, of the 1920x1080 size called Full HD.
 */
package com.epson.fastfoto.utils

object Resolution {
    //HD-1920x1080をFullHDと表記する
    const val FULL_HD_WIDTH = 1920
    const val FULL_HD_HEIGHT = 1080
}
