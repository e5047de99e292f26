/*
 * Toggles red-eye reduction as an undoable editor command. execute copies the constructor flag
 * into the switch and into the shared AppInitializer.isRemoveRedEyes setting, then asks the view
 * model to re-analyze its current photo. undo applies the opposite flag the same way. setViewModel
 * must run before execute or undo, because they read lateinit fields that only it fills.
 */
package com.epson.fastfoto.imageeditor.command.redeye

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.widget.SwitchCompat

import com.epson.fastfoto.imageeditor.command.ICommand
import com.epson.fastfoto.imageeditor.imagemagick.AppInitializer
import com.epson.fastfoto.imageeditor.viewmodel.ImageEditViewModel

class ReduceRedEyeCommand(val isReduceRedEye : Boolean, val switchRedEye: SwitchCompat):ICommand  {
    private lateinit var uriImage: String
    private lateinit var dialogImageProgrss: Dialog
    private lateinit var viewModel: ImageEditViewModel
    private lateinit var context: Context
    private lateinit var reduceRedEyeCallback:ReduceRedEyeCallback

    override fun execute() {
        switchRedEye.isChecked = isReduceRedEye
        // Set before the re-analysis is requested, because AppInitializer copies this flag into
        // each ProcessImageTask it starts.
        AppInitializer.isRemoveRedEyes = isReduceRedEye
        // The !! throws if the view model has no current photo.
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    override fun undo() {
        // Undo restores the opposite of the constructor value, not a saved prior state. For
        // example, a command built with true leaves the flag false and the switch off.
        AppInitializer.isRemoveRedEyes = !isReduceRedEye
        switchRedEye.isChecked = !isReduceRedEye
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    override fun redo() {

    }

    /**
     * Set resource value for command
     */

    fun setViewModel(
        context: Context,
        mViewModel: ImageEditViewModel,
        uriImage: String,
        dialogImageProcess: Dialog,
        reduceRedEyeCallback: ReduceRedEyeCallback
    ) {
        this.uriImage = uriImage
        this.dialogImageProgrss = dialogImageProcess
        this.viewModel = mViewModel
        this.context = context
        this.reduceRedEyeCallback = reduceRedEyeCallback
    }

    interface ReduceRedEyeCallback {
        fun onReduceRedEyeSuccess(bitmap: Bitmap)
        fun onReduceRedEyeFailed(message: String)
    }
}
