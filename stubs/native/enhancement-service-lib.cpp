/* Replacement for the photo enhancement library (libenhancement-service-lib), written for this project over OpenCV and libjpeg.
   CFLAGS: -I/usr/include/opencv4
   LDLIBS: -lopencv_objdetect -lopencv_imgproc -lopencv_core -ljpeg
   Auto enhance = levels stretch, one for all channels; colour restore = cast removal and more saturation; red-eye = faces and
   eyes found with the app's Haar cascades, red pulled out of the eyes; auto orientation = the quarter turn that shows the
   most faces; streak reduction = columns that stand out from both neighbours down the whole page are interpolated.
   doEnhanceScannedJNI receives, by position, what ProcessImageSync passes (see NATIVE.md §1.6), not what the Java
   parameter names say. Curled-photo correction, the panorama flag, the asset manager and the memory size are not used. */
#include <jni.h>
#include <string>
#include <vector>
#include <opencv2/imgproc.hpp>
#include <opencv2/objdetect.hpp>
#include "jpegfile.h"

using namespace cv;

static std::string str(JNIEnv *env, jstring s) {
  if (!s) return "";
  const char *c = env->GetStringUTFChars(s, nullptr);
  std::string r(c);
  env->ReleaseStringUTFChars(s, c);
  return r;
}

struct Photo { image_t im; Mat rgb; };

static bool load(const std::string &path, Photo &p) {
  if (path.empty() || jpeg_load(path.c_str(), &p.im, 0) != 0) return false;
  p.rgb = Mat(p.im.h, p.im.w, CV_8UC3, p.im.px).clone();
  return true;
}

static void save(const std::string &path, Photo &p) {
  Mat m = p.rgb.isContinuous() ? p.rgb : p.rgb.clone();
  image_t out = p.im;
  out.px = m.data; out.w = m.cols; out.h = m.rows; out.comps = 3;
  if (jpeg_save(path.c_str(), &out, 95) != 0) fprintf(stderr, "enhancement-service-lib: cannot write %s\n", path.c_str());
}

/* The darkest and brightest 0.5 % of all channel values together are stretched to 0 and 255, one stretch for the
   three channels, so that contrast grows and the colours stay. */
static void auto_levels(Mat &m) {
  int hist[256] = {0}, lo = 0, hi = 255;
  for (int y = 0; y < m.rows; y++) for (int x = 0; x < m.cols; x++) for (int c = 0; c < 3; c++) hist[m.at<Vec3b>(y, x)[c]]++;
  long clip = (long) m.total() * 3 / 200, n = 0;
  while (lo < 255 && (n += hist[lo]) <= clip) lo++;
  n = 0;
  while (hi > 0 && (n += hist[hi]) <= clip) hi--;
  if (hi - lo > 8) m.convertTo(m, CV_8U, 255.0 / (hi - lo), -lo * 255.0 / (hi - lo));
}

/* Faded prints: a colour cast is taken out by moving each channel toward one grey mean, by at most a quarter (a
   stronger difference is the photo's own colour), then saturation is raised by a third. */
static void restore_colour(Mat &m) {
  Scalar mean = cv::mean(m);
  double grey = (mean[0] + mean[1] + mean[2]) / 3;
  std::vector<Mat> ch;
  split(m, ch);
  for (int i = 0; i < 3; i++) if (mean[i] > 1) ch[i].convertTo(ch[i], CV_8U, std::min(1.25, std::max(0.8, grey / mean[i])));
  merge(ch, m);
  Mat hsv;
  cvtColor(m, hsv, COLOR_RGB2HSV);
  split(hsv, ch);
  ch[1].convertTo(ch[1], CV_8U, 1.33);
  merge(ch, hsv);
  cvtColor(hsv, m, COLOR_HSV2RGB);
}

/* A classifier per thread (scanned pages are enhanced on a pool), reloaded when the path changes. */
static CascadeClassifier *cascade(const std::string &path, int which) {
  thread_local std::string loaded[2];
  thread_local CascadeClassifier c[2];
  if (path.empty()) return nullptr;
  if (loaded[which] != path) {
    loaded[which] = path;
    if (!c[which].load(path)) fprintf(stderr, "enhancement-service-lib: cannot read cascade %s\n", path.c_str());
  }
  return c[which].empty() ? nullptr : &c[which];
}

/* Faces in full-size coordinates, found on a copy scaled to at most 800 pixels. */
static std::vector<Rect> faces(const Mat &rgb, CascadeClassifier *face) {
  std::vector<Rect> found;
  if (!face) return found;
  double s = std::min(1.0, 800.0 / std::max(rgb.cols, rgb.rows));
  Mat grey;
  cvtColor(rgb, grey, COLOR_RGB2GRAY);
  resize(grey, grey, Size(), s, s, INTER_AREA);
  equalizeHist(grey, grey);
  face->detectMultiScale(grey, found, 1.1, 3, 0, Size(24, 24));
  for (Rect &r : found) r = Rect(r.x / s, r.y / s, r.width / s, r.height / s) & Rect(0, 0, rgb.cols, rgb.rows);
  return found;
}

static void red_eyes(Mat &m, CascadeClassifier *face, CascadeClassifier *eyes) {
  if (!face || !eyes) return;
  for (const Rect &f : faces(m, face)) {
    Rect upper(f.x, f.y, f.width, f.height * 6 / 10);
    Mat grey;
    cvtColor(m(upper), grey, COLOR_RGB2GRAY);
    equalizeHist(grey, grey);
    std::vector<Rect> found;
    eyes->detectMultiScale(grey, found, 1.1, 2, 0, Size(f.width / 12 + 1, f.width / 12 + 1));
    for (const Rect &e : found) {
      Mat eye = m(e + upper.tl());
      for (int y = 0; y < eye.rows; y++)
        for (int x = 0; x < eye.cols; x++) {
          Vec3b &p = eye.at<Vec3b>(y, x);
          int gb = (p[1] + p[2]) / 2;
          if (p[0] > 80 && p[0] > gb * 3 / 2) p[0] = (uchar) gb;
        }
    }
  }
}

static void turn(Mat &m, int degrees) {
  degrees = ((degrees % 360) + 360) % 360;
  if (degrees == 90) rotate(m, m, ROTATE_90_CLOCKWISE);
  else if (degrees == 180) rotate(m, m, ROTATE_180);
  else if (degrees == 270) rotate(m, m, ROTATE_90_COUNTERCLOCKWISE);
  else if (degrees != 0) {
    Point2f c(m.cols / 2.0f, m.rows / 2.0f);
    Mat r = getRotationMatrix2D(c, -degrees, 1.0);
    Rect2f box = RotatedRect(c, m.size(), (float) degrees).boundingRect2f();
    r.at<double>(0, 2) += box.width / 2 - c.x;
    r.at<double>(1, 2) += box.height / 2 - c.y;
    warpAffine(m, m, r, box.size(), INTER_LINEAR, BORDER_CONSTANT, Scalar(255, 255, 255));
  }
}

/* Turns the photo by the quarter turn under which the face cascade finds the most faces. */
static bool auto_orient(Mat &m, CascadeClassifier *face) {
  if (!face) return false;
  size_t best = faces(m, face).size(), bestTurn = 0;
  for (int t = 90; t < 360; t += 90) {
    Mat r = m.clone();
    turn(r, t);
    size_t n = faces(r, face).size();
    if (n > best) { best = n; bestTurn = t; }
  }
  turn(m, bestTurn);
  return bestTurn != 0;
}

/* Dust on the sensor draws a line along the feed: a column that is brighter (or darker) than both columns three
   pixels away on at least 90 % of the rows. Such columns take the mean of their neighbours. */
static bool reduce_streaks(Mat &m) {
  Mat grey;
  cvtColor(m, grey, COLOR_RGB2GRAY);
  std::vector<int> streak;
  for (int x = 3; x + 3 < grey.cols; x++) {
    int up = 0, down = 0;
    for (int y = 0; y < grey.rows; y++) {
      int v = grey.at<uchar>(y, x), l = v - grey.at<uchar>(y, x - 3), r = v - grey.at<uchar>(y, x + 3);
      if (l > 6 && r > 6) up++;
      else if (l < -6 && r < -6) down++;
    }
    if (std::max(up, down) * 10 >= grey.rows * 9) streak.push_back(x);
  }
  for (int x : streak)
    for (int y = 0; y < m.rows; y++) {
      Vec3b a = m.at<Vec3b>(y, x - 3), b = m.at<Vec3b>(y, x + 3);
      m.at<Vec3b>(y, x) = Vec3b((a[0] + b[0]) / 2, (a[1] + b[1]) / 2, (a[2] + b[2]) / 2);
    }
  return !streak.empty();
}

static void enhance(Mat &m, bool autoEnhance, bool restore, bool redEye, const std::string &face, const std::string &eyes) {
  if (restore) restore_colour(m);
  if (autoEnhance) auto_levels(m);
  if (redEye) red_eyes(m, cascade(face, 0), cascade(eyes, 1));
}

extern "C" {

JNIEXPORT void JNICALL Java_com_epson_fastfoto_enhancementservice_EnhancementService_doEnhanceScannedJNI(JNIEnv *env,
    jobject, jobject, jstring input, jstring output, jboolean backSide, jboolean autoRotate, jboolean reduceStreaks,
    jboolean autoEnhance, jboolean restoreColour, jboolean removeRedEyes, jboolean, jboolean, jstring face,
    jstring eyes, jint, jint) {
  std::string in = str(env, input), out = str(env, output), facePath = str(env, face);
  Photo p;
  if (!load(in, p)) return;
  bool changed = false;
  if (reduceStreaks) changed |= reduce_streaks(p.rgb);
  if (autoRotate && !backSide) changed |= auto_orient(p.rgb, cascade(facePath, 0));
  if (changed && out != in) save(in, p);
  if (!out.empty()) {
    enhance(p.rgb, autoEnhance, restoreColour, removeRedEyes, facePath, str(env, eyes));
    save(out, p);
  }
  image_free(&p.im);
}

JNIEXPORT void JNICALL Java_com_epson_fastfoto_enhancementservice_EnhancementService_doEnhanceJNI(JNIEnv *env, jobject,
    jstring path, jboolean autoEnhance, jboolean restoreColour, jboolean removeRedEyes, jstring face, jstring eyes, jstring) {
  Photo p;
  if (!load(str(env, path), p)) return;
  enhance(p.rgb, autoEnhance, restoreColour, removeRedEyes, str(env, face), str(env, eyes));
  save(str(env, path), p);
  image_free(&p.im);
}

JNIEXPORT void JNICALL Java_com_epson_fastfoto_enhancementservice_EnhancementService_rotateDegreesJNI(JNIEnv *env,
    jobject, jstring path, jint degrees) {
  Photo p;
  if (!load(str(env, path), p)) return;
  turn(p.rgb, degrees);
  save(str(env, path), p);
  image_free(&p.im);
}

JNIEXPORT void JNICALL Java_com_epson_fastfoto_enhancementservice_EnhancementService_removeRedEyesJNI(JNIEnv *env,
    jobject, jstring path, jstring face, jstring eyes) {
  Photo p;
  if (!load(str(env, path), p)) return;
  red_eyes(p.rgb, cascade(str(env, face), 0), cascade(str(env, eyes), 1));
  save(str(env, path), p);
  image_free(&p.im);
}

}
