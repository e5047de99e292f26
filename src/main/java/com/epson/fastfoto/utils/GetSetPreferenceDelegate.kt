/*
 * Property delegate that reads a preference through SharePrefsUtils on first access and caches it,
 * then writes through on each assignment. A null result is not cached, so it is read again on the
 * next access. Assigning a value equal to the cached non-null one skips the write.
 */
package com.epson.fastfoto.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class GetSetPreferenceDelegate<T>(
    private val key: String,
    private val defaultValue: T,
    private val type: Class<*>
) : ReadWriteProperty<Any, T> {

    private var currentValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        currentValue = currentValue ?: SharePrefsUtils.get(key, type as Class<T>, defaultValue)
        return currentValue as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (currentValue != null && currentValue == value) return
        currentValue = value
        SharePrefsUtils.put(key, value)
    }
}
