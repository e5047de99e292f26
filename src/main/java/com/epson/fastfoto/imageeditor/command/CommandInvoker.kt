/*
 * Keeps edit history in two stacks. A new command clears redo, undo moves a command onto redo, and
 * redo re-runs execute and moves it back.
 */
package com.epson.fastfoto.imageeditor.command

import java.util.Stack

class CommandInvoker {
    private val undoStack = Stack<ICommand>()
    private val redoStack = Stack<ICommand>()

    fun execute(cmd: ICommand) {
        undoStack.push(cmd)
        redoStack.clear()
        cmd.execute()
    }

    fun execute(cmd: ICommand, isExecuteByUndo: Boolean) {
        if (!isExecuteByUndo) {
            undoStack.push(cmd)
        }
        redoStack.clear()
        cmd.execute()
    }

    fun undo() {
        if (undoStack.isNotEmpty()) {
            val cmd: ICommand = undoStack.pop()
            cmd.undo()
            redoStack.push(cmd)
        }
    }

    fun redo() {
        // With nothing undone, Stack.pop throws EmptyStackException.
        val cmd: ICommand = redoStack.pop()
        cmd.execute()
        undoStack.push(cmd)
    }
}
