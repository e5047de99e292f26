/*
 * Robolectric tests of the start gate, driven through AndroidHost: first the licence agreement,
 * then the survey invitation, whose answer decides whether Analytics prints anything. Shared
 * preferences are cleared before each test so both start as a new install. The first test
 * disagrees, agrees, then raises a licence version to check that only the newer document is shown
 * again; the second captures System.out to see which analytics hits are printed after each survey
 * answer.
 */
package com.epson.fastfoto

import com.epson.fastfoto.base.ui.SplashActivity
import com.epson.fastfoto.common.analytic.Analytics
import com.epson.fastfoto.common.analytic.MyUserSurveyInfo
import com.epson.fastfoto.common.license.MyLicenseInfo
import com.epson.fastfoto.onboarding.ui.OnboardingActivity
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.mobilephone.common.license.AgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The start's gate: the licence agreement, then the usage-survey invitation. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The expected document texts come from MyLicenseInfo itself, so the test checks that they are
     * shown, not their wording.
     */
    private val eula = MyLicenseInfo.getInstance().getDocumentString(app, 1)
    private val privacy = MyLicenseInfo.getInstance().getDocumentString(app, 2)

    @Before
    fun freshInstall() {
        // commit writes synchronously, so the clear is done before the app reads the preferences.
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
    }

    @Test
    fun agreementComesFirstDisagreeClosesTheAppAndANewerDocumentAsksAgain() {
        val agreement = AndroidHost.start()
        assertTrue(agreement is AgreementActivity)
        assertTrue(AndroidHost.visibleTexts(agreement.window).containsAll(listOf(eula, privacy)))
        val splash = AndroidHost.click(agreement, "button2")
        assertTrue(splash is SplashActivity && splash.isFinishing)
        // After a refusal the test expects -1 as the recorded agreement, so nothing counts as
        // accepted.
        assertEquals(-1, MyLicenseInfo.getInstance().getLicenseAgreement(app))

        assertTrue(AndroidHost.startAgreed() is OnboardingActivity)
        // After agreeing, the test expects the recorded agreement value 3.
        assertEquals(3, MyLicenseInfo.getInstance().getLicenseAgreement(app))

        // a newer licence: only it is shown, and agreeing to it again lets the app start
        MyLicenseInfo.getInstance().setLatestLicencesVersion(app, 20240828, 20250101)
        // The finally block restores the versions so a failed assertion does not leave the newer
        // version for later tests.
        try {
            val again = AndroidHost.start()
            assertTrue(again is AgreementActivity)
            val texts = AndroidHost.visibleTexts(again.window)
            // Only the raised document is expected on screen; the one whose version is unchanged
            // stays hidden.
            assertTrue(eula in texts && privacy !in texts)
            assertTrue(AndroidHost.click(again, "button1") is OnboardingActivity)
        } finally {
            MyLicenseInfo.getInstance().setLatestLicencesVersion(app, 20240828, 20240828)
        }
    }

    /** What reaches the analytics stand-in (it prints each hit) while the block runs. */
    private fun hits(block: () -> Unit): String {
        val out = ByteArrayOutputStream()
        val console = System.out
        // The PrintStream flushes on each println; the finally restores the console even if the
        // block throws.
        System.setOut(PrintStream(out, true))
        try { block() } finally { System.setOut(console) }
        return out.toString()
    }

    @Test
    fun theSurveyIsAskedOnceAndItsAnswerTurnsAnalyticsOnOrOff() {
        // Before any survey answer, a share hit prints nothing.
        assertEquals("", hits { Analytics.sendShareLog(app, 0) })
        AndroidHost.startAgreed(surveyYes = true)
        assertTrue(hits { Analytics.sendShareLog(app, 0) }.contains("&ec=share"))

        // a later start asks nothing
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AndroidHost.start() is OnboardingActivity)
        // The latest dialog is still the earlier one, so no new survey dialog was shown.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // Clearing the preferences mid-test makes the next start a new install again, so the
        // survey is asked once more.
        freshInstall()
        AndroidHost.startAgreed(surveyYes = false)
        assertFalse(MyUserSurveyInfo.isLoggerEnabled(app))
        assertEquals("", hits { Analytics.sendShareLog(app, 0) })
    }
}
