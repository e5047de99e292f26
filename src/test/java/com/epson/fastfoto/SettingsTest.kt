/*
 * Drives the settings and scanner maintenance screens against the simulated scanner. It checks
 * what each screen stores in ScanSettings, shared preferences or the scanner, and what it shows
 * when reopened. Each test starts from a fresh install with no preferences and no registered
 * scanner. home() then registers the simulated scanner through the wizard. Navigation goes through
 * AndroidHost step strings, with "wait:N" giving the scanner requests time to answer.
 * scanner.address and scanner.sheets are cleared afterwards so later tests reach the default
 * scanner.
 */
package com.epson.fastfoto

import android.app.Activity
import android.os.Environment
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.settings.ScanSettings
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.lib.escani2.EscanI2Lib
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** Settings: advanced scan options, file organisation and the scanner's maintenance screens against the simulated scanner. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so every use returns the current test's application rather than one cached from an
     * earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        // toList copies the registered list before deleting from it. select(-1) leaves no scanner
        // selected, and storeData persists the emptied list.
        RegistedScannerList.getInstance(app).run { registedList.toList().forEach(::delete); select(-1); storeData() }
    }

    @After
    fun defaultScanner() = listOf("scanner.address", "scanner.sheets").forEach(System::clearProperty)

    /**
     * fold passes the activity each step leaves showing to the next step. The cast throws if the
     * last screen is not MainActivity.
     */
    private fun steps(activity: Activity, vararg steps: String) = steps.fold(activity) { a, s -> AndroidHost.step(a, s) } as MainActivity

    /** A first start that registers the simulated scanner through the wizard and comes back home. */
    private fun home() = steps(AndroidHost.startAgreed(), "btn_on_boarding", "btn_on_boarding", "btn_on_boarding",
        "btnNext", "btnNext", "btnNext", "btnNext", "text:Next", "wait:1", "text:02:00:5e:00:00:01", "btnOk")

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.checked(id: Int) = findViewById<CompoundButton>(id).isChecked
    /**
     * Reads the most recent dialog. The !! fails the test if it has no window.
     */
    private fun dialogTexts() = AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!)

    @Test
    fun advancedSettingsAreSavedShownAgainAndUsedByTheNextScanAndOrganisationKeepsItsPrefs() {
        // from the description screen before a scan
        var main = steps(home(), "layout_scan", "btnAdvanceOption", "rd_600dpi", "rd_instant_photo", "switch_scan_back_of_photo",
            "select:seek_bar_scan_back_photos=0", "switch_red_eyes_remove", "rd_to_a_second_photo", "chk_curled_photo", "tvDone")
        // Done on the advanced options returns to the photo description screen, not to the
        // settings.
        assertEquals(R.id.photoDescribeFragment, main.navController.currentDestination?.id)
        // Values are compared in the order of the run list. isRemoveRedEyes and
        // isCurledPhotoCorrection end false after their taps, and the instant-photo radio gives
        // photoType 2.
        assertEquals(listOf(600, 2, true, 3, false, true, "COPY", false, true),
            ScanSettings.run { listOf(resolution, photoType, isScanBackSidePhoto, pageSkipLevel, isRemoveRedEyes, isAutoEnhance, enhanceMode, isCurledPhotoCorrection, isAutoRotation) })
        // the next scan: with little storage free, the start dialog names the resolution that EscanI2Task is handed
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 shl 20, 10240, 10240)
        main = steps(main, "btnStart")
        // The start dialog must contain the localized 600 dpi string, so the resolution chosen
        // above reached the scan.
        assertTrue(dialogTexts().any { it.contains(app.getString(R.string._600dpi)) })

        // from the settings, the screen shows them again
        main = steps(main, "btnCancelStartScan", "back", "btnSetting", "btn_advance_settings")
        // The last entry, chk_reduce_lines, is never tapped, yet it reads checked after the fresh
        // install.
        assertEquals(listOf(true, true, true, false, true, false, true),
            listOf(R.id.rd_600dpi, R.id.rd_instant_photo, R.id.switch_scan_back_of_photo, R.id.switch_red_eyes_remove,
                R.id.rd_to_a_second_photo, R.id.chk_curled_photo, R.id.chk_reduce_lines).map { main.checked(it) })
        // Progress 0 is the position picked earlier with select:, restored from the saved
        // settings.
        assertEquals(0, main.findViewById<SeekBar>(R.id.seek_bar_scan_back_photos).progress)

        // file organisation, opened through its declared action
        main = steps(main, "tvDone", "nav:action_settingFragment_toOrganizationFragment", "type:edt_file_name_prefix=Trip",
            "chk_prompt_describe_photo_screen")
        // The preview name is built from the typed prefix, so "Trip" gives Trip_0001_a.jpg.
        assertEquals("Trip_0001_a.jpg", main.text(R.id.tv_preview_file_name_value))
        main = steps(main, "tvDone", "nav:action_settingFragment_toOrganizationFragment")
        assertEquals("Trip", main.text(R.id.edt_file_name_prefix))
        // The default argument true would come back if the key were missing, so false shows the
        // checkbox tap was written.
        assertEquals(false, SharePrefsUtils.get("key_show_photo_description_screen", Boolean::class.java, true))
        main = steps(main, "back", "nav:action_settingFragment_toScanSettingFragment")
        assertTrue(main.findViewById<TextView>(R.id.rd_300dpi).isShown)
        main = steps(main, "back", "nav:action_settingFragment_toEnhancementFragment")
        assertTrue(main.findViewById<TextView>(R.id.switch_auto_enhance).isShown)
    }

    @Test
    fun powerSaveTimersAreWrittenAndReadBackThenAnUnreachableScannerShowsTheConnectionError() {
        var main = steps(home(), "btnSetting", "btn_maintenance_settings", "btn_power_save", "wait:2")
        // The starting timer is whatever the scanner reports, so the check below is relative: two
        // plus taps give sleep + 2 after writing and reading back.
        val sleep = main.text(R.id.tvMinutesSleepTimer).toInt()
        main = steps(main, "touch:btnSleepTimerPlus", "touch:btnSleepTimerPlus", "select:spinnerPowerOff=2", "btnSetPowerSave", "wait:1",
            "back", "btn_power_save", "wait:2")
        assertEquals((sleep + 2).toString(), main.text(R.id.tvMinutesSleepTimer))
        // Spinner position 2 reads back as the item "60" once the value has gone to the scanner
        // and returned.
        assertEquals("60", main.findViewById<Spinner>(R.id.spinnerPowerOff).selectedItem)

        // The simulated scanner does not answer at this address, so the next request fails.
        System.setProperty("scanner.address", "192.0.2.1")
        // wait:6 leaves the information request time to fail before the dialog is read.
        main = steps(main, "back", "btn_info", "wait:6")
        assertEquals(listOf(app.getString(R.string.scan_progress_scanner_not_found_error_title),
            app.getString(R.string.scan_progress_communication_error_message)), dialogTexts().take(2))
        // button1 is the dialog's positive button. Dismissing it lands on the scanner settings
        // list.
        main = steps(main, "button1")
        assertEquals(R.id.scannerSettingsFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun informationShowsTheScannerAndCountersGrowWithAScanAndTheRollerCounterResets() {
        var main = steps(home(), "btnSetting", "btn_maintenance_settings", "btn_info", "wait:2")
        assertEquals(listOf("SIM0000001", "1.00"), listOf(main.text(R.id.tv_serial_value), main.text(R.id.tv_firmware_value)))
        main = steps(main, "back", "btn_counter", "wait:2")
        // before sums the single-sided and double-sided counters so one fed sheet can be checked
        // against the total.
        val before = main.text(R.id.tvSingleSidedValue).toInt() + main.text(R.id.tvDoubleSidedValue).toInt()

        // the scanner feeds a sheet
        val feeder = Files.createTempDirectory("sheets").toFile()
        ImageIO.write(BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "jpg", File(feeder, "settings-counter.jpg"))
        System.setProperty("scanner.sheets", feeder.path)
        val out = Files.createTempDirectory("scan").toFile()
        // The sheet is fed through the library directly, with no UI. Scanner and library are
        // released before the counter screen asks the scanner again.
        EscanI2Lib.getInstance().run {
            initializeLibrary(); setScanner("127.0.0.1")
            startScan(EscanI2Lib.AutoCrop.TRUE, EscanI2Lib.AutoSkew.TRUE, EscanI2Lib.ColorMode.COLOR_24BIT, EscanI2Lib.Gamma.GAMMA_180, 0,
                EscanI2Lib.InputUnit.ADF, 0, 720, true, false, false, EscanI2Lib.ImageFormat.JPG, 84, 128, EscanI2Lib.DoubleFeedLevel.LEVEL_1)
            writeScanImage(1, "$out/sc_%d_a.jpg", "$out/sc_%d_b.jpg")
            releaseScanner(); releaseLibrary()
        }
        feeder.deleteRecursively(); out.deleteRecursively()

        main = steps(main, "back", "btn_counter", "wait:2")
        // One sheet with only a front file raises the total by exactly one.
        assertEquals(before + 1, main.text(R.id.tvTotalSidedValue).toInt())
        assertTrue(main.text(R.id.numberOfScanValue).toInt() > 0)
        // The roller counter reads 0 after Reset, once the screen has been reopened.
        main = steps(main, "btnReset", "wait:1", "back", "btn_counter", "wait:2")
        assertEquals("0", main.text(R.id.numberOfScanValue))
    }

    @Test
    fun adjustmentAndGlassDirtModeAreWrittenAndReadBack() {
        // The four values are written with btnSet and compared only after reopening the screen, so
        // they come from the scanner, not the views.
        var main = steps(home(), "btnSetting", "btn_maintenance_settings", "btn_adjustment", "wait:2", "select:seekBarBrightness=25",
            "touch:btnFrontSidePlus", "touch:btnFrontSidePlus", "touch:btnBackSideMinus", "select:seekBarFeedingDirection=55", "btnSet", "wait:1",
            "back", "btn_adjustment", "wait:2")
        assertEquals(listOf("5", "0.2", "-0.1", "1.5"),
            listOf(R.id.tvBrightnessValue, R.id.tvFrontSideValue, R.id.tvBackSideValue, R.id.tvFeedingDirectionValue).map { main.text(it) })

        main = steps(main, "back", "btn_glass_dirt", "wait:2", "select:spinner_glass_dirt=2", "btnReset", "wait:1", "back", "btn_glass_dirt", "wait:2")
        // Position 2 survives the round trip through btnReset and reopening.
        assertEquals(2, main.findViewById<Spinner>(R.id.spinner_glass_dirt).selectedItemPosition)
    }
}
