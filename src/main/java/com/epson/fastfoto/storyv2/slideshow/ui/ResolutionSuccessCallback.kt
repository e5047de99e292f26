/*
 * Wraps a no-argument callback as a function object that just runs it.
 */
package com.epson.fastfoto.storyv2.slideshow.ui

class ResolutionSuccessCallback(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSuccess()
    }
}
