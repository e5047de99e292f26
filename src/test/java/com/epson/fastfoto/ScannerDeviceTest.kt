package com.epson.fastfoto

import com.epson.lib.escani2.EscanI2Lib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The simulated scanner (stubs/native/escani2.c, ENAC.c) reached through the app's own library classes. */
@RunWith(RobolectricTestRunner::class)
class ScannerDeviceTest {

    @Test
    fun scannerLibraryLoadsThroughTheAppsClasses() {
        val lib = EscanI2Lib.getInstance()
        assertEquals(0, lib.initializeLibrary())
    }
}
