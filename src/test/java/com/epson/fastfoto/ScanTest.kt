package com.epson.fastfoto

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ExifInterface
import android.widget.Spinner
import com.epson.documentscan.device.MacAddress
import com.epson.documentscan.device.RegistedScannerList
import com.epson.documentscan.device.ScannerInfo
import com.epson.fastfoto.base.data.local.RestorePhotoDataWorker
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.beforescan.data.local.PhotoDescribeLocal
import com.epson.fastfoto.scan.data.repository.ScanRepo
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.settings.ScanSettings
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** Home → Scan with a registered scanner: describe the photos, scan, and the photo rows kept in the files. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The scanner as the connection wizard leaves it: registered and selected, onboarding done. */
    @Before
    fun registeredScanner() {
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        SharePrefsUtils.put("KEY_ONBOADING", true)
        RegistedScannerList.setScanner(app, ScannerInfo("FF-680W", MacAddress("02005e000001")).apply { ssid = "HomeNetwork" })
    }

    @After
    fun clearSettings() { System.clearProperty("scanner.address") }

    private fun jpeg(file: File, colour: Int) = file.apply {
        outputStream().use { Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Home → Scan, the year 2001 and the tags given, Start, then OK on the low-storage warning (Robolectric's storage is small). */
    private fun describeAndStart(): MainActivity {
        var main = AndroidHost.startAgreed() as MainActivity
        main = AndroidHost.click(main, "layout_scan") as MainActivity
        assertEquals(R.id.photoDescribeFragment, main.navController.currentDestination?.id)
        val years = main.findViewById<Spinner>(R.id.spinnerYears)
        years.setSelection((0 until years.count).first { years.getItemAtPosition(it) == "2001" })
        main = AndroidHost.step(main, "type:edtSubject=Beach;;Family") as MainActivity
        main = AndroidHost.click(main, "btnStart") as MainActivity
        return AndroidHost.click(main, "btnOkStartScan") as MainActivity
    }

    @Test
    fun describingThePhotosSavesThemAndHandsThemToTheScan() {
        val main = describeAndStart()

        val saved = PhotoDescribeLocal().getPhotoDescribe(app)
        assertEquals("2001" to "Beach;Family", saved.year to saved.currentTag)
        assertEquals(listOf("Family", "Beach"), saved.tags.take(2))
        assertEquals(R.id.scanningFragment, main.navController.currentDestination?.id)
        val args = main.navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("FastFoto_2001_01", "2001", "Beach;Family"),
            listOf("key_photo_desc_file_name_prefix", "key_photo_desc_year", "key_photo_desc_tags").map { args.getString(it) })
    }

    @Test
    fun scannedSheetsAreSavedNumberedWithTheirTagsAndListed() {
        val feeder = Files.createTempDirectory("sheets").toFile()
        mapOf("scan1" to Color.RED, "scan2" to Color.GREEN, "scan2_back" to Color.YELLOW, "scan3" to Color.BLUE).forEach { (name, colour) -> jpeg(File(feeder, "$name.jpg"), colour) }
        System.setProperty("scanner.sheets", feeder.path)
        ScanSettings.isScanBackSidePhoto = true
        ScanSettings.enhanceMode = ScanSettings.EnhanceModes.COPY
        var main = AndroidHost.step(describeAndStart(), "wait:20") as MainActivity
        main = AndroidHost.step(main, "btnFinish") as MainActivity
        main = AndroidHost.step(main, "wait:5") as MainActivity
        assertEquals(R.id.selectPhotoFragment, main.navController.currentDestination?.id)
        val folder = File(FileUtils.getFolderFastFoto())
        // three sheets, each with its enhanced copy, and the one back
        val names = folder.list()!!.sorted()
        assertEquals(listOf("0001", "0001_a", "0002", "0002_a", "0003", "0003_a"),
            names.filterNot { it.endsWith("_b.jpg") }.map { it.removePrefix("FastFoto_2001_01_").removeSuffix(".jpg") })
        assertEquals(names.toString(), 1, names.count { it.endsWith("_b.jpg") })
        val first = listOf("FastFoto_2001_01_0001.jpg", "FastFoto_2001_01_0001_a.jpg").map { File(folder, it) }
        // each saved file carries the tags and its row (with the sheet's frame id) in EXIF, and has its row
        val items = first.map { RestorePhotoDataWorker.getPhotoItemScanFromFile(it)!! }
        assertEquals(items[0].frameId, items[1].frameId)
        assertTrue(items[0].frameId > 0)
        assertEquals(listOf("Beach;Family", "Beach;Family"), items.map { it.tag })
        val rows = RoomDB.getInstance().photoImageDao().getAllPhotos().filter { it.uri.startsWith(folder.path) }
        assertEquals(names.map { "${folder.path}/$it 2001 01 Beach;Family" }.toSet(), rows.map { "${it.uri} ${it.year} ${it.month} ${it.tag}" }.toSet())
        // the enhanced copy differs from the page as scanned
        assertTrue(!first[0].readBytes().contentEquals(first[1].readBytes()))
        feeder.deleteRecursively()
    }

    @Test
    fun aScannerNotAtItsAddressGivesTheCommunicationError() {
        System.setProperty("scanner.address", "127.0.0.9")
        // the scanner registered at an address where it no longer answers
        RegistedScannerList.setScanner(app, ScannerInfo("FF-680W", MacAddress("02005e0000ff")).apply { ssid = "HomeNetwork"; ipAddress = "127.0.0.1" })
        var main = AndroidHost.startAgreed() as MainActivity
        main = AndroidHost.click(main, "layout_scan") as MainActivity
        main = AndroidHost.click(main, "btnStart") as MainActivity
        main = AndroidHost.click(main, "btnOkStartScan") as MainActivity
        AndroidHost.step(main, "wait:3")
        val shown = AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!)
        assertTrue(shown.toString(), app.getString(R.string.scan_progress_communication_error_message) in shown)
    }

    @Test
    fun photoRowsLostFromTheDatabaseComeBackFromTheSavedFiles() {
        val main = AndroidHost.startAgreed()
        val photo = jpeg(File(File(FileUtils.getFolderFastFoto()).apply { mkdirs() }, "FastFoto_2001_01_0001.jpg"), Color.RED)
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_MAKE, "scanner"); saveAttributes() }
        ScanRepo.getInstance()!!.insertPhotoFromScanner(
            PhotoItemScan(0, photo.path, "scanner", "2001", "01", "", "Beach", "original", false, true, false))
        RoomDB.getInstance().clearAllTables()

        // storage access granted: the restore starts
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        main.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        AndroidHost.step(main, "wait:3")
        val rows = RoomDB.getInstance().photoImageDao().getAllPhotos()
        assertEquals(listOf("${photo.path} 2001 01 Beach"), rows.map { "${it.uri} ${it.year} ${it.month} ${it.tag}" })
    }
}
