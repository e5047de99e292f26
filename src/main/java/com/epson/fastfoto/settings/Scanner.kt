package com.epson.fastfoto.settings

import com.epson.documentscan.device.ScannerInfo
import com.epson.enaclib.Device

/**
 * A scanner with its selection and connection state
 */
data class Scanner(
    val scannerInfo: ScannerInfo, var checked: Boolean = false,
    /**
     * States of the scanner
     */
    var state: Int = STATE_NOT_CONNECTED
) {

    /**
     * The values held in state; a new Scanner starts as STATE_NOT_CONNECTED.
     */
    companion object {
        const val STATE_NOT_CONNECTED = 0
        const val STATE_CONNECTED = 1
        const val STATE_CONNECTING = 2
    }

    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore it.
     */
    var device: Device? = null
}
