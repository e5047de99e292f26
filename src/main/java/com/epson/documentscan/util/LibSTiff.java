package com.epson.documentscan.util;

/**
 * JNI wrapper of the TIFF helper library ("stiff"), used for PDF export at quality 300:
 * the page JPEGs become one multi-page TIFF, which is then converted to PDF.
 *
 * Native symbols (library libstiff.so):
 * <pre>
 * jint Java_com_epson_documentscan_util_LibSTiff_jpeg2tiff(JNIEnv*, jobject, jobjectArray, jstring, jint);
 * jint Java_com_epson_documentscan_util_LibSTiff_tiff2pdf(JNIEnv*, jobject, jstring, jstring);
 * </pre>
 */
public class LibSTiff {

    static {
        // Loaded when the class initializes, as libHaru does; a missing library makes the first
        // use fail with UnsatisfiedLinkError.
        System.loadLibrary("stiff");
    }

    public LibSTiff() {
    }

    /**
     * Writes the JPEG files, in order, as the pages of one TIFF file.
     *
     * @param jpegPaths   the page images
     * @param tiffPath    the TIFF file to write
     * @param compression 0 writes JPEG-compressed strips; another value is a libtiff COMPRESSION_* code
     * @return 0 on success, otherwise an error code
     */
    public native int jpeg2tiff(String[] jpegPaths, String tiffPath, int compression);

    /**
     * Converts a (multi-page) TIFF file to a PDF file, one page per TIFF page.
     *
     * @return 0 on success, otherwise an error code
     */
    public native int tiff2pdf(String tiffPath, String pdfPath);
}
