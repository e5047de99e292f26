/* Replacement for the TIFF helper library (libstiff) of LibSTiff, written for this project over Debian's libtiff, libjpeg
   and libharu (libhpdf). It serves PDF export at quality 300: the page JPEGs become one multi-page TIFF that keeps
   each page's dpi, and that TIFF becomes a PDF with one page per TIFF page, sized from the dpi (72 when none).
   LDLIBS: -ltiff -lhpdf -ljpeg
   Both calls return 0 on success. */
#include <jni.h>
#include <tiffio.h>
#include <hpdf.h>
#include "jpegfile.h"

/* compression 0 writes JPEG-compressed strips; any other value is taken as libtiff's COMPRESSION_* code. */
JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_LibSTiff_jpeg2tiff(JNIEnv *env, jobject self, jobjectArray jpegs,
    jstring tiffPath, jint compression) {
  if (!jpegs || !tiffPath) return 1;
  const char *out = (*env)->GetStringUTFChars(env, tiffPath, NULL);
  TIFF *tif = TIFFOpen(out, "w");
  (*env)->ReleaseStringUTFChars(env, tiffPath, out);
  if (!tif) return 2;
  int ret = 0, n = (*env)->GetArrayLength(env, jpegs);
  for (int i = 0; i < n && !ret; i++) {
    jstring js = (jstring) (*env)->GetObjectArrayElement(env, jpegs, i);
    const char *path = js ? (*env)->GetStringUTFChars(env, js, NULL) : NULL;
    image_t im;
    ret = path && jpeg_load(path, &im, 0) == 0 ? 0 : 3;
    if (path) (*env)->ReleaseStringUTFChars(env, js, path);
    if (ret) break;
    int comp = compression == 0 ? COMPRESSION_JPEG : compression;
    TIFFSetField(tif, TIFFTAG_IMAGEWIDTH, im.w);
    TIFFSetField(tif, TIFFTAG_IMAGELENGTH, im.h);
    TIFFSetField(tif, TIFFTAG_BITSPERSAMPLE, 8);
    TIFFSetField(tif, TIFFTAG_SAMPLESPERPIXEL, 3);
    TIFFSetField(tif, TIFFTAG_PLANARCONFIG, PLANARCONFIG_CONTIG);
    TIFFSetField(tif, TIFFTAG_COMPRESSION, comp);
    if (comp == COMPRESSION_JPEG) {
      TIFFSetField(tif, TIFFTAG_PHOTOMETRIC, PHOTOMETRIC_YCBCR);
      TIFFSetField(tif, TIFFTAG_JPEGCOLORMODE, JPEGCOLORMODE_RGB);
      TIFFSetField(tif, TIFFTAG_JPEGQUALITY, 90);
    } else {
      TIFFSetField(tif, TIFFTAG_PHOTOMETRIC, PHOTOMETRIC_RGB);
    }
    TIFFSetField(tif, TIFFTAG_ROWSPERSTRIP, 64);
    if (im.dpi > 0) {
      TIFFSetField(tif, TIFFTAG_RESOLUTIONUNIT, RESUNIT_INCH);
      TIFFSetField(tif, TIFFTAG_XRESOLUTION, (float) im.dpi);
      TIFFSetField(tif, TIFFTAG_YRESOLUTION, (float) im.dpi);
    }
    TIFFSetField(tif, TIFFTAG_SUBFILETYPE, FILETYPE_PAGE);
    TIFFSetField(tif, TIFFTAG_PAGENUMBER, i, n);
    for (int y = 0; y < im.h && !ret; y++)
      if (TIFFWriteScanline(tif, im.px + (size_t) y * im.w * 3, y, 0) < 0) ret = 4;
    if (!ret && !TIFFWriteDirectory(tif)) ret = 4;
    image_free(&im);
  }
  TIFFClose(tif);
  return ret;
}

JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_LibSTiff_tiff2pdf(JNIEnv *env, jobject self, jstring tiffPath,
    jstring pdfPath) {
  if (!tiffPath || !pdfPath) return 1;
  const char *in = (*env)->GetStringUTFChars(env, tiffPath, NULL);
  TIFF *tif = TIFFOpen(in, "r");
  (*env)->ReleaseStringUTFChars(env, tiffPath, in);
  if (!tif) return 2;
  HPDF_Doc doc = HPDF_New(NULL, NULL);
  HPDF_SetCompressionMode(doc, HPDF_COMP_ALL);
  int ret = 0;
  do {
    uint32_t w = 0, h = 0; float res = 0; uint16_t unit = RESUNIT_INCH;
    TIFFGetField(tif, TIFFTAG_IMAGEWIDTH, &w);
    TIFFGetField(tif, TIFFTAG_IMAGELENGTH, &h);
    TIFFGetField(tif, TIFFTAG_XRESOLUTION, &res);
    TIFFGetField(tif, TIFFTAG_RESOLUTIONUNIT, &unit);
    float dpi = res <= 0 ? 72 : unit == RESUNIT_CENTIMETER ? res * 2.54f : res;
    uint32_t *raster = (uint32_t *) _TIFFmalloc((tmsize_t) w * h * 4);
    unsigned char *rgb = malloc((size_t) w * h * 3);
    if (!raster || !rgb || !TIFFReadRGBAImageOriented(tif, w, h, raster, ORIENTATION_TOPLEFT, 0)) ret = 3;
    for (size_t i = 0; !ret && i < (size_t) w * h; i++) {
      rgb[3 * i] = TIFFGetR(raster[i]); rgb[3 * i + 1] = TIFFGetG(raster[i]); rgb[3 * i + 2] = TIFFGetB(raster[i]);
    }
    HPDF_Image image = ret ? NULL : HPDF_LoadRawImageFromMem(doc, rgb, w, h, HPDF_CS_DEVICE_RGB, 8);
    HPDF_Page page = image ? HPDF_AddPage(doc) : NULL;
    if (!ret && page) {
      HPDF_REAL pw = w * 72 / dpi, ph = h * 72 / dpi;
      HPDF_Page_SetWidth(page, pw);
      HPDF_Page_SetHeight(page, ph);
      HPDF_Page_DrawImage(page, image, 0, 0, pw, ph);
    } else if (!ret) ret = 4;
    _TIFFfree(raster);
    free(rgb);
  } while (!ret && TIFFReadDirectory(tif));
  TIFFClose(tif);
  if (!ret) {
    const char *out = (*env)->GetStringUTFChars(env, pdfPath, NULL);
    if (HPDF_SaveToFile(doc, out)) ret = 5;
    (*env)->ReleaseStringUTFChars(env, pdfPath, out);
  }
  HPDF_Free(doc);
  return ret;
}
