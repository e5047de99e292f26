/* Replacement for the JPEG-to-PDF library (libharu) of libHaru, written for this project over Debian's libharu (libhpdf).
   LDLIBS: -lhpdf -ljpeg
   One document at a time, as the Java object holds no handle: initDoc starts it, each add call puts one JPEG on a page
   of its own size (pixels * 72 / the JPEG's dpi; 72 dpi when it has none, or for addPage), EndDoc writes and ends it.
   Every call returns 0 on success. The A3 flag changes nothing here: libharu's page limit holds A3 either way. */
#include <jni.h>
#include <hpdf.h>
#include "jpegfile.h"

static HPDF_Doc doc;

JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_libHaru_initDoc(JNIEnv *env, jobject self) {
  if (doc) HPDF_Free(doc);
  doc = HPDF_New(NULL, NULL);
  return doc ? 0 : 1;
}

static jint add(JNIEnv *env, jstring file, int useResolution) {
  if (!doc || !file) return 1;
  const char *path = (*env)->GetStringUTFChars(env, file, NULL);
  HPDF_Image image = HPDF_LoadJpegImageFromFile(doc, path);
  int dpi = useResolution ? jpeg_file_dpi(path) : 0;
  (*env)->ReleaseStringUTFChars(env, file, path);
  if (!image) { HPDF_ResetError(doc); return 2; }
  if (dpi <= 0) dpi = 72;
  HPDF_REAL w = HPDF_Image_GetWidth(image) * 72.0f / dpi, h = HPDF_Image_GetHeight(image) * 72.0f / dpi;
  HPDF_Page page = HPDF_AddPage(doc);
  if (!page || HPDF_Page_SetWidth(page, w) || HPDF_Page_SetHeight(page, h) || HPDF_Page_DrawImage(page, image, 0, 0, w, h)) {
    HPDF_ResetError(doc);
    return 3;
  }
  return 0;
}

JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_libHaru_addPage(JNIEnv *env, jobject self, jstring file) {
  return add(env, file, 0);
}

JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_libHaru_addPageUsingResolution(JNIEnv *env, jobject self,
    jstring file, jboolean isA3) {
  return add(env, file, 1);
}

JNIEXPORT jint JNICALL Java_com_epson_documentscan_util_libHaru_EndDoc(JNIEnv *env, jobject self, jstring pdf) {
  if (!doc || !pdf) return 1;
  const char *path = (*env)->GetStringUTFChars(env, pdf, NULL);
  HPDF_STATUS status = HPDF_SaveToFile(doc, path);
  (*env)->ReleaseStringUTFChars(env, pdf, path);
  HPDF_Free(doc);
  doc = NULL;
  return status ? 4 : 0;
}
