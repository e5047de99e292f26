/*
 * Holds one share target's label, icon resource, package name and email flag.
 */
package com.epson.fastfoto.base.ui.custom

data class ShareItem (
    val name: String,
    val imageDrawable: Int,
    val packageName: String,
    val isEmail: Boolean
)
