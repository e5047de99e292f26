/*
 * Turns the crop image and its crop rectangle by -90 degrees together so they stay aligned; undo
 * turns both back by 90.
 */
package com.epson.fastfoto.imageeditor.command

import com.yalantis.ucrop.view.UCropView

class RotateLeftCommand(val view: UCropView) : ICommand {
    override fun execute() {
        view.cropImageView.postRotate(-90f)
        view.overlayView.rotateCropRect(-90f)
    }

    override fun undo() {
        view.cropImageView.postRotate(90f)
        view.overlayView.rotateCropRect(90f)
    }

    override fun redo() {

    }
}
