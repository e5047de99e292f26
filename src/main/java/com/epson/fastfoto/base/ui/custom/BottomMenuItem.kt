/*
 * Holds one bottom-sheet menu row: icon, optional tint, label and click action.
 */
package com.epson.fastfoto.base.ui.custom

data class BottomMenuItem(
    val resId: Int,
    val tintColorResId: Int?,
    val name: String,
    val action: () -> Unit
)
