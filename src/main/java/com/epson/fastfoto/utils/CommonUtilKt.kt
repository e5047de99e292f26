/*
 * Adds a TAG property giving any object's simple runtime class name.
 */
package com.epson.fastfoto.utils

val Any.TAG : String
    get() {
        return this::class.java.simpleName
    }
