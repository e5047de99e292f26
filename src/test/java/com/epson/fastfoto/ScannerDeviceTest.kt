/*
 * Drives the simulated scanner through the app's library adapters: network probing, Wi-Fi settings
 * guarded by an admin password, duplex feeder scanning, and waiting for the start button. Each
 * test sets scanner.* system properties to shape the simulation before it calls the libraries.
 * Afterwards the EscanI2Lib singleton is released and the properties are cleared. Scanning needs
 * initializeLibrary, then setScanner, then startScan and writeScanImage, in that order.
 */
package com.epson.fastfoto

import com.epson.documentscan.device.DetailInfoAdapter
import com.epson.documentscan.device.EnpcLibAdapter
import com.epson.enaclib.Device
import com.epson.enaclib.ENACLibraryManager
import com.epson.lib.escani2.EscanI2Lib
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The simulated scanner (stubs/native/escani2.c, ENAC.c) reached through the app's own library classes. */
@RunWith(RobolectricTestRunner::class)
class ScannerDeviceTest {

    @After
    fun releaseAndClearSettings() {
        // EscanI2Lib is one instance shared by every test, so a library initialized in one test
        // must not carry into the next.
        EscanI2Lib.getInstance().releaseLibrary()
        // All four properties are cleared, even those the test did not set, so the simulation goes
        // back to its defaults.
        listOf("scanner.address", "scanner.sheets", "scanner.button", "scanner.adminPassword").forEach(System::clearProperty)
    }

    private fun probe(): Device {
        val found = ArrayList<Device>()
        val callback = EnpcLibAdapter.ScannerFindCallback2 { found.add(it) }
        val adapter = EnpcLibAdapter()
        adapter.init()
        adapter.doProbe(callback)
        adapter.release()
        // single() throws when no device or more than one device answered. Because found is read
        // right after release, the device has to be reported before doProbe returns.
        return found.single()
    }

    @Test
    fun probeFindsTheScannerAtTheConfiguredAddress() {
        assertEquals(ENACLibraryManager.ENACLIBRARY_STATUS_AVAILABLE, ENACLibraryManager.getENACLibraryStatus())
        System.setProperty("scanner.address", "127.0.0.7")
        val device = probe()
        assertEquals("FF-680W", device.modelName)
        assertEquals("127.0.0.7", device.ipAddress)

        val lib = EscanI2Lib.getInstance()
        assertEquals(0, lib.initializeLibrary())
        assertEquals(EscanI2Lib.ERROR_CODE_COMM_ERROR, lib.setScanner("127.0.0.1"))
        assertEquals(0, lib.setScanner("127.0.0.7"))
    }

    @Test
    fun wifiSettingsNeedTheAdminPasswordWhenTheScannerHasOne() {
        System.setProperty("scanner.adminPassword", "secret")
        val adapter = DetailInfoAdapter(probe())
        // got starts at -1, so the assertion below also fails if the callback never ran.
        var got = -1
        adapter.doGetDetailInfo { result, device -> got = result; assertTrue(device.detailInfo.isNeedAdminPassword) }
        assertEquals(0, got)
        val outcomes = ArrayList<String>()
        val callback = object : DetailInfoAdapter.DetailInfoSetCallback {
            override fun onDetailInfoSet(device: Device) { outcomes.add("set " + device.detailInfo.wirelessLANInfo.ssid) }
            override fun onDetailInfoSetAdminPassError() { outcomes.add("admin password") }
            override fun onDetailInfoSetFail() { outcomes.add("fail") }
        }
        // Wrong password gives the admin-password error. The right password with the
        // four-character key fails. Only the last call is applied, and the outcomes list keeps
        // call order.
        adapter.doSetDetailInfo(callback, "home", "12345678", "wrong")
        adapter.doSetDetailInfo(callback, "home", "1234", "secret")
        adapter.doSetDetailInfo(callback, "home", "12345678", "secret")
        assertEquals(listOf("admin password", "fail", "set home"), outcomes)
    }

    @Test
    fun scanWritesBothSidesOfEachSheetInOrderThenTheFeederIsEmpty() {
        val feeder = Files.createTempDirectory("sheets").toFile()
        val out = Files.createTempDirectory("scan").toFile()
        // 1.jpg and 1_back.jpg are the two faces of sheet 1, and 2.jpg is sheet 2, which has no
        // back file.
        for (name in listOf("1.jpg", "1_back.jpg", "2.jpg")) {
            ImageIO.write(BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "jpg", File(feeder, name))
        }
        System.setProperty("scanner.sheets", feeder.path)
        val lib = EscanI2Lib.getInstance()
        val pages = ArrayList<String>()
        // The observer gets side 0 for the front and 1 for the back, so "0:1" is sheet 1's front.
        lib.setObserver { side, sheet -> pages.add("$side:$sheet") }
        assertEquals(0, lib.initializeLibrary())
        assertEquals(0, lib.setScanner("127.0.0.1"))
        lib.setPaperSize(EscanI2Lib.InputUnit.ADF, EscanI2Lib.PaperSize.AUTO, 600, 600)
        // A local function, so the scan after the feeder empties uses identical settings.
        fun startScan() = lib.startScan(EscanI2Lib.AutoCrop.TRUE, EscanI2Lib.AutoSkew.TRUE, EscanI2Lib.ColorMode.COLOR_24BIT,
            EscanI2Lib.Gamma.GAMMA_180, 0, EscanI2Lib.InputUnit.ADF, 0, 720, true, false, false, EscanI2Lib.ImageFormat.JPG,
            84, 128, EscanI2Lib.DoubleFeedLevel.LEVEL_1)
        assertEquals(0, startScan())
        // The %d in each pattern becomes the sheet number, giving sc_1_a, sc_1_b, sc_2_a and
        // sc_2_b: the four files counted below.
        assertEquals(0, lib.writeScanImage(1, "$out/sc_%d_a.jpg", "$out/sc_%d_b.jpg"))
        // Sheet 2 yields a back page even though the feeder held no back file for it.
        assertEquals(listOf("0:1", "1:1", "0:2", "1:2"), pages)
        assertEquals(listOf(2, 2), listOf(lib.getScanPages(0), lib.getScanPages(1)))
        val page = File(out, "sc_2_a.jpg").readBytes()
        // Bytes 6 to 9 of a JFIF APP0 segment spell JFIF, and bytes 14 and 15 hold the big-endian
        // horizontal density.
        assertEquals("JFIF", String(page, 6, 4))
        assertEquals(600, (page[14].toInt() and 0xff) * 256 + (page[15].toInt() and 0xff))
        assertEquals(4, out.list()!!.size)
        // The fed sheets have left the feeder.
        assertEquals(EscanI2Lib.ERROR_CODE_PAPER_EMPTY, startScan())
        feeder.deleteRecursively()
        out.deleteRecursively()
    }

    @Test
    fun waitForTheButtonEndsOnlyWhenPressedOrCancelled() {
        val button = File(Files.createTempDirectory("button").toFile(), "pressed")
        System.setProperty("scanner.button", button.path)
        val lib = EscanI2Lib.getInstance()
        assertEquals(0, lib.initializeLibrary())
        var result = -1
        // waitStartRequest blocks, so it runs on its own thread. result is read only after join.
        var waiting = Thread { result = lib.waitStartRequest() }.apply { start() }
        waiting.join(300)
        // Still alive after 300 ms: the wait does not end while the button file is absent.
        assertTrue(waiting.isAlive)
        // Creating the file is the button press, and it ends the wait with 0.
        button.createNewFile()
        waiting.join(2000)
        assertEquals(0, result)
        waiting = Thread { result = lib.waitStartRequest() }.apply { start() }
        // cancelWaiting from the test thread ends the wait with 1.
        lib.cancelWaiting()
        waiting.join(2000)
        assertEquals(1, result)
        button.parentFile.delete()
    }
}
