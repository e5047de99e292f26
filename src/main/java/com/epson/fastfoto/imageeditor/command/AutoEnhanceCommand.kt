/*
 * Toggles the shared auto-enhance flag as an undoable command. Execute applies the chosen state to
 * AppInitializer and the switch, and undo applies the opposite. Both then show the processing
 * dialog and re-analyze the view model's current photo. setViewModel must run before either, since
 * it fills the lateinit fields they read.
 */
package com.epson.fastfoto.imageeditor.command

import android.app.Dialog
import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.epson.fastfoto.imageeditor.imagemagick.AppInitializer
import com.epson.fastfoto.imageeditor.viewmodel.ImageEditViewModel

class AutoEnhanceCommand(val isEnableEnhance: Boolean, val switchEnhance: SwitchCompat) :
    ICommand {
    private lateinit var context: Context
    private lateinit var viewModel: ImageEditViewModel
    private lateinit var uriImage: String
    private lateinit var dialogImageProcess: Dialog

    override fun execute() {
        AppInitializer.isEnhenceImage = isEnableEnhance
        switchEnhance.isChecked = isEnableEnhance

        dialogImageProcess.show()
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    override fun undo() {
        // Undo sets the inverse of isEnableEnhance, so it restores the prior state only if the
        // flag held that inverse before execute.
        AppInitializer.isEnhenceImage = !isEnableEnhance
        switchEnhance.isChecked = !isEnableEnhance

        dialogImageProcess.show()
        viewModel.doAnalyzeImage(context, viewModel.mCurrentUriPhoto!!)
    }

    /**
     * Empty, because CommandInvoker.redo calls execute rather than this.
     */
    override fun redo() {

    }

    fun setViewModel(
        context: Context,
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
