/*
 * Describes a cloud folder by resource id, name, date and size.
 */
package com.epson.fastfoto.cloudimport.model

data class CloudFolder(
    val resId: Int,
    val name: String,
    val dateCreated: String,
    val size: String
)
