/*
 * Holds checked item strings plus select-all and has-cover flags.
 */
package com.epson.fastfoto.photoselect.model

import java.util.LinkedList

class ImageSelect(val listCheckItem: LinkedList<String>, var isCheckAll: Boolean, var isHasCover: Boolean)
