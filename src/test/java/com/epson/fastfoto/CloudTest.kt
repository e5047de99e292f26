/*
 * Tests the app's cloud features from start to finish under Robolectric. A temporary folder
 * holding two albums of generated photos is given to CloudStorageServer through the cloud.folder
 * system property, and then the server is started. The tests import photos from Dropbox, Google
 * Drive and SmugMug, create and save an upload folder, and check Instagram's code handling.
 * Preferences, the browser's consent flag and the Dropbox sign-in are reset before each test.
 * Helpers build on each other: home passes onboarding, openCloud reaches the chosen cloud's folder
 * screen, and tap and waitForText find views by their visible text.
 */
package com.epson.fastfoto

import android.content.Context
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloudservices.CloudStorageServer
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.cloudimport.CloudFolderFragment
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.dropbox.core.android.AuthActivity
import gdk.gst.cloudconnect.instagram.InstagramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The clouds (served by the storage replacement from a folder of five photos in two albums): import, folder setting, Instagram sign-in. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {

    /**
     * JUnit needs a public rule member, so the annotation targets the property getter; the folder
     * is made before each test and deleted after it.
     */
    @get:Rule
    val cloud = TemporaryFolder()

    @Before
    fun photosInTheCloud() {
        // Writes five black 64x48 JPEGs: Holiday gets a, b and c, and Family gets d and e, so
        // importTwo can see both album names and pick two of three photos.
        mapOf("Family" to listOf("d.jpg", "e.jpg"), "Holiday" to listOf("a.jpg", "b.jpg", "c.jpg")).forEach { (album, names) ->
            val folder = cloud.newFolder(album)
            names.forEach { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpeg", File(folder, it)) }
        }
        System.setProperty("cloud.folder", cloud.root.path)
        CloudStorageServer.start(File("target"))
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        // The Instagram test turns this off for its refusal case, so it is turned back on here for
        // every test.
        AndroidHost.browserAgrees = true
        // the Dropbox SDK keeps the last sign-in process-wide; each test is a new process
        AuthActivity.result = null
    }

    /**
     * Three presses finish the intro, and a second start then opens the main activity at home.
     */
    private fun home(): MainActivity {
        val onboarding = AndroidHost.startAgreed()
        repeat(3) { AndroidHost.click(onboarding, "btn_on_boarding") }
        return AndroidHost.start() as MainActivity
    }

    /** Home, then the story photo picker's import sheet, then the cloud's row (0 Google Drive, 1 SmugMug, 2 Dropbox). */
    private fun openCloud(row: Int): MainActivity {
        val main = home()
        // A global action goes straight to the story photo picker instead of tapping through home.
        main.navController.navigate(R.id.action_global_selectPhotoForStoryFragment)
        AndroidHost.settle()
        AndroidHost.click(main, "frImportPhoto")
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
        // fails the test there.
        main.findViewById<RecyclerView>(R.id.bottom_sheet_recycler_2).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AndroidHost.settle()
        assertEquals(R.id.cloudFolderFragment, main.navController.currentDestination?.id)
        return main
    }

    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    /**
     * Searches the view tree depth-first for a shown TextView whose text matches exactly, and
     * returns the first match in child order or null. isShown also rejects views hidden by an
     * ancestor.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row or button showing this text. */
    private fun tap(main: MainActivity, text: String) {
        var view = find(main.window.decorView, text) ?: error("'$text' is not on the screen: ${AndroidHost.visibleTexts(main.window)}")
        // Climbs from the label to the nearest ancestor that has a click listener, such as a row
        // wrapping its text. If nothing has one, the climb ends in an exception at the top of the
        // tree.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AndroidHost.settle()
    }

    private fun waitForText(main: MainActivity, text: String) =
        assertTrue("'$text' never showed: ${AndroidHost.visibleTexts(main.window)}", AndroidHost.waitFor { find(main.window.decorView, text) != null })

    /** Signs in, opens the Holiday album, picks two photos and imports them. */
    private fun importTwo(main: MainActivity) {
        AndroidHost.click(main, "sign_in_button")
        waitForText(main, "Holiday")
        // Family is only checked as listed; it is never opened.
        assertTrue(find(main.window.decorView, "Family") != null)
        tap(main, "Holiday")
        waitForText(main, "b.jpg")
        tap(main, "a.jpg")
        tap(main, "b.jpg")
        AndroidHost.click(main, "tvDone")
        // The import counts as done once the folder screen is left, so the test needs no fixed
        // delay.
        assertTrue("import never finished", AndroidHost.waitFor { screen(main) !is CloudFolderFragment })

        val folder = FileUtils.getFolderFastFotoCache()
        // length() is 0 for a missing file, so this requires both files to exist with content in
        // the app's cache folder.
        assertTrue(File(folder, "a.jpg").length() > 0 && File(folder, "b.jpg").length() > 0)
        val uris = SelectPhotoRepository.getInstance().getDataDB().map { it.uri }
        // The expected URIs are built as folder, slash, name; containsAll allows other rows in the
        // database.
        assertTrue(uris.toString(), uris.containsAll(listOf("$folder/a.jpg", "$folder/b.jpg")))
        assertEquals(R.id.selectPhotoForStoryFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun dropboxImportsTwoPhotos() {
        importTwo(openCloud(2))
    }

    @Test
    fun googleDriveImportsTwoPhotos() {
        importTwo(openCloud(0))
    }

    @Test
    fun smugMugImportsTwoPhotos() {
        importTwo(openCloud(1))
    }

    @Test
    fun uploadSettingSavesANewlyCreatedDropboxFolder() {
        val main = home()
        AndroidHost.click(main, "btnSetting")
        main.navController.navigate(R.id.action_settingFragment_toUploadFragment)
        AndroidHost.settle()
        // not signed in yet: Dropbox's sign-in, then the folder screen in picker mode
        AndroidHost.click(main, "cb_drop_box")
        // Sign-in needs no input here; the test waits until the folder screen replaces the upload
        // screen.
        assertTrue(AndroidHost.waitFor { screen(main) is CloudFolderFragment })
        waitForText(main, "Holiday")
        AndroidHost.click(main, "tvEdit")
        // tvEdit opens the new-folder dialog, and ShadowDialog returns the latest dialog shown, so
        // its field and OK button are used directly.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextDialogUserInput).setText("Scans")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        waitForText(main, "Scans")
        tap(main, "Scans")
        AndroidHost.click(main, "tvDone")

        // The new folder must appear in the temporary cloud root itself.
        assertTrue(File(cloud.root, "Scans").isDirectory)
        assertEquals("Dropbox", SharePrefsUtils.get("cloudTypeSaved", String::class.java, ""))
        // For a folder made at the root, the saved path carries a slash on each side.
        assertEquals("/Scans/", SharePrefsUtils.get("pathInCloud", String::class.java, ""))
        // Only a non-empty id is required, since its form comes from the server.
        assertTrue(SharePrefsUtils.get("folderIdSaved", String::class.java, "").isNotEmpty())
    }

    /** InstagramActivity (nothing in the app starts it): its page's redirected code is kept; a refusal shows the error. */
    @Test
    fun instagramKeepsTheRedirectedCodeAndARefusalShowsTheError() {
        // The activity keeps the code in its own share_code_prefs file rather than
        // SharePrefsUtils, so the test clears that file by hand between its two cases.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("share_code_prefs", Context.MODE_PRIVATE)
        val signIn = Robolectric.buildActivity(InstagramActivity::class.java).setup().get()
        val redirect = AndroidHost.pageRedirect(signIn)!!
        // The expected code is the part of the redirect after code=, with a trailing #_ removed;
        // for example, ...?code=abc#_ gives abc.
        assertEquals(redirect.substringAfter("code=").removeSuffix("#_"), prefs.getString("correct_code", null))
        assertTrue(signIn.isFinishing)

        prefs.edit().clear().commit()
        // When the browser refuses, no code may be stored and the toast must show the library's
        // error message.
        AndroidHost.browserAgrees = false
        val refused = Robolectric.buildActivity(InstagramActivity::class.java).setup().get()
        AndroidHost.pageRedirect(refused)
        assertNull(prefs.getString("correct_code", null))
        // The message id comes from the cloud library's R class, not from the app's.
        assertEquals(refused.getString(gdk.gst.cloudconnect.R.string.error_message_instagram), ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }
}
