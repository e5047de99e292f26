/*
 * Walks the Information screen from Home. After onboarding it opens Information and follows FAQ
 * out of the app. It then opens the OSS and licence activities, stepping back from each, and
 * checks that About shows the version built from string resources.
 */
package com.epson.fastfoto

import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.common.license.MyLicenseInfo
import com.epson.fastfoto.utils.SharePrefsUtils
import com.epson.mobilephone.common.license.InfoDisplayActivity
import com.epson.mobilephone.common.license.InfoWebDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Information on the home screen: FAQ, the licence documents, the OSS licences and About. */
@RunWith(RobolectricTestRunner::class)
class ProductInformationTest {

    @Test
    fun informationOpensTheDocumentsAndAboutShowsTheVersion() {
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        val onboarding = AndroidHost.startAgreed()
        repeat(3) { AndroidHost.click(onboarding, "btn_on_boarding") }
        // Onboarding is done, so a plain start lands on MainActivity.
        val main = AndroidHost.start() as MainActivity
        AndroidHost.click(main, "btnInfo")
        assertEquals(R.id.infomation_fragment, main.navController.currentDestination?.id)

        AndroidHost.click(main, "tvFaq")
        // FAQ leaves the app, with the FAQ URL as the intent's data.
        assertEquals(main.getString(R.string.app_faq_url), AndroidHost.leftApp.last().dataString)
        val oss = AndroidHost.click(main, "tvOss")
        assertTrue(oss is InfoDisplayActivity)
        // The OSS screen shows a single text, opening with the licences heading.
        assertTrue(AndroidHost.visibleTexts(oss.window).single().startsWith("Open Source Software Licenses"))
        AndroidHost.step(oss, "back")
        val licence = AndroidHost.click(main, "tvLicense")
        assertTrue(licence is InfoWebDisplayActivity)
        // The licence screen shows exactly document 1's string and nothing else.
        assertEquals(listOf(MyLicenseInfo.getInstance().getDocumentString(main, 1)), AndroidHost.visibleTexts(licence.window))

        AndroidHost.step(licence, "back")
        AndroidHost.click(main, "tvAbout")
        // build_type and build_count are joined with no separator inside the brackets.
        assertTrue(AndroidHost.visibleTexts(main.window).contains("Ver.1.0 (" + main.getString(R.string.build_type) + main.getString(R.string.build_count) + ")"))
    }
}
