/* Replacement for the band-wise JPEG writer (libsjpeg_w) of SimpleJpegWriter, written for this project over libjpeg.
   LDLIBS: -ljpeg
   open(path, w, h, pixelStride, quality) starts a w x h colour JPEG; write(pixels, x, y, w, h) appends h rows of w
   ARGB ints (one int per pixel, rows pixelStride ints apart) read from column x, row y of the buffer; close ends the
   file. The encoder lives in the object's mNativeInscance. Each call returns 0 on success. */
#include <jni.h>
#include "jpegfile.h"

typedef struct { struct jpeg_compress_struct c; struct jerr e; FILE *f; int stride; JSAMPLE *row; } writer_t;

static jfieldID handle(JNIEnv *env, jobject self) {
  return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativeInscance", "J");
}

static void finish(JNIEnv *env, jobject self, writer_t *w, int abort) {
  if (abort) jpeg_abort_compress(&w->c); else jpeg_finish_compress(&w->c);
  jpeg_destroy_compress(&w->c);
  fclose(w->f);
  free(w->row);
  free(w);
  (*env)->SetLongField(env, self, handle(env, self), 0);
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_SimpleJpegWriter_open(JNIEnv *env, jobject self, jstring path, jint w,
    jint h, jint pixelStride, jint quality) {
  if (!path || w <= 0 || h <= 0 || (*env)->GetLongField(env, self, handle(env, self))) return -1;
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  FILE *f = fopen(p, "wb");
  (*env)->ReleaseStringUTFChars(env, path, p);
  if (!f) return -2;
  writer_t *wr = calloc(1, sizeof *wr);
  wr->f = f; wr->stride = pixelStride > 0 ? pixelStride : w; wr->row = malloc((size_t) w * 3);
  wr->c.err = jpeg_std_error(&wr->e.pub); wr->e.pub.error_exit = jerr_exit;
  if (setjmp(wr->e.jb)) { finish(env, self, wr, 1); return -3; }
  jpeg_begin(&wr->c, f, w, h, 3, quality, 0);
  (*env)->SetLongField(env, self, handle(env, self), (jlong) (intptr_t) wr);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_SimpleJpegWriter_write(JNIEnv *env, jobject self, jintArray pixels, jint x,
    jint y, jint w, jint h) {
  writer_t *wr = (writer_t *) (intptr_t) (*env)->GetLongField(env, self, handle(env, self));
  if (!wr || !pixels || w > (int) wr->c.image_width) return -1;
  jsize len = (*env)->GetArrayLength(env, pixels);
  if (x < 0 || y < 0 || w < 0 || h < 0 || (h > 0 && (jlong) (y + h - 1) * wr->stride + x + w > len)) return -1;
  jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
  if (setjmp(wr->e.jb)) { (*env)->ReleaseIntArrayElements(env, pixels, px, JNI_ABORT); finish(env, self, wr, 1); return -3; }
  for (int r = 0; r < h && wr->c.next_scanline < wr->c.image_height; r++) {
    const jint *src = px + (size_t) (y + r) * wr->stride + x;
    for (int i = 0; i < w; i++) {
      wr->row[3 * i] = (src[i] >> 16) & 0xff; wr->row[3 * i + 1] = (src[i] >> 8) & 0xff; wr->row[3 * i + 2] = src[i] & 0xff;
    }
    jpeg_write_scanlines(&wr->c, &wr->row, 1);
  }
  (*env)->ReleaseIntArrayElements(env, pixels, px, JNI_ABORT);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_SimpleJpegWriter_close(JNIEnv *env, jobject self) {
  writer_t *wr = (writer_t *) (intptr_t) (*env)->GetLongField(env, self, handle(env, self));
  if (!wr) return -1;
  if (setjmp(wr->e.jb)) { finish(env, self, wr, 1); return -3; }
  if (wr->c.next_scanline < wr->c.image_height) { finish(env, self, wr, 1); return -2; }
  finish(env, self, wr, 0);
  return 0;
}
