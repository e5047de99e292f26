/*
 * Toggles the shared color-restore flag as an undoable command. Execute sets AppInitializer and
 * the switch to isEnableColorRestore, and undo sets both to its inverse. Each then shows the
 * processing dialog and re-analyzes the view model's current photo. setViewModel has to be called
 * first, since it fills the lateinit fields both methods depend on.
 */
package com.epson.fastfoto.imageeditor.command

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.epson.fastfoto.imageeditor.imagemagick.AppInitializer
import com.epson.fastfoto.imageeditor.viewmodel.ImageEditViewModel

class ColorRestoreCommand(
    val isEnableColorRestore: Boolean,
    val switchRestore: SwitchCompat
) : ICommand {
    private lateinit var context: Context
    private lateinit var viewModel: ImageEditViewModel
    private lateinit var uriImage: String
    private lateinit var dialogImageProcess: Dialog
    override fun execute() {
        AppInitializer.isRestoreColor = isEnableColorRestore
        switchRestore.isChecked = isEnableColorRestore

        dialogImageProcess.show()
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    override fun undo() {
        // This is correct only when the flag held the inverse value before execute ran, for
        // example false before enabling.
        AppInitializer.isRestoreColor = !isEnableColorRestore
        switchRestore.isChecked = !isEnableColorRestore

        dialogImageProcess.show()
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    /**
     * Empty; CommandInvoker re-runs execute for redo instead.
     */
    override fun redo() {

    }

    fun setViewModel(
        context:Context,
        mViewModel: ImageEditViewModel,
        uriImage: String,
        dialogImageProcess: Dialog
    ) {
        this.dialogImageProcess = dialogImageProcess
        this.viewModel = mViewModel
        this.uriImage = uriImage
        this.context = context
    }
}
