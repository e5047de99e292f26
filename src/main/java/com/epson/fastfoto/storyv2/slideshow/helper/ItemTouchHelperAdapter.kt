/*
 * Declares two callbacks: onItemMove takes the from and to positions and returns a Boolean, and
 * onItemMoved takes no arguments.
 */
package com.epson.fastfoto.storyv2.slideshow.helper

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemMoved()
}
