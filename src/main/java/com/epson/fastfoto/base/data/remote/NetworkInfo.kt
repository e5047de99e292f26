/*
 * Reports connectivity through a callback set from outside, answering false while none is set.
 */
package com.epson.fastfoto.base.data.remote

object NetworkInfo {
    var checkConnectionCallback: (() -> Boolean)? = null

    fun isConnected(): Boolean {
        return checkConnectionCallback?.invoke() ?: false
    }

}
