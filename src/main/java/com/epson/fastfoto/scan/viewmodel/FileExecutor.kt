/*
 * Pairs a file path with a no-argument action to run.
 */
package com.epson.fastfoto.scan.viewmodel

internal class FileExecutor(
    val path: String, val executor: () -> Unit
)
