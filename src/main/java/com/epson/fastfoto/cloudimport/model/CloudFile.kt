/*
 * Holds a cloud file's name and creation date as text.
 */
package com.epson.fastfoto.cloudimport.model

data class CloudFile(val name: String, val dateCreated: String)
