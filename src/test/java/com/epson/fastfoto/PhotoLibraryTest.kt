/*
 * Checks the photo library end to end: first the repository's sorting and grouping of Room rows,
 * then the photo list screen driven through AndroidHost for filtering, sharing, deleting and
 * editing. Each UI test starts from openLibrary. It clears preferences, passes onboarding, writes
 * three small two-tone JPEGs with matching rows, and opens the list; headers, steps and openEditor
 * build on that state. @Before empties every table so rows never leak between tests, and native
 * graphics mode gives bitmaps real pixels for the colour checks.
 */
package com.epson.fastfoto

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.epson.fastfoto.base.data.local.db.RoomDB
import com.epson.fastfoto.base.ui.MainActivity
import com.epson.fastfoto.photoselect.data.SelectPhotoRepository
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.utils.FileUtils
import com.epson.fastfoto.utils.SharePrefsUtils
import com.yalantis.ucrop.view.UCropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The photo library as the photo list reads it: rows in the app's Room database (RoomDB). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoLibraryTest {

    @Before
    fun emptyLibrary() = RoomDB.getInstance().clearAllTables()

    /**
     * Only the uri, year and month vary; the tag is always "family".
     */
    private fun photo(uri: String, year: String, month: String) =
        PhotoItemScan(0, uri, false, false, "1", year, month, "family", "")

    @Test
    fun scannedPhotosAreGroupedUnderAHeaderPerYearAndMonth() {
        val repository = SelectPhotoRepository.getInstance()
        repository.insertPhoto(photo("file:///a.jpg", "2020", "01"))
        repository.insertPhoto(photo("file:///b.jpg", "2020", "01"))
        repository.insertPhoto(photo("file:///c.jpg", "1985", "12"))

        // The expected order is the reverse of insertion, not of the year and month: c, dated
        // 1985, comes first.
        assertEquals(listOf("file:///c.jpg", "file:///b.jpg", "file:///a.jpg"),
            repository.getDataWithSortNewest().map { it.uri })
        val list = repository.groupByYearMonth().value!!
        // Headers come out oldest first, one per distinct year and month, so the two 2020/01 rows
        // share one header.
        assertEquals(listOf("1985/12", "2020/01"), list.filter { it.isHeader }.map { "${it.year}/${it.month}" })
        assertEquals(listOf("", "Not Defined", "2020 (s)", "1985"), repository.getYearList())
    }

    /** Home with three scanned photos (JPEG files in the photo folder and their rows), then Home's photos button. */
    private fun openLibrary(): Pair<MainActivity, RecyclerView> {
        // Clearing the preferences brings onboarding back, and the three clicks pass its pages, so
        // the second start can be cast to MainActivity.
        SharePrefsUtils.mSharedPreferences.edit().clear().commit()
        val onboarding = AndroidHost.startAgreed()
        repeat(3) { AndroidHost.click(onboarding, "btn_on_boarding") }
        val main = AndroidHost.startAgreed() as MainActivity
        File(FileUtils.getFolderFastFoto()).mkdirs()
        // With three distinct months the list reads header, photo, header, photo, header, photo,
        // so the photos sit at adapter positions 1 (March 2019), 3 (November 2019) and 5 (May
        // 2021); only the first row is tagged "family".
        listOf("2019" to "03", "2019" to "11", "2021" to "05").forEachIndexed { i, (year, month) ->
            val file = File(FileUtils.getFolderFastFoto(), "FastFoto_${year}_${month}_000${i + 1}.jpg")
            // two halves, so auto enhance has a range to stretch
            val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40 * i, 30)) }
            // The left half gets rgb(200, 40i, 30) and the right half rgb(100, 40i+20, 90); for
            // the 2021 photo (i=2) that is (200,80,30) against (100,100,90).
            for (x in 30 until 60) for (y in 0 until 40) bitmap.setPixel(x, y, Color.rgb(100, 40 * i + 20, 90))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            SelectPhotoRepository.getInstance().insertPhoto(
                PhotoItemScan(0, file.path, "scanner", year, month, "", if (i == 0) "family" else "trip", "original", false, false, false))
        }
        AndroidHost.click(main, "lnSelectPhoto")
        return main to main.findViewById(R.id.rvSelectedImage)
    }

    /**
     * Picks the month headers by their last digit, since every year here ends in 9 or 1; any other
     * visible text ending that way would be picked up too.
     */
    private fun headers(main: MainActivity) = AndroidHost.visibleTexts(main.window).filter { it.endsWith("9") || it.endsWith("1") }

    /**
     * Splits a comma-separated script such as "text:2021,wait:1" and hands each command to
     * AndroidHost.step in order.
     */
    private fun steps(main: MainActivity, steps: String) = steps.split(',').forEach { AndroidHost.step(main, it) }

    @Test
    fun aYearOrTagFilterNarrowsTheListAndClearingItShowsAllAgain() {
        val (main, _) = openLibrary()
        steps(main, "frBtnSearch,fr_year_selected,text:2021,tv_done,wait:1")
        // Only the May 2021 photo matches the year filter.
        assertEquals(listOf("May 2021"), headers(main))
        steps(main, "frBtnSearch,fr_year_selected,tvYear#0,type:edt_tag_filter=fam,text:family,tv_cancel_filter_tag,tv_done,wait:1")
        // The typed "fam" leads to the tag "family", which only the March 2019 photo carries.
        assertEquals(listOf("March 2019"), headers(main))
        steps(main, "frBtnSearch,ivDeleteTag,tv_done,wait:1")
        // Deleting the tag and confirming brings all three headers back.
        assertEquals(listOf("March 2019", "November 2019", "May 2021"), headers(main))
    }

    @Test
    fun twoSelectedPhotosAreSharedAsFileProviderUrisThatOpen() {
        val (main, list) = openLibrary()
        // Google Photos is installed, Facebook is not
        val photos = ComponentName("com.google.android.apps.photos", "Share")
        shadowOf(main.packageManager).addActivityIfNotPresent(photos)
        shadowOf(main.packageManager).addIntentFilterForActivity(photos, IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        // With activity checking on, starting an intent that nothing resolves fails, which is why
        // share option 0 ends in the app_not_found toast while option 3 reaches the registered
        // activity.
        shadowOf(main.application).checkActivities(true)
        AndroidHost.click(main, "tvSwitchSelectionMode")
        // Positions 1 and 3 are the two 2019 photos.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AndroidHost.settle()
        steps(main, "btnMore,btn_item_share#0")
        assertEquals(main.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast())
        steps(main, "btnMore,btn_item_share#3")

        // Exactly one intent left the app: the one to the photos package.
        val sent = AndroidHost.leftApp.single()
        assertEquals(Intent.ACTION_SEND_MULTIPLE to photos.packageName, sent.action to sent.`package`)
        val uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("com.epson.fastfoto.FileProvider", "com.epson.fastfoto.FileProvider"), uris.map { it.authority })
        // Each URI is opened through the content resolver and decoded, so the provider must
        // actually serve a readable image, not just a name.
        uris.forEach { assertNotNull(main.contentResolver.openInputStream(it)!!.use(BitmapFactory::decodeStream)) }
    }

    /** Opens the 2021 photo in the editor. */
    private fun openEditor(main: MainActivity, list: RecyclerView): UCropView {
        // Position 5 is the May 2021 photo.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        AndroidHost.settle()
        AndroidHost.click(main, "tvDone")
        repeat(3) { AndroidHost.settle() }
        return main.requireViewById(R.id.imgEditPhoto)
    }

    /** The red (0..255) of the photo's left half in the editor's working copy. */
    private fun UCropView.red() = Color.red((cropImageView.drawable as BitmapDrawable).bitmap.getPixel(5, 5))

    @Test
    fun undoTakesTheEditorBackToThePhotoAsItWas() {
        val (main, list) = openLibrary()
        val editor = openEditor(main, list)
        // The 190..210 window allows for JPEG loss around the stored 200.
        assertTrue(editor.red() in 190..210)
        steps(main, "navigation_enhance,rlAutoEnhanceRow,wait:2")
        assertTrue(editor.red() > 240)
        // the editor's undo goes back to the photo as it was before every step (as its code says)
        steps(main, "btnUndoEditImage,wait:2")
        assertTrue(editor.red() in 190..210)
    }

    @Test
    fun thePhotoListShowsTheLibraryAndDeletesTheSelectedPhotos() {
        val (main, list) = openLibrary()
        assertEquals(listOf("March 2019", "November 2019", "May 2021"),
            AndroidHost.visibleTexts(main.window).filter { it.endsWith("9") || it.endsWith("1") })

        AndroidHost.click(main, "tvSwitchSelectionMode")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        AndroidHost.settle()
        AndroidHost.click(main, "btnMore")
        AndroidHost.click(main, "btnDeletePhoto")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AndroidHost.settle()

        val left = SelectPhotoRepository.getInstance().getDataDB().map { File(it.uri).name }
        // Positions 1 and 3 were deleted, so only the third row remains, and the first photo's
        // file is gone from disk as well as from the database.
        assertEquals(listOf("FastFoto_2021_05_0003.jpg"), left)
        assertFalse(File(FileUtils.getFolderFastFoto(), "FastFoto_2019_03_0001.jpg").exists())
        assertEquals(listOf("May 2021"), AndroidHost.visibleTexts(main.window).filter { it.endsWith("9") || it.endsWith("1") })
    }

    @Test
    fun theEditorSavesAnEnhancedCroppedRotatedPhotoAndReturnsToTheList() {
        val (main, list) = openLibrary()
        val editor = openEditor(main, list)
        steps(main, "navigation_enhance,rlAutoEnhanceRow,wait:2,navigation_crop")
        // the frame's left side dragged a quarter of the photo in
        val frame = RectF(0f, 0f, 60f, 40f).also(editor.cropImageView.imageMatrix::mapRect)
        // Dragging the left edge a quarter of the width in at mid-height crops 60 to 45 pixels
        // wide; the later left turn makes 45 x 40 into 40 x 45.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to frame.width() / 4, MotionEvent.ACTION_UP to frame.width() / 4)
            .forEach { (action, dx) -> editor.overlayView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, frame.left + dx, frame.centerY(), 0)) }
        steps(main, "navigation_rotate,ll_rotate_left,navigation_date_tag,select:spinnerYears=2019,select:spinnerMonths=November,type:edtSubject=beach")
        AndroidHost.click(main, "btnSaveEditImage")
        // Gives the save time to finish before the main looper is settled.
        Thread.sleep(1000)
        AndroidHost.settle()

        assertEquals(R.id.selectPhotoFragment, main.navController.currentDestination?.id)
        // the new date names the file and moves the photo under its header
        assertEquals(listOf("March 2019", "November 2019"), headers(main))
        val saved = SelectPhotoRepository.getInstance().getDataDB().single { it.tag == "beach" }
        // take(16) keeps exactly "FastFoto_2019_11", the part set by the new date.
        assertEquals(listOf("2019", "11", "FastFoto_2019_11"), listOf(saved.year, saved.month, File(saved.uri).name.take(16)))
        val bitmap = BitmapFactory.decodeFile(saved.uri)
        assertEquals(40 to 45, bitmap.width to bitmap.height)
        // enhanced: the first half's red stretched to the top (what is left of it, at the bottom after the turn)
        assertTrue(Color.red(bitmap.getPixel(20, 40)) > 240)
        // The tag is also written into the file's image description, not only into its row.
        assertEquals("beach", FileUtils.getImageDescriptionsTag(saved.uri))
    }
}
