package com.epson.fastfoto

import com.epson.documentscan.util.LibSTiff
import com.epson.documentscan.util.libHaru
import com.epson.fastfoto.imageeditor.imagemagick.ProcessImageSync
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The image libraries (stubs/native) through the app's classes: a scanned photo's enhancement, PDF export. */
@RunWith(RobolectricTestRunner::class)
class ImageLibrariesTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** A dull photo: every channel stays between 100 and 150. */
    private fun photo(name: String): File {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 120) for (x in 0 until 160) image.setRGB(x, y, Color(100 + x * 50 / 160, 100 + y * 50 / 120, 125).rgb)
        return File(folder.root, name).also { ImageIO.write(image, "jpg", it) }
    }

    private fun redRange(file: File): Int {
        val image = ImageIO.read(file)
        val reds = (0 until image.width).map { Color(image.getRGB(it, 60)).red }
        return reds.max() - reds.min()
    }

    private fun pageCount(pdf: File) = Regex("/Type\\s*/Page[^s]").findAll(pdf.readText(Charsets.ISO_8859_1)).count()

    @Test
    fun autoEnhanceWritesAStretchedCopyAndKeepsTheScan() {
        val scanned = photo("scan_0001.jpg")
        val original = scanned.readBytes()
        val enhanced = File(folder.root, "scan_0001_a.jpg")
        ProcessImageSync(RuntimeEnvironment.getApplication()).apply { isEnhanceImage = true; isRemoveRedEyes = true; isAutoRotate = true; isReduceStreaksLine = true }
            .startProcessImage(scanned.path, enhanced.path)
        assertTrue(redRange(enhanced) > 200)
        assertArrayEquals(original, scanned.readBytes())
    }

    @Test
    fun pdfExportHasOnePagePerScannedPage() {
        val pages = arrayListOf(photo("1.jpg").path, photo("2.jpg").path, photo("3.jpg").path)
        val pdf = File(folder.root, "scan.pdf")
        assertEquals(0, libHaru().createPDF(pages, pdf.path))
        assertEquals(3, pageCount(pdf))
        // Export at quality 300 goes through one multi-page TIFF.
        val tiff = File(folder.root, "scan.tiff")
        val pdf300 = File(folder.root, "scan300.pdf")
        assertEquals(0, LibSTiff().jpeg2tiff(pages.toTypedArray(), tiff.path, 0))
        assertEquals(0, LibSTiff().tiff2pdf(tiff.path, pdf300.path))
        assertEquals(3, pageCount(pdf300))
    }
}
