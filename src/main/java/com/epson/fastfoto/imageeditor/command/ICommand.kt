/*
 * Contract for reversible editor actions driven by CommandInvoker.
 */
package com.epson.fastfoto.imageeditor.command

interface ICommand {
    abstract fun execute()
    fun undo()
    fun redo()
}
