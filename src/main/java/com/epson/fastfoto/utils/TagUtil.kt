@file:JvmName("TagUtil")

package com.epson.fastfoto.utils

/**
 * Log tag of the receiver: its simple class name. Anonymous and local classes have an empty
 * simple name, so they fall back to the last part of the binary name (e.g. "HomeFragment$1").
 * [TAG] in CommonUtilKt.kt keeps returning the bare simple name.
 */
@JvmName("tagOf")
fun Any.getTAG(): String {
    val type = this::class.java
    return type.simpleName.ifEmpty { type.name.substringAfterLast('.') }
}

/**
 * The same tag as [Any.getTAG], for call sites written as `getTAG(this)`.
 */
@JvmName("tagOfObject")
fun getTAG(obj: Any): String = obj.getTAG()
