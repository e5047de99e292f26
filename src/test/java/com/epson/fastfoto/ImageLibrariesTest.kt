/*
 * Checks the image libraries against real files in a temporary folder: it writes synthetic JPEGs,
 * runs them through ProcessImageSync, libHaru, LibSTiff and ProcessImage, then reads the output
 * back with ImageIO to check pixel ranges, page counts and file lists. The helpers photo and page
 * build the inputs, and redRange and pageCount measure the results. runStep drives the
 * asynchronous post-scan chain by pumping the Robolectric main looper until its receiver reports.
 * The card test runs its two steps in order on the path list held by SavedFilesJob's shared
 * instance: autosize rewrites the card file in place, then the blank-page step prunes the list.
 */
package com.epson.fastfoto

import android.os.Looper
import com.epson.documentscan.common.CommonDefine
import com.epson.documentscan.dataaccess.SavedFilesJob
import com.epson.documentscan.scan.ProcessImage
import com.epson.documentscan.util.LibSTiff
import com.epson.documentscan.util.libHaru
import com.epson.fastfoto.imageeditor.imagemagick.ProcessImageSync
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** The image libraries (stubs/native) through the app's classes: a scanned photo's enhancement, the post-scan chain, PDF export. */
@RunWith(RobolectricTestRunner::class)
class ImageLibrariesTest {

    /**
     * A fresh directory for each test, deleted afterwards; every input and output lives under
     * folder.root, so tests never see each other's files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** A dull photo: every channel stays between 100 and 150. */
    private fun photo(name: String): File {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        // Integer division keeps each channel narrow: red runs from 100 at x=0 to
        // 100+159*50/160=149 at x=159, green does the same down the rows, and blue stays at 125.
        for (y in 0 until 120) for (x in 0 until 160) image.setRGB(x, y, Color(100 + x * 50 / 160, 100 + y * 50 / 120, 125).rgb)
        return File(folder.root, name).also { ImageIO.write(image, "jpg", it) }
    }

    /**
     * Samples the middle row (y=60 of 120) and returns max minus min red; for an unenhanced photo
     * that is about 49 plus JPEG noise.
     */
    private fun redRange(file: File): Int {
        val image = ImageIO.read(file)
        val reds = (0 until image.width).map { Color(image.getRGB(it, 60)).red }
        return reds.max() - reds.min()
    }

    /**
     * ISO-8859-1 maps every byte to one char, so binary streams cannot break the read; the [^s]
     * skips "/Type /Pages", the page tree node, so only leaf pages are counted.
     */
    private fun pageCount(pdf: File) = Regex("/Type\\s*/Page[^s]").findAll(pdf.readText(Charsets.ISO_8859_1)).count()

    @Test
    fun autoEnhanceWritesAStretchedCopyAndKeepsTheScan() {
        val scanned = photo("scan_0001.jpg")
        val original = scanned.readBytes()
        val enhanced = File(folder.root, "scan_0001_a.jpg")
        val process = ProcessImageSync(RuntimeEnvironment.getApplication())
            .apply { isEnhanceImage = true; isRestoreColor = true; isRemoveRedEyes = true; isAutoRotate = true; isReduceStreaksLine = true }
        // The output goes to a separate _a path; the scan itself must stay byte for byte as it
        // was, which the array comparison below checks.
        process.startProcessImage(scanned.path, enhanced.path)
        // A red spread above 200, against about 49 in the input, means the range was stretched
        // close to the full 0..255.
        assertTrue(redRange(enhanced) > 200)
        assertArrayEquals(original, scanned.readBytes())
        // a red sheet stays red, and its dark square dark and in its place
        val sheet = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB).apply {
            // The dark square covers x 60..99 and y 40..79; the samples below take (20,20) on the
            // paper and (80,60) at the square's centre.
            createGraphics().run { color = Color(200, 30, 30); fillRect(0, 0, 160, 120); color = Color(20, 20, 20); fillRect(60, 40, 40, 40) }
        }
        val red = File(folder.root, "red.jpg").also { ImageIO.write(sheet, "jpg", it) }
        process.startProcessImage(red.path, File(folder.root, "red_a.jpg").path)
        val (paper, square) = ImageIO.read(File(folder.root, "red_a.jpg")).let { listOf(Color(it.getRGB(20, 20)), Color(it.getRGB(80, 60))) }
        // The message prints both colours, so a failure shows which channel moved.
        assertTrue("$paper $square", paper.red > 200 && paper.green < 60 && paper.blue < 60 && maxOf(square.red, square.green, square.blue) < 60)
    }

    @Test
    fun pdfExportHasOnePagePerScannedPage() {
        val pages = arrayListOf(photo("1.jpg").path, photo("2.jpg").path, photo("3.jpg").path)
        val pdf = File(folder.root, "scan.pdf")
        // The test treats a return of 0 as success; each JPEG path becomes one page.
        assertEquals(0, libHaru().createPDF(pages, pdf.path))
        assertEquals(3, pageCount(pdf))
        // Export at quality 300 goes through one multi-page TIFF.
        val tiff = File(folder.root, "scan.tiff")
        val pdf300 = File(folder.root, "scan300.pdf")
        // The three JPEGs are packed into one multi-page TIFF, then converted; the page count must
        // survive that intermediate format.
        assertEquals(0, LibSTiff().jpeg2tiff(pages.toTypedArray(), tiff.path, 0))
        assertEquals(0, LibSTiff().tiff2pdf(tiff.path, pdf300.path))
        assertEquals(3, pageCount(pdf300))
    }

    /** Runs one step of the post-scan chain as ScannerScanHelper starts it and waits for its end. */
    private fun runStep(task: Int, params: ProcessImage.ImageProcessParams) {
        // -1 means the task is still running; the end callback sets 0 and onFailed sets its code,
        // so any failure code other than 0 fails the assertion below.
        var result = -1
        val receiver = object : ProcessImage.ProcessImageReceiver {
            override fun onProgressUpdate(arg0: Int, arg1: Int, arg2: Int) {}
            override fun onProcessImageEnd(taskProcessImage: Int) { result = 0 }
            override fun onFailed(resultCode: Int) { result = resultCode }
        }
        val app = RuntimeEnvironment.getApplication()
        // The receiver's callbacks arrive through the main looper, which Robolectric runs only
        // when it is idled.
        ProcessImage(task, app.assets, null, params, receiver, app).execute()
        // Idling delivers queued callbacks, and the sleep gives the background work time between
        // polls; there is no timeout, so the loop waits for a callback.
        while (result == -1) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, result)
    }

    @Test
    fun afterAScanTheCardIsCutOutUprightAndBlankPagesAreDropped() {
        fun page(name: String, pixel: (Double, Double) -> Int): File {
            val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB)
            // pixel gets coordinates relative to the image centre, at pixel centres: pixel (0,0)
            // becomes (-199.5, -149.5).
            for (y in 0 until 300) for (x in 0 until 400) image.setRGB(x, y, pixel(x + 0.5 - 200, y + 0.5 - 150))
            return File(folder.root, name).also { ImageIO.write(image, "jpg", it) }
        }
        val blank = page("000.jpg") { _, _ -> Color.WHITE.rgb }
        // A 200 x 120 blue card turned by 5 degrees on the white scanner background.
        val t = Math.toRadians(5.0)
        // The point is rotated into the card's own axes and tested against half-sizes 100 and 60;
        // 0x2040c0 has red 32 and blue 192, which the corner checks rely on.
        val card = page("001.jpg") { dx, dy ->
            if (abs(dx * cos(t) + dy * sin(t)) < 100 && abs(-dx * sin(t) + dy * cos(t)) < 60) 0x2040c0 else Color.WHITE.rgb
        }
        // Both steps read and rewrite this shared list, so it must be set before the first step
        // runs.
        SavedFilesJob.getInstance().originalPagePathsNotImageProcessed = arrayListOf(blank.path, card.path)
        // One params object serves both steps; each step uses the flag it needs.
        val params = ProcessImage.ImageProcessParams().apply {
            autoLocation = true; skipBlackPage = true; pageSkipLevel = 1; modelID = 297
        }
        runStep(CommonDefine.MESSAGE_IMAGEPROCESS_AUTOSIZE, params)
        val located = ImageIO.read(card)
        // Cropping and straightening may leave the card a pixel or two off its 200 x 120 size.
        assertTrue(abs(located.width - 200) <= 2 && abs(located.height - 120) <= 2)
        // Corners inset by 3 or 4 pixels must be card blue, not white background, which shows the
        // crop excluded the scanner bed.
        assertTrue(Color(located.getRGB(3, 3)).blue > 150 && Color(located.getRGB(located.width - 4, located.height - 4)).red < 80)

        runStep(CommonDefine.MESSAGE_IMAGEPROCESS_SKIP_BLANK_PAGE, params)
        // The blank page is deleted from disk and its path is dropped from the shared list,
        // leaving only the card.
        assertFalse(blank.exists())
        assertEquals(listOf(card.path), SavedFilesJob.getInstance().originalPagePathsNotImageProcessed)
    }
}
