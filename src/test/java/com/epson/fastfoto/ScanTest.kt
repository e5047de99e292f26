package com.epson.fastfoto

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.media.ExifInterface
import android.widget.TextView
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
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
    fun clearSettings() = listOf("scanner.address", "scanner.sheets", "scanner.button").forEach { System.clearProperty(it) }

    private fun jpeg(file: File, colour: Int) = file.apply {
        outputStream().use { Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A feeder folder holding these sheets. */
    private fun feeder(vararg sheets: Pair<String, Int>) = Files.createTempDirectory("sheets").toFile().also { feeder ->
        sheets.forEach { (name, colour) -> jpeg(File(feeder, "$name.jpg"), colour) }
        System.setProperty("scanner.sheets", feeder.path)
    }

    /** Runs the app until [done] holds: scanning and saving take as long as the machine needs. */
    private fun waitUntil(main: MainActivity, done: () -> Boolean) {
        repeat(120) { if (!done()) AndroidHost.step(main, "wait:1") }
        assertTrue(done())
    }

    /** The count on the finish sheet, while it shows. */
    private fun finishSheet() = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tvNumberPhotos)?.text?.toString()

    /** Home → Scan, the year 2001 and the tags given, then Start, with the device as [device] leaves it. */
    private fun describeAndStart(device: () -> Unit = {}): MainActivity {
        var main = AndroidHost.startAgreed() as MainActivity
        device()
        main = AndroidHost.click(main, "layout_scan") as MainActivity
        assertEquals(R.id.photoDescribeFragment, main.navController.currentDestination?.id)
        main = AndroidHost.step(main, "select:spinnerYears=2001") as MainActivity
        main = AndroidHost.step(main, "type:edtSubject=Beach;;Family") as MainActivity
        return AndroidHost.click(main, "btnStart") as MainActivity
    }

    @Test
    fun describingThePhotosSavesThemAndHandsThemToTheScan() {
        // 40 MB free: room for 80 photos at 300 dpi, few enough for the low-storage warning
        ScanSettings.resolution = ScanSettings.Resolutions.DPI_300
        var main = describeAndStart { ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 10240, 10240) }
        val shown = AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!).joinToString()
        assertTrue(shown, app.getString(R.string.message_dialog_start_scan).substringBefore("%") + "80 photos" in shown)
        // a rotation makes the screen again: the dialog, its caller's listener gone, closes, and Start shows it again
        main = AndroidHost.step(main, "recreate") as MainActivity
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        main = AndroidHost.click(main, "btnStart") as MainActivity
        main = AndroidHost.click(main, "btnOkStartScan") as MainActivity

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
        val feeder = feeder("scan1" to Color.RED, "scan2" to Color.GREEN, "scan2_back" to Color.YELLOW, "scan3" to Color.BLUE)
        ScanSettings.isScanBackSidePhoto = true
        ScanSettings.enhanceMode = ScanSettings.EnhanceModes.COPY
        val main = describeAndStart()
        waitUntil(main) { finishSheet() == "3 photos scanned" }
        AndroidHost.step(main, "btnFinish")
        // the photo list, under the year described
        waitUntil(main) { main.navController.currentDestination?.id == R.id.selectPhotoFragment }
        assertTrue("January 2001" in AndroidHost.visibleTexts(main.window))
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
    fun scanningMoreContinuesTheNumberingUntilTheFeederIsEmpty() {
        val feeder = feeder("more1" to Color.RED)
        System.setProperty("scanner.button", File(feeder, "button").path)
        val main = describeAndStart()
        waitUntil(main) { finishSheet() == "1 photos scanned" }
        // the next sheet loaded and the scanner's button pressed: the waiting app scans it
        jpeg(File(feeder, "more2.jpg"), Color.BLUE)
        File(feeder, "button").createNewFile()
        waitUntil(main) { finishSheet() == "2 photos scanned" }
        // Scan more with no sheet left: the no-paper message, then the finish sheet again
        AndroidHost.step(main, "btnScanNextPhotos")
        waitUntil(main) { app.getString(R.string.scan_progress_paper_empty_message) in AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!) }
        AndroidHost.step(main, "button1")
        waitUntil(main) { finishSheet() == "2 photos scanned" }
        AndroidHost.step(main, "btnFinish")
        waitUntil(main) { main.navController.currentDestination?.id == R.id.selectPhotoFragment }
        // the sheet scanned after the button is numbered after the first
        val second = BitmapFactory.decodeFile(File(FileUtils.getFolderFastFoto(), "FastFoto_2001_01_0002.jpg").path).getPixel(60, 90)
        assertTrue(Integer.toHexString(second), Color.blue(second) > Color.red(second))
        feeder.deleteRecursively()
    }

    @Test
    fun cancellingAScanStopsItAndSavesNothing() {
        val feeder = feeder("stop1" to Color.RED, "stop2" to Color.GREEN)
        var main = AndroidHost.click(describeAndStart(), "btn_cancel_scan") as MainActivity
        main = AndroidHost.click(main, "button1") as MainActivity
        waitUntil(main) { main.navController.currentDestination?.id == R.id.photoDescribeFragment }
        AndroidHost.step(main, "wait:3")
        val folder = FileUtils.getFolderFastFoto()
        assertEquals(listOf<String>(), File(folder).list()?.toList().orEmpty())
        assertEquals(listOf<String>(), RoomDB.getInstance().photoImageDao().getAllPhotos().map { it.uri }.filter { it.startsWith(folder) })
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
        // the restore runs once an install: the start's own restore found no files, so this is a new install's flag
        SharePrefsUtils.put(RestorePhotoDataWorker.NAME, false)

        // storage access granted: the restore starts
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        main.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        AndroidHost.step(main, "wait:3")
        val rows = RoomDB.getInstance().photoImageDao().getAllPhotos()
        assertEquals(listOf("${photo.path} 2001 01 Beach"), rows.map { "${it.uri} ${it.year} ${it.month} ${it.tag}" })
        // a later answer restores nothing twice
        main.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        AndroidHost.step(main, "wait:3")
        assertEquals(1, RoomDB.getInstance().photoImageDao().getAllPhotos().size)
    }
}
