package com.epson.fastfoto

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import com.epson.documentscan.device.RegistedScannerList
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.utils.SharePrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The connection wizard against the simulated scanner (stubs/native/ENAC.c). */
@RunWith(RobolectricTestRunner::class)
class ConnectScannerTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A fresh install. */
    @Before
    fun freshInstall() {
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        RegistedScannerList.getInstance(app).run { registedList.toList().forEach(::delete); select(-1); storeData() }
    }

    /** The simulated scanner back as it was: one, at this machine's address, with no admin password. */
    @After
    fun defaultScanner() = listOf("scanner.address", "scanner.adminPassword", "scanner.count").forEach(System::clearProperty)

    private fun steps(activity: Activity, vararg steps: String) = steps.fold(activity) { a, s -> AndroidHost.step(a, s) }

    /** A first start: the intro, the welcome dialog's Next, the wizard's first steps, location allowed; the search runs. */
    private fun firstStartToSearch() = steps(AndroidHost.startAgreed(), "btn_on_boarding", "btn_on_boarding", "btn_on_boarding",
        "btnNext", "btnNext", "btnNext", "btnNext", "text:Next", "wait:1") as MainActivity

    /** The wizard's step shown in the nested connect-scanner graph. */
    private fun MainActivity.wizard(): NavBackStackEntry? {
        val connect = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
        val host = connect.childFragmentManager.findFragmentById(R.id.nav_host_connect_scanner_fragment)!!
        return NavHostFragment.findNavController(host).currentBackStackEntry
    }

    private fun MainActivity.wizardStep() = wizard()?.destination?.id

    private fun current() = RegistedScannerList.getCurrentScanner(app)?.macAddress?.getString("")

    @Test
    fun homeWifiFindsAndRegistersTheScannerAndHomeShowsItReady() {
        val main = firstStartToSearch()
        assertEquals(R.id.findScanner, main.wizardStep())
        steps(main, "text:02:00:5e:00:00:01")
        assertEquals(R.id.finish, main.wizardStep())
        assertEquals("02005e000001", current())
        assertTrue(SharePrefsUtils.get("KEY_ONBOADING", Boolean::class.java, false))
        assertEquals("HomeNetwork", SharePrefsUtils.get("KEY_CONNECTED_NETWORK_NAME", String::class.java, ""))

        steps(main, "btnOk", "wait:2")
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertEquals(app.getString(R.string.ready), main.findViewById<TextView>(R.id.tvDeviceStatus).text.toString())

        // the next periodic search does not find it at another address
        System.setProperty("scanner.address", "192.0.2.1")
        steps(main, "wait:24")
        assertEquals(app.getString(R.string.not_ready), main.findViewById<TextView>(R.id.tvDeviceStatus).text.toString())
    }

    @Test
    fun wifiDirectSetsUpTheScannersWifiWithItsAdminPasswordAndRegistersItAtHome() {
        System.setProperty("scanner.adminPassword", "admin123")
        val main = firstStartToSearch()
        // the phone joins the scanner's own network from the system settings the wizard opens
        steps(main, "btnAnother", "btnNext", "btnNext", "btnNext", "btnOpenWifiSetting", "text:OK", "wifi:DIRECT-FF-680W", "wait:1")
        assertEquals(R.id.infra1, main.wizardStep())
        steps(main, "btnNext", "type:edtPasswordRouter=homepass1", "btnNext", "type:password=wrong", "text:OK")
        assertEquals(listOf(app.getString(R.string.dialog_connection_failed_title), app.getString(R.string.dialog_connection_failed), "OK"),
            AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!))
        steps(main, "text:OK", "type:password=admin123", "text:OK")
        assertEquals(R.id.infra3, main.wizardStep())

        // back on the home network, the scanner is found there and registered
        steps(main, "btnNext", "text:Yes", "wifi:HomeNetwork", "btnNext", "wait:1")
        assertEquals(R.id.finish, main.wizardStep())
        assertEquals("02005e000001", current())
        assertEquals("HomeNetwork", RegistedScannerList.getCurrentScanner(app).ssid)
    }

    @Test
    fun aScannerAtAnotherAddressIsNotFoundAndTheWizardOffersHelp() {
        System.setProperty("scanner.address", "192.0.2.1")
        val main = firstStartToSearch()
        steps(main, "wait:7")
        assertTrue(main.findViewById<View>(R.id.tvMessageNotFound).isShown)

        // nor on the scanner's own network: the search tries three times, then tells so
        steps(main, "btnNext", "btnNext", "btnNext", "btnNext", "btnOpenWifiSetting", "text:OK", "wifi:DIRECT-FF-680W", "wait:26")
        assertEquals(app.getString(R.string.dialog_scanner_not_found), AndroidHost.visibleTexts(ShadowDialog.getLatestDialog().window!!)[1])
        steps(main, "text:OK")
        assertEquals(R.id.direct4, main.wizardStep())
        assertTrue(main.wizard()!!.arguments!!.getBoolean("isScannerNotFound"))
        assertEquals(null, current())
    }

    @Test
    fun theScannerListAddsAnotherThroughTheWizardAndSelectsOne() {
        System.setProperty("scanner.count", "2")
        val main = steps(firstStartToSearch(), "text:02:00:5e:00:00:01", "btnOk", "btnSetting", "btn_change_scanner", "btn_add", "btnNext", "btnNext",
            "wait:1", "text:02:00:5e:00:00:02", "btnOk") as MainActivity
        assertEquals(R.id.changeScannerFragment, main.navController.currentDestination?.id)
        assertEquals(2, RegistedScannerList.getInstance(app).size())
        assertEquals("02005e000002", current())

        // both answer the list's search; the one not in use is chosen
        steps(main, "wait:8", "text:02:00:5e:00:00:01")
        assertEquals(R.id.settings_fragment, main.navController.currentDestination?.id)
        assertEquals("02005e000001", current())
    }
}
