/* LDLIBS: -ljpeg
 * libescani2 stand-in: a simulated FF-680W for the app's EscanI2NativeIf, written from the app's callers (a plain
 * device stand-in, not the scanner protocol). It never opens a socket; it keeps its state for the process life.
 * Settings (Java system properties, read when used):
 *   scanner.address  the scanner's address (default 127.0.0.1); setScannerJni accepts only this address.
 *   scanner.sheets   the feeder: a folder whose .jpg and .jpeg files are the sheets, one each, in name order. NAME_back.jpg
 *                    beside NAME.jpg is that sheet's back; without it the back is a white page. No folder: no sheets.
 *   scanner.button   a file; when it appears the scanner's button counts as pressed (the file is removed).
 * A sheet once fed has left the feeder, as on the real device: later jobs ("scan more") take only the sheets not yet
 * fed, so files added to the folder are fed next. A job that finds the feeder empty reports paper empty (-5003).
 * Side 0 (file A) is the face the app treats as the back of the print, side 1 (file B) the picture; a duplex job writes
 * both for every sheet, side 0 first. Pages are baseline colour JPEGs whose JFIF density is the scan resolution.
 * Feeding a sheet takes a second, as on the device: the app tells sheets apart by the time (in ms) each was fed. */
#include <jni.h>
#include <jpeglib.h>
#include <setjmp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <dirent.h>
#include <unistd.h>
#include <time.h>
#include <math.h>

#define OK 0
#define CANCELLED 1
#define ERR_MEMORY -101
#define ERR_FILE_WRITE -102
#define ERR_COMM -1100
#define ERR_PAPER_EMPTY -5003

/* The device's settings and counters. */
static int sleepMinutes = 15, powerOffMinutes = 240, powerOffMinutes2 = 240, glassDirtMode = 0;
static int brightnessBack = 0, startPosFront = 0, startPosBack = 0, feedDirection = 0;
static int adfInfo[6]; /* single-sided, double-sided, carrier sheet, paper jam, double feed, scans since roller reset */
static char firstConnect[16];
/* Session and job state. */
static volatile int cancelWait, cancelScan, suspendScan;
static int initialized, scannerSet, resolution = 300, duplex, quality = 84, pageLimit;
static int pagesWritten[2];
static char **fed; /* names of the sheets fed so far */
static int fedCount;

static int property(JNIEnv *env, const char *name, const char *def, char *out, size_t size) {
  jclass system = (*env)->FindClass(env, "java/lang/System");
  jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
  jstring value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
  const char *s = value ? (*env)->GetStringUTFChars(env, value, NULL) : def;
  int set = s != NULL && *s;
  if (s) snprintf(out, size, "%s", s);
  if (value) (*env)->ReleaseStringUTFChars(env, value, s);
  return set;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_initializeLibraryJni(JNIEnv *env, jobject self) {
  initialized = 1;
  scannerSet = 0;
  cancelWait = cancelScan = suspendScan = 0;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_releaseLibraryJni(JNIEnv *env, jobject self) {
  initialized = scannerSet = 0;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setScannerJni(JNIEnv *env, jobject self, jstring address) {
  char configured[256];
  property(env, "scanner.address", "127.0.0.1", configured, sizeof configured);
  if (address == NULL) return ERR_COMM;
  const char *a = (*env)->GetStringUTFChars(env, address, NULL);
  int same = strcmp(a, configured) == 0;
  (*env)->ReleaseStringUTFChars(env, address, a);
  if (!same) return ERR_COMM;
  scannerSet = 1;
  if (!firstConnect[0]) {
    time_t now = time(NULL);
    strftime(firstConnect, sizeof firstConnect, "%Y%m%d%H%M", gmtime(&now));
  }
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getStatus(JNIEnv *env, jobject self) {
  return scannerSet ? OK : ERR_COMM;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_waitStartRequest(JNIEnv *env, jobject self) {
  char button[1024];
  int hasButton = property(env, "scanner.button", NULL, button, sizeof button);
  for (;;) {
    if (cancelWait) {
      cancelWait = 0;
      return CANCELLED;
    }
    if (hasButton && unlink(button) == 0) return OK;
    usleep(20000);
  }
}

JNIEXPORT void JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_cancelWaitingJni(JNIEnv *env, jobject self) {
  cancelWait = 1;
}

static int wasFed(const char *name) {
  for (int i = 0; i < fedCount; i++)
    if (strcmp(fed[i], name) == 0) return 1;
  return 0;
}

static int isSheet(const char *name) {
  const char *dot = strrchr(name, '.');
  if (!dot || (strcasecmp(dot, ".jpg") != 0 && strcasecmp(dot, ".jpeg") != 0)) return 0;
  return !(dot - name >= 5 && strncmp(dot - 5, "_back", 5) == 0);
}

static int byName(const void *a, const void *b) { return strcmp(*(char *const *)a, *(char *const *)b); }

/* The sheets still in the feeder, in name order (NULL-terminated; the caller frees it), or NULL without a folder. */
static char **feeder(JNIEnv *env, char *dir, size_t size) {
  if (!property(env, "scanner.sheets", NULL, dir, size)) return NULL;
  DIR *d = opendir(dir);
  if (!d) return NULL;
  char **names = NULL;
  int n = 0;
  for (struct dirent *e; (e = readdir(d)) != NULL;) {
    if (!isSheet(e->d_name) || wasFed(e->d_name)) continue;
    names = realloc(names, (n + 2) * sizeof *names);
    names[n++] = strdup(e->d_name);
  }
  closedir(d);
  if (!names) return NULL;
  names[n] = NULL;
  qsort(names, n, sizeof *names, byName);
  return names;
}

static void freeNames(char **names) {
  for (char **p = names; p && *p; p++) free(*p);
  free(names);
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_startScan(JNIEnv *env, jobject self, jint x, jint y,
    jint w, jint h, jint autoCrop, jint autoSkew, jint resMain, jint resSub, jint colorMode, jint gamma, jint lut,
    jint inputSource, jint maxScanPages, jint maxWritePages, jint duplexScan, jboolean paperEnd, jint overScan,
    jint imageFormat, jint jpegQuality, jint threshold, jint doubleFeedLevel, jint bufSize) {
  if (!scannerSet) return ERR_COMM;
  char dir[1024];
  char **sheets = feeder(env, dir, sizeof dir);
  int empty = sheets == NULL;
  freeNames(sheets);
  if (empty) return ERR_PAPER_EMPTY;
  resolution = resMain > 0 ? resMain : 300;
  duplex = duplexScan != 0;
  quality = jpegQuality > 0 && jpegQuality <= 100 ? jpegQuality : 84;
  /* The page budget: the caller passes its sheet limit (0 = none) and its page budget for the job. */
  pageLimit = maxScanPages > 0 ? maxScanPages : 0;
  if (maxWritePages > 0 && (pageLimit == 0 || maxWritePages < pageLimit)) pageLimit = maxWritePages;
  cancelScan = suspendScan = 0;
  pagesWritten[0] = pagesWritten[1] = 0;
  return OK;
}

struct failure {
  struct jpeg_error_mgr mgr;
  jmp_buf jump;
};

static void fail(j_common_ptr c) { longjmp(((struct failure *)c->err)->jump, 1); }

/* Writes one page: the JPEG `source` re-encoded, or a white page of width x height when source is NULL. */
static int writePage(const char *source, int width, int height, const char *out) {
  struct jpeg_decompress_struct in;
  struct jpeg_compress_struct enc;
  struct failure inErr, encErr;
  FILE *volatile src = NULL, *volatile dst = NULL;
  JSAMPLE *volatile row = NULL;
  volatile int rc = ERR_FILE_WRITE;
  in.err = jpeg_std_error(&inErr.mgr);
  enc.err = jpeg_std_error(&encErr.mgr);
  inErr.mgr.error_exit = encErr.mgr.error_exit = fail;
  jpeg_create_decompress(&in);
  jpeg_create_compress(&enc);
  if (setjmp(inErr.jump) || setjmp(encErr.jump)) goto done;
  if (source) {
    if (!(src = fopen(source, "rb"))) goto done;
    jpeg_stdio_src(&in, src);
    jpeg_read_header(&in, TRUE);
    in.out_color_space = JCS_RGB;
    jpeg_start_decompress(&in);
    width = in.output_width;
    height = in.output_height;
  }
  if (!(dst = fopen(out, "wb"))) goto done;
  JSAMPLE *line = row = malloc((size_t)width * 3);
  if (!line) {
    rc = ERR_MEMORY;
    goto done;
  }
  memset(line, 255, (size_t)width * 3);
  jpeg_stdio_dest(&enc, dst);
  enc.image_width = width;
  enc.image_height = height;
  enc.input_components = 3;
  enc.in_color_space = JCS_RGB;
  jpeg_set_defaults(&enc);
  jpeg_set_quality(&enc, quality, TRUE);
  enc.density_unit = 1;
  enc.X_density = enc.Y_density = resolution;
  jpeg_start_compress(&enc, TRUE);
  while (enc.next_scanline < enc.image_height) {
    if (source) jpeg_read_scanlines(&in, &line, 1);
    jpeg_write_scanlines(&enc, &line, 1);
  }
  jpeg_finish_compress(&enc);
  if (source) jpeg_finish_decompress(&in);
  rc = OK;
done:
  jpeg_destroy_decompress(&in);
  jpeg_destroy_compress(&enc);
  free(row);
  if (src) fclose(src);
  if (dst && fclose(dst) != 0) rc = ERR_FILE_WRITE;
  if (rc != OK) remove(out);
  return rc;
}

static int imageSize(const char *path, int *width, int *height) {
  struct jpeg_decompress_struct in;
  struct failure err;
  FILE *f = fopen(path, "rb");
  if (!f) return 0;
  in.err = jpeg_std_error(&err.mgr);
  err.mgr.error_exit = fail;
  jpeg_create_decompress(&in);
  int ok = 0;
  if (!setjmp(err.jump)) {
    jpeg_stdio_src(&in, f);
    jpeg_read_header(&in, TRUE);
    *width = in.image_width;
    *height = in.image_height;
    ok = 1;
  }
  jpeg_destroy_decompress(&in);
  fclose(f);
  return ok;
}

static const char *stringOf(JNIEnv *env, jstring s) { return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL; }

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_scan(JNIEnv *env, jobject self, jint firstSheet,
    jstring formatA, jstring formatB) {
  jmethodID pageWritten = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "pageWriteEndCallback", "(II)I");
  const char *format[2] = {stringOf(env, formatA), duplex ? stringOf(env, formatB) : NULL};
  char dir[1024];
  char **sheets = feeder(env, dir, sizeof dir);
  int sides = format[1] ? 2 : 1, rc = ERR_PAPER_EMPTY, n = firstSheet;
  for (char **sheet = sheets; sheet && *sheet; sheet++, n++) {
    while (suspendScan && !cancelScan) usleep(20000);
    if (cancelScan) {
      rc = CANCELLED;
      break;
    }
    if (pageLimit > 0 && pagesWritten[0] + pagesWritten[1] + sides > pageLimit) {
      rc = OK;
      break;
    }
    usleep(1000000);
    char front[2048], back[2048], out[2048];
    snprintf(front, sizeof front, "%s/%s", dir, *sheet);
    snprintf(back, sizeof back, "%s/%.*s_back.jpg", dir, (int)(strrchr(*sheet, '.') - *sheet), *sheet);
    int width, height;
    if (!imageSize(front, &width, &height)) {
      rc = ERR_FILE_WRITE;
      break;
    }
    fed = realloc(fed, (fedCount + 1) * sizeof *fed);
    fed[fedCount++] = strdup(*sheet);
    adfInfo[sides == 2 ? 1 : 0]++;
    adfInfo[5]++;
    int failed = 0;
    for (int side = 0; side < sides && !failed; side++) {
      snprintf(out, sizeof out, format[side], n);
      const char *source = side == 1 ? front : access(back, R_OK) == 0 ? back : NULL;
      if ((failed = writePage(source, width, height, out)) != OK) break;
      pagesWritten[side]++;
      (*env)->CallIntMethod(env, self, pageWritten, side, n);
      if ((*env)->ExceptionCheck(env)) failed = ERR_FILE_WRITE;
    }
    if (failed) {
      rc = failed;
      break;
    }
  }
  freeNames(sheets);
  if (format[0]) (*env)->ReleaseStringUTFChars(env, formatA, format[0]);
  if (format[1]) (*env)->ReleaseStringUTFChars(env, formatB, format[1]);
  return rc;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getScanPages(JNIEnv *env, jobject self, jint side) {
  return side == 0 || side == 1 ? pagesWritten[side] : 0;
}

JNIEXPORT void JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_suspendScanJni(JNIEnv *env, jobject self) { suspendScan = 1; }
JNIEXPORT void JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_resumeScanJni(JNIEnv *env, jobject self) { suspendScan = 0; }
JNIEXPORT void JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_cancelScanJni(JNIEnv *env, jobject self) { cancelScan = 1; }
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_releaseScannerJni(JNIEnv *env, jobject self) { return OK; }

/* Maintenance: the simulated device has nothing to clean or calibrate. */
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_cleanAdf(JNIEnv *env, jobject self) { return OK; }
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_freeBlockedCleanAdf(JNIEnv *env, jobject self) { return OK; }
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_calibrateAdf(JNIEnv *env, jobject self) { return OK; }
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_freeBlockedCalibrateAdf(JNIEnv *env, jobject self) { return OK; }

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setPowerSaveTime(JNIEnv *env, jobject self, jint minutes) {
  sleepMinutes = minutes;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setPowerOffTime(JNIEnv *env, jobject self, jint minutes) {
  powerOffMinutes = minutes;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setPowerOffTime2(JNIEnv *env, jobject self, jint minutes) {
  powerOffMinutes2 = minutes;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setDetectGlassDirt(JNIEnv *env, jobject self, jint mode) {
  glassDirtMode = mode;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setBrightnessBackSide(JNIEnv *env, jobject self, jint value) {
  brightnessBack = value;
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setPaperFeedingDirection(JNIEnv *env, jobject self, jint tenths) {
  feedDirection = tenths;
  return OK;
}

/* Front and back offsets, in negated thousandths of an inch. */
JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_setScanStartPosition(JNIEnv *env, jobject self, jdoubleArray values) {
  if (values == NULL || (*env)->GetArrayLength(env, values) < 2) return -100;
  jdouble v[2];
  (*env)->GetDoubleArrayRegion(env, values, 0, 2, v);
  startPosFront = (int)lround(v[0]);
  startPosBack = (int)lround(v[1]);
  return OK;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_resetRollerKitPassThrough(JNIEnv *env, jobject self) {
  adfInfo[5] = 0;
  return OK;
}

static jintArray ints(JNIEnv *env, const jint *values, int n) {
  jintArray a = (*env)->NewIntArray(env, n);
  if (a) (*env)->SetIntArrayRegion(env, a, 0, n, values);
  return a;
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getMaintAppliedParameters(JNIEnv *env, jobject self) {
  jint v[] = {sleepMinutes, powerOffMinutes};
  return ints(env, v, 2);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getMaintAppliedParameters2(JNIEnv *env, jobject self) {
  jint v[] = {sleepMinutes, powerOffMinutes, powerOffMinutes2};
  return ints(env, v, 3);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getDetectionGlassDirt(JNIEnv *env, jobject self) {
  return ints(env, &glassDirtMode, 1);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getAdjustmentInfo(JNIEnv *env, jobject self) {
  jint v[] = {brightnessBack, startPosFront, startPosBack, feedDirection};
  return ints(env, v, 4);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getAdfInfo(JNIEnv *env, jobject self) {
  return ints(env, adfInfo, 6);
}

/* Capability lists: none beyond the settings above (-1 and -2 separate the lists). */
JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getMaintCapability(JNIEnv *env, jobject self) {
  jint v[] = {-1};
  return ints(env, v, 1);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getMaintCapability2(JNIEnv *env, jobject self) {
  jint v[] = {-1, -2};
  return ints(env, v, 2);
}

JNIEXPORT jintArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getMaintCapability3(JNIEnv *env, jobject self) {
  jint v[] = {-1};
  return ints(env, v, 1);
}

/* No trouble to report: cover closed, no jam, no double feed. */
JNIEXPORT jbooleanArray JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getStatusEx(JNIEnv *env, jobject self) {
  return (*env)->NewBooleanArray(env, 3);
}

JNIEXPORT jstring JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getScannerInfo(JNIEnv *env, jobject self) {
  return (*env)->NewStringUTF(env, "FF-680W;SIM0000001;1.00");
}

JNIEXPORT jstring JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_getDateTimeFirstConnect(JNIEnv *env, jobject self) {
  return firstConnect[0] ? (*env)->NewStringUTF(env, firstConnect) : NULL;
}
