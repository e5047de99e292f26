/* Replacement for the document detection, tracking and rotation library (libesdtr) of LibESDTR, written for this
   project over libjpeg.
   LDLIBS: -ljpeg -lm
   Images in memory are one ARGB int per pixel, rows ImageWidth (Img_Width) ints apart; ImageRowByte is not the stride.
   Location: when the outermost ring of the image is one even light grey or white (the scanner's background), the
   document is what differs from it; its angle is the one, within 20 degrees, whose rotated bounding box is smallest.
   Else the whole image is the document, unturned. LocationData holds the upright bounding box (leftPoint,
   topPoint, locateW, locateH, centred on the document), the document's own size (ActualImgW/H), the angle Theta in
   degrees (Whole + Frac / 65536) and its cosine and sine in 32.10 fixed point (xTangent, yTangent); OverScanMargin is
   the narrowest margin between the document and the image edge, in pixels. The overscan rate and the model's asset
   parameters are not used. Deskew is streamed: each DTR_Skew_DoDeskew call appends its input rows and renders the
   next output rows (bilinear, white outside the image); DTR_Skew_GetSendInLine says how many new input rows the next
   n output rows need. Calls return 0 on success. */
#include <jni.h>
#include <math.h>
#include "jpegfile.h"

#define PKG "Lcom/epson/lib/esdtr/"
#define WHITE ((jint) 0xffffffff)

static jfieldID fid(JNIEnv *e, jobject o, const char *n, const char *sig) {
  return (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), n, sig);
}
static jint geti(JNIEnv *e, jobject o, const char *n) { return (*e)->GetIntField(e, o, fid(e, o, n, "I")); }
static void seti(JNIEnv *e, jobject o, const char *n, jint v) { (*e)->SetIntField(e, o, fid(e, o, n, "I"), v); }
static jobject geto(JNIEnv *e, jobject o, const char *n, const char *sig) { return (*e)->GetObjectField(e, o, fid(e, o, n, sig)); }
static void status(JNIEnv *e, jobject cond, jint v) { if (cond) seti(e, cond, "conditionCode", v); }

static int luma(jint c) { return (((c >> 16) & 255) * 77 + ((c >> 8) & 255) * 150 + (c & 255) * 29) >> 8; }
static int chroma(jint c) {
  int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
  return fmax(r, fmax(g, b)) - fmin(r, fmin(g, b));
}
static int differs(jint a, jint b) {
  for (int s = 0; s < 24; s += 8) if (abs(((a >> s) & 255) - ((b >> s) & 255)) > 40) return 1;
  return 0;
}

typedef struct { int w, h; jintArray arr; jint *px; } pixels_t;

/* The DetectionData pixels of a JTWEP_* object. */
static int detection(JNIEnv *e, jobject holder, pixels_t *p) {
  jobject d = holder ? geto(e, holder, "DetectionData", PKG "JTWEP_DETECTIONDATA;") : NULL;
  if (!d) return -1;
  p->w = geti(e, d, "ImageWidth"); p->h = geti(e, d, "ImageLength");
  p->arr = geto(e, d, "pImageBaseAddr", "[I");
  if (!p->arr || p->w <= 0 || p->h <= 0 || (*e)->GetArrayLength(e, p->arr) < (jlong) p->w * p->h) return -1;
  p->px = (*e)->GetIntArrayElements(e, p->arr, NULL);
  return 0;
}
static void release(JNIEnv *e, pixels_t *p) { (*e)->ReleaseIntArrayElements(e, p->arr, p->px, JNI_ABORT); }

typedef struct { int left, top, lw, lh, W, H, margin; double theta; } loc_t;

static void locate(const jint *px, int w, int h, loc_t *L) {
  *L = (loc_t) {0, 0, w, h, w, h, 0, 0};
  double s[3] = {0}, s2[3] = {0}, n = 0;
  for (int y = 0; y < h; y++)
    for (int x = 0; x < w; x += (y == 0 || y == h - 1) ? 1 : (w > 1 ? w - 1 : 1), n++)
      for (int c = 0; c < 3; c++) { int v = (px[(size_t) y * w + x] >> (8 * c)) & 255; s[c] += v; s2[c] += v * v; }
  for (int c = 0; c < 3; c++) if (s2[c] / n - (s[c] / n) * (s[c] / n) > 144) return;
  jint bg = (jint) 0xff000000 | (int) (s[2] / n) << 16 | (int) (s[1] / n) << 8 | (int) (s[0] / n);
  if (luma(bg) < 192 || chroma(bg) > 32) return;
  double *xs = malloc(sizeof(double) * 4 * h), *ys = xs + 2 * h;
  int np = 0, minRun = w / 100 > 2 ? w / 100 : 2;
  for (int y = 0; y < h; y++) {
    int first = -1, last = -1, count = 0;
    for (int x = 0; x < w; x++)
      if (differs(px[(size_t) y * w + x], bg)) { if (first < 0) first = x; last = x; count++; }
    if (count >= minRun) { xs[np] = first; ys[np++] = y; xs[np] = last + 1; ys[np++] = y + 1; }
  }
  double best = -1, bestA = 0, u0 = 0, u1 = 0, v0 = 0, v1 = 0;
  for (int pass = 0; pass < 2 && np; pass++) {
    double from = pass ? bestA - 0.5 : -20, to = pass ? bestA + 0.5 : 20, step = pass ? 0.05 : 0.5;
    for (double a = from; a <= to + 1e-9; a += step) {
      double c = cos(a * M_PI / 180), sn = sin(a * M_PI / 180), a0 = 1e18, a1 = -1e18, b0 = 1e18, b1 = -1e18;
      for (int i = 0; i < np; i++) {
        double u = xs[i] * c + ys[i] * sn, v = -xs[i] * sn + ys[i] * c;
        a0 = fmin(a0, u); a1 = fmax(a1, u); b0 = fmin(b0, v); b1 = fmax(b1, v);
      }
      if (best < 0 || (a1 - a0) * (b1 - b0) < best - 1e-6) { best = (a1 - a0) * (b1 - b0); bestA = a; u0 = a0; u1 = a1; v0 = b0; v1 = b1; }
    }
  }
  free(xs);
  if (!np) return;
  if (fabs(bestA) < 0.05) bestA = 0;
  double t = bestA * M_PI / 180, c = cos(t), sn = sin(t), uc = (u0 + u1) / 2, vc = (v0 + v1) / 2;
  double cx = uc * c - vc * sn, cy = uc * sn + vc * c, W = u1 - u0, H = v1 - v0;
  double hw = fmin((W * c + H * fabs(sn)) / 2, fmin(cx, w - cx)), hh = fmin((H * c + W * fabs(sn)) / 2, fmin(cy, h - cy));
  L->left = (int) lround(cx - hw); L->top = (int) lround(cy - hh);
  L->lw = (int) lround(2 * hw); L->lh = (int) lround(2 * hh);
  L->W = W < 1 ? 1 : (int) lround(W); L->H = H < 1 ? 1 : (int) lround(H); L->theta = t;
  L->margin = (int) fmin(fmin(L->left, L->top), fmin(w - L->left - L->lw, h - L->top - L->lh));
}

/* Output rows v0 .. v0 + rows - 1 of the document L, from the first `have` rows of src (w ints wide). */
static void render(const loc_t *L, const jint *src, int w, long have, int v0, int rows, jint *dst, int dw) {
  double c = cos(L->theta), s = sin(L->theta), cx = L->left + L->lw / 2.0, cy = L->top + L->lh / 2.0;
  for (int v = 0; v < rows; v++)
    for (int u = 0; u < dw; u++) {
      double dx = u + 0.5 - L->W / 2.0, dy = v0 + v + 0.5 - L->H / 2.0;
      double x = cx + dx * c - dy * s - 0.5, y = cy + dx * s + dy * c - 0.5;
      int x0 = (int) floor(x), y0 = (int) floor(y), out = 0xff000000;
      if (x0 < 0 || y0 < 0 || x0 + 1 >= w || y0 + 1 >= have) {
        int xi = (int) lround(x), yi = (int) lround(y);
        dst[(size_t) v * dw + u] = xi >= 0 && yi >= 0 && xi < w && yi < have ? src[(size_t) yi * w + xi] | 0xff000000 : WHITE;
        continue;
      }
      double fx = x - x0, fy = y - y0;
      const jint *p = src + (size_t) y0 * w + x0;
      for (int sh = 0; sh < 24; sh += 8) {
        double a = ((p[0] >> sh) & 255) * (1 - fx) + ((p[1] >> sh) & 255) * fx;
        double b = ((p[w] >> sh) & 255) * (1 - fx) + ((p[w + 1] >> sh) & 255) * fx;
        out |= (int) (a * (1 - fy) + b * fy + 0.5) << sh;
      }
      dst[(size_t) v * dw + u] = out;
    }
}

typedef struct { loc_t L; int inW; long inRows; jint *buf; int outDone; } skew_t;

static skew_t *skew_of(JNIEnv *e, jobject obj) {
  return obj ? (skew_t *) (intptr_t) (*e)->GetLongField(e, obj, fid(e, obj, "pointerSkewObject", "J")) : NULL;
}

/* Input rows that output rows [0, k) need, counted from the top of the first input band. */
static long rows_needed(const skew_t *s, long k) {
  long total = s->L.top + s->L.lh;
  if (k >= s->L.H) return total;
  double y = s->L.top + s->L.lh / 2.0 + fabs(s->L.W / 2.0 * sin(s->L.theta)) + (k - s->L.H / 2.0) * cos(s->L.theta) + 2;
  return y < 0 ? 0 : y > total ? total : (long) ceil(y);
}

static int deskew(JNIEnv *e, jobject cond, jobject src, jobject dst, jobject obj, jint **out, int *dw, int *dh) {
  skew_t *s = skew_of(e, obj);
  if (!s || !src || !dst) { status(e, cond, -1); return -1; }
  int sw = geti(e, src, "Img_Width"), sh = geti(e, src, "Img_Height");
  *dw = geti(e, dst, "Img_Width"); *dh = geti(e, dst, "Img_Height");
  jintArray sa = geto(e, src, "pImg_Buf", "[I"), da = geto(e, dst, "pImg_Buf", "[I");
  if (!s->inW) s->inW = sw;
  if (!sa || !da || sw != s->inW || sh < 0 || *dh < 0 || (*e)->GetArrayLength(e, sa) < (jlong) sw * sh
      || (*e)->GetArrayLength(e, da) < (jlong) *dw * *dh) { status(e, cond, -2); return -2; }
  s->buf = realloc(s->buf, sizeof(jint) * sw * (s->inRows + sh));
  (*e)->GetIntArrayRegion(e, sa, 0, sw * sh, s->buf + (size_t) sw * s->inRows);
  s->inRows += sh;
  *out = malloc(sizeof(jint) * (*dw > 0 ? *dw : 1) * (*dh > 0 ? *dh : 1));
  render(&s->L, s->buf, sw, s->inRows, s->outDone, *dh, *out, *dw);
  s->outDone += *dh;
  (*e)->SetIntArrayRegion(e, da, 0, *dw * *dh, *out);
  status(e, cond, 0);
  return 0;
}

/* ARGB ints to the pixels of an RGB image_t. */
static void to_rgb(const jint *px, image_t *im) {
  for (size_t i = 0; i < (size_t) im->w * im->h; i++) {
    im->px[3 * i] = (px[i] >> 16) & 255; im->px[3 * i + 1] = (px[i] >> 8) & 255; im->px[3 * i + 2] = px[i] & 255;
  }
}

static const char *utf(JNIEnv *e, jstring s) { return s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL; }
static void unutf(JNIEnv *e, jstring s, const char *c) { if (c) (*e)->ReleaseStringUTFChars(e, s, c); }

/* ---- file functions ---- */

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_convertColor24bitTo8bitGrayscale(JNIEnv *e, jclass k,
    jstring in, jstring out, jint quality) {
  const char *i = utf(e, in), *o = utf(e, out);
  image_t im;
  int ret = i && o ? jpeg_load(i, &im, 1) : -1;
  if (!ret) { ret = jpeg_save(o, &im, quality); image_free(&im); }
  unutf(e, in, i); unutf(e, out, o);
  return ret;
}

/* Grey levels stretched so that the darkest and brightest 1 % reach black and white, then contrast raised by
   intensity percent around mid-grey. */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_stressGrayscaleContrast(JNIEnv *e, jclass k, jstring in,
    jstring out, jint intensity) {
  const char *i = utf(e, in), *o = utf(e, out);
  image_t im;
  int ret = i && o ? jpeg_load(i, &im, 1) : -1;
  if (!ret) {
    long hist[256] = {0}, n = (long) im.w * im.h, clip = n / 100, acc = 0;
    for (long p = 0; p < n; p++) hist[im.px[p]]++;
    int lo = 0, hi = 255, lut[256];
    while (lo < 255 && (acc += hist[lo]) <= clip) lo++;
    for (acc = 0; hi > 0 && (acc += hist[hi]) <= clip;) hi--;
    if (hi <= lo) { lo = 0; hi = 255; }
    for (int v = 0; v < 256; v++) {
      double s = (v - lo) * 255.0 / (hi - lo), c = 128 + (s - 128) * (100 + intensity) / 100.0;
      lut[v] = c < 0 ? 0 : c > 255 ? 255 : (int) c;
    }
    for (long p = 0; p < n; p++) im.px[p] = lut[im.px[p]];
    ret = jpeg_save(o, &im, 90);
    image_free(&im);
  }
  unutf(e, in, i); unutf(e, out, o);
  return ret;
}

/* Quarter turns clockwise. */
static void turn(image_t *im, int quarters) {
  for (int q = 0; q < ((quarters % 4) + 4) % 4; q++) {
    unsigned char *t = malloc((size_t) im->w * im->h * 3);
    for (int y = 0; y < im->h; y++)
      for (int x = 0; x < im->w; x++) memcpy(t + ((size_t) x * im->h + (im->h - 1 - y)) * 3, im->px + ((size_t) y * im->w + x) * 3, 3);
    free(im->px); im->px = t;
    int w = im->w; im->w = im->h; im->h = w;
  }
}

/* The first side on the left and the facing side, turned by facingRotate degrees, on its right, on white. */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_sttchSide(JNIEnv *e, jclass k, jstring first, jstring facing,
    jstring out, jint facingRotate) {
  const char *f = utf(e, first), *g = utf(e, facing), *o = utf(e, out);
  image_t a, b, r;
  int ret = f && g && o && jpeg_load(f, &a, 0) == 0 ? 0 : -1;
  if (!ret && jpeg_load(g, &b, 0) != 0) { image_free(&a); ret = -1; }
  if (!ret) {
    turn(&b, facingRotate / 90);
    r = a; r.exif = NULL;
    r.w = a.w + b.w; r.h = a.h > b.h ? a.h : b.h;
    r.px = malloc((size_t) r.w * r.h * 3);
    memset(r.px, 255, (size_t) r.w * r.h * 3);
    for (int y = 0; y < r.h; y++) {
      if (y < a.h) memcpy(r.px + (size_t) y * r.w * 3, a.px + (size_t) y * a.w * 3, (size_t) a.w * 3);
      if (y < b.h) memcpy(r.px + ((size_t) y * r.w + a.w) * 3, b.px + (size_t) y * b.w * 3, (size_t) b.w * 3);
    }
    ret = jpeg_save(o, &r, 90);
    free(r.px); image_free(&a); image_free(&b);
  }
  unutf(e, first, f); unutf(e, facing, g); unutf(e, out, o);
  return ret;
}

/* ---- detection ---- */

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1Initialize(JNIEnv *e, jobject self, jobject cond,
    jlong modelID, jobject assets) {
  status(e, cond, 0);
  return 0;
}

/* Colour when more than 0.2 % of the pixels have a clear hue (channels more than 24 apart). */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1JudgeImageType(JNIEnv *e, jobject self, jobject cond,
    jobject judge) {
  pixels_t p;
  if (detection(e, judge, &p)) { status(e, cond, -1); return -1; }
  long n = (long) p.w * p.h, coloured = 0;
  for (long i = 0; i < n; i++) coloured += chroma(p.px[i]) > 24;
  release(e, &p);
  (*e)->SetBooleanField(e, judge, fid(e, judge, "IsColor", "Z"), coloured * 500 > n);
  seti(e, judge, "Status", 0);
  status(e, cond, 0);
  return 0;
}

/* Blank when the marks (pixels more than 48 grey levels from the median, or clearly coloured) cover less than
   PageSkipLevel squared tenths of a percent of the page; level 0 keeps every page. */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1JudgeBlankPage(JNIEnv *e, jobject self, jobject cond,
    jobject blank) {
  pixels_t p;
  if (detection(e, blank, &p)) { status(e, cond, -1); return -1; }
  long n = (long) p.w * p.h, hist[256] = {0}, acc = 0, marks = 0;
  int level = geti(e, blank, "PageSkipLevel"), paper = 0;
  for (long i = 0; i < n; i++) hist[luma(p.px[i])]++;
  while (paper < 255 && (acc += hist[paper]) < n / 2) paper++;
  for (long i = 0; i < n; i++) marks += abs(luma(p.px[i]) - paper) > 48 || chroma(p.px[i]) > 48;
  release(e, &p);
  (*e)->SetBooleanField(e, blank, fid(e, blank, "IsBlankPage", "Z"), marks * 10000 < n * 10L * level * level);
  seti(e, blank, "Status", 0);
  status(e, cond, 0);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1GetDocumentLocation(JNIEnv *e, jobject self, jobject cond,
    jobject docLocation, jdouble overscanRate) {
  pixels_t p;
  loc_t L;
  if (detection(e, docLocation, &p)) { status(e, cond, -1); return -1; }
  locate(p.px, p.w, p.h, &L);
  release(e, &p);
  jobject d = geto(e, docLocation, "LocationData", PKG "JTWEP_LOCATIONDATA;");
  jobject th = d ? geto(e, d, "Theta", PKG "JTW_FIX32;") : NULL, m = geto(e, docLocation, "OverScanMargin", PKG "JTW_FIX32;");
  if (!th || !m) { status(e, cond, -1); return -1; }
  (*e)->SetShortField(e, d, fid(e, d, "BitsPerPixel", "S"), 24);
  seti(e, d, "leftPoint", L.left); seti(e, d, "topPoint", L.top); seti(e, d, "locateW", L.lw); seti(e, d, "locateH", L.lh);
  seti(e, d, "ActualImgW", L.W); seti(e, d, "ActualImgH", L.H);
  seti(e, d, "xTangent", (jint) lround(cos(L.theta) * 1024)); seti(e, d, "yTangent", (jint) lround(sin(L.theta) * 1024));
  double deg = L.theta * 180 / M_PI, whole = floor(deg);
  (*e)->SetShortField(e, th, fid(e, th, "Whole", "S"), (jshort) whole);
  seti(e, th, "Frac", (jint) lround((deg - whole) * 65536));
  (*e)->SetShortField(e, m, fid(e, m, "Whole", "S"), (jshort) L.margin);
  seti(e, m, "Frac", 0);
  seti(e, docLocation, "Status", 0);
  status(e, cond, 0);
  return 0;
}

/* ---- deskew ---- */

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1SkewInit(JNIEnv *e, jobject self, jobject cond,
    jlong modelID, jlong decodeOption, jobject d, jobject obj) {
  jobject th = d ? geto(e, d, "Theta", PKG "JTW_FIX32;") : NULL;
  if (!th || !obj) { status(e, cond, -1); return -1; }
  skew_t *s = calloc(1, sizeof *s);
  s->L = (loc_t) {geti(e, d, "leftPoint"), geti(e, d, "topPoint"), geti(e, d, "locateW"), geti(e, d, "locateH"),
                  geti(e, d, "ActualImgW"), geti(e, d, "ActualImgH"), 0, 0};
  s->L.theta = ((*e)->GetShortField(e, th, fid(e, th, "Whole", "S")) + geti(e, th, "Frac") / 65536.0) * M_PI / 180;
  if (s->L.W <= 0 || s->L.H <= 0) { free(s); status(e, cond, -2); return -2; }
  (*e)->SetLongField(e, obj, fid(e, obj, "pointerSkewObject", "J"), (jlong) (intptr_t) s);
  status(e, cond, 0);
  return 0;
}

JNIEXPORT jlong JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1Skew_1GetSendInLine(JNIEnv *e, jobject self,
    jlong lines, jobject obj) {
  skew_t *s = skew_of(e, obj);
  if (!s) return 0;
  long n = rows_needed(s, s->outDone + lines) - s->inRows;
  return n > 0 ? n : 0;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1Skew_1DoDeskew(JNIEnv *e, jobject self, jobject cond,
    jobject src, jobject dst, jobject obj) {
  jint *out = NULL;
  int dw, dh, ret = deskew(e, cond, src, dst, obj, &out, &dw, &dh);
  free(out);
  return ret;
}

/* The same, and the rendered rows are also written to output as a JPEG (savetype is not used). */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1Skew_1DoDeskew_1wr(JNIEnv *e, jobject self, jobject cond,
    jobject src, jobject dst, jobject obj, jstring output, jint savetype) {
  jint *out = NULL;
  int dw, dh, ret = deskew(e, cond, src, dst, obj, &out, &dw, &dh);
  const char *o = utf(e, output);
  if (!ret && o) {
    image_t im = {malloc((size_t) dw * dh * 3), dw, dh, 3, 0, NULL, 0};
    to_rgb(out, &im);
    ret = jpeg_save(o, &im, 90);
    free(im.px);
  }
  unutf(e, output, o);
  free(out);
  return ret;
}

JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1SkewClose(JNIEnv *e, jobject self, jobject cond,
    jobject obj) {
  skew_t *s = skew_of(e, obj);
  if (!s) { status(e, cond, -1); return -1; }
  free(s->buf);
  free(s);
  (*e)->SetLongField(e, obj, fid(e, obj, "pointerSkewObject", "J"), 0);
  status(e, cond, 0);
  return 0;
}

/* The document found between offsetLeft and offsetRight pixels from the sides of imageFile, cut out upright. */
JNIEXPORT jint JNICALL Java_com_epson_lib_esdtr_LibESDTR_DTR_1BandAutoLocation(JNIEnv *e, jobject self, jstring in,
    jstring out, jobject assets, jlong modelID, jint offsetLeft, jint offsetRight) {
  const char *i = utf(e, in), *o = utf(e, out);
  image_t im;
  int ret = i && o && jpeg_load(i, &im, 0) == 0 ? 0 : -1;
  if (!ret) {
    int bw = im.w - offsetLeft - offsetRight;
    if (offsetLeft < 0 || offsetRight < 0 || bw <= 0) ret = -2;
    else {
      jint *band = malloc(sizeof(jint) * bw * im.h);
      for (int y = 0; y < im.h; y++)
        for (int x = 0; x < bw; x++) {
          const unsigned char *c = im.px + ((size_t) y * im.w + x + offsetLeft) * 3;
          band[(size_t) y * bw + x] = (jint) 0xff000000 | c[0] << 16 | c[1] << 8 | c[2];
        }
      loc_t L;
      locate(band, bw, im.h, &L);
      jint *doc = malloc(sizeof(jint) * L.W * L.H);
      render(&L, band, bw, im.h, 0, L.H, doc, L.W);
      image_t r = {malloc((size_t) L.W * L.H * 3), L.W, L.H, 3, im.dpi, NULL, 0};
      to_rgb(doc, &r);
      ret = jpeg_save(o, &r, 90);
      free(r.px); free(doc); free(band);
    }
    image_free(&im);
  }
  unutf(e, in, i); unutf(e, out, o);
  return ret;
}
