/*
 * Declares the local scan source, whose one operation cancels photo loading.
 */
package com.epson.fastfoto.scan.data

interface ScanDataSource {
    interface Local {
        fun cancelGetPhoto(): Boolean?
    }
}
