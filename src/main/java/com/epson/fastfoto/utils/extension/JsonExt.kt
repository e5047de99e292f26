package com.epson.fastfoto.utils.extension

import com.google.gson.Gson

private val gson = Gson()

/**
 * The receiver serialised as JSON with a default Gson (null fields left out).
 */
fun Any.toJson(): String = gson.toJson(this)
