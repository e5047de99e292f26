/*
 * Checks how the app starts, under Robolectric. On a first run the onboarding activity opens at
 * its introduction, and three presses of its button finish it and open the main activity at home.
 * Later starts go straight to home, and back leaves settings for home before it closes the app.
 * Each test begins from cleared preferences, so the later-start tests first walk through the
 * intro; only then does the next start land on home.
 */
package com.epson.fastfoto

import com.epson.fastfoto.base.ui.BaseActivity
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.home.ui.HomeFragment
import com.epson.fastfoto.onboarding.ui.OnboardingActivity
import com.epson.fastfoto.utils.SharePrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** A fresh install: the app keeps its preferences in a process-wide object. */
    @Before
    fun freshInstall() {
        // commit() writes synchronously, unlike apply(), so the cleared state is in place before
        // the first start reads it.
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
    }

    @Test
    fun firstStartShowsTheIntroAndFinishingItOpensHome() {
        val onboarding = AndroidHost.startAgreed()
        assertTrue(onboarding is OnboardingActivity)
        assertEquals(R.id.introductionFragment, (onboarding as BaseActivity).navController.currentDestination?.id)

        // the intro's three pages, then home
        AndroidHost.click(onboarding, "btn_on_boarding")
        AndroidHost.click(onboarding, "btn_on_boarding")
        // Only the third press's result is kept; the first two are expected to leave the
        // onboarding activity open.
        val main = AndroidHost.click(onboarding, "btn_on_boarding")
        assertTrue(onboarding.isFinishing)
        assertTrue(main is MainActivity)
        assertEquals(R.id.homeFragment, (main as BaseActivity).navController.currentDestination?.id)
    }

    @Test
    fun laterStartOpensHomeDirectly() {
        val onboarding = AndroidHost.startAgreed()
        repeat(3) { AndroidHost.click(onboarding, "btn_on_boarding") }

        // No reset happens between the two starts; the cast fails the test if anything but the
        // main activity opens.
        val main = AndroidHost.start() as MainActivity
        val shown = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        assertTrue("shown: $shown", shown is HomeFragment)
    }

    @Test
    fun backLeavesAScreenForHomeAndHomeClosesTheApp() {
        val onboarding = AndroidHost.startAgreed()
        repeat(3) { AndroidHost.click(onboarding, "btn_on_boarding") }
        val main = AndroidHost.start() as MainActivity
        AndroidHost.click(main, "btnSetting")
        assertEquals(R.id.settings_fragment, main.navController.currentDestination?.id)

        main.onBackPressed()
        // Pending work is settled before the destination is read, since the pop from settings to
        // home is asserted next.
        AndroidHost.settle()
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        assertTrue(!main.isFinishing)

        // At home the back press is no longer taken by navigation, so the activity itself
        // finishes.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
