/*
 * Pairs a checked flag with an isMakePhoto flag, both mutable.
 */
package com.epson.fastfoto.photoselect.model

class PhotoItemCheck(var isChecked: Boolean, var isMakePhoto: Boolean)
