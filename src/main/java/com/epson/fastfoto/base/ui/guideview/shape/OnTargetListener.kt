package com.epson.fastfoto.base.ui.guideview.shape

/** Told when a guide starts showing a target and when that target is dismissed. */
interface OnTargetListener {
    fun onStarted(target: Target)
    fun onEnded(target: Target)
}
