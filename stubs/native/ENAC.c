/* LDLIBS:
 * libENAC stand-in: network discovery and setup of the simulated FF-680W (see escani2.c) for the app's enaclib classes,
 * written from the app's callers (a plain device stand-in, not the network protocol). It never opens a socket: a probe
 * finds the simulated scanner, connected to the network (connect type 4), when its address is on this machine
 * (127.0.0.0/8). It keeps the scanner's network settings for the process life.
 * Settings (Java system properties, read when used):
 *   scanner.address        the scanner's address (default 127.0.0.1).
 *   scanner.adminPassword  the scanner's administrator password; when set, changing its settings needs it.
 *   scanner.count          how many such scanners answer a probe (default 1); scanner n has MAC 02:00:5e:00:00:0n.
 * The library answers the version check as version 1.0.0.2100 does. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SUCCESS 0
#define NOT_SUPPORTED 3
#define VALIDATE_ERROR 5
#define PASSWORD_ERROR 7
#define DEVICE 1 /* the simulated scanner's handle */

static int libraryUsers, nextManager, detailFetched;
static jobject prober; /* the manager that probed last */
/* The scanner's wireless LAN settings, as last written. */
static jboolean wlanEnabled, wlanSecurity;
static int wlanMode;
static char wlanSSID[64], wlanPassword[128];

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

static jobject newObject(JNIEnv *env, const char *className, const char *signature, ...) {
  jclass c = (*env)->FindClass(env, className);
  va_list args;
  va_start(args, signature);
  jobject o = (*env)->NewObjectV(env, c, (*env)->GetMethodID(env, c, "<init>", signature), args);
  va_end(args);
  return o;
}

static jobject resultCode(JNIEnv *env, int code) { return newObject(env, "com/epson/enaclib/ResultCode", "(I)V", code); }

static void notify(JNIEnv *env, jobject listener, const char *method, jobject device, int code) {
  if (listener == NULL) return;
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), method,
      "(Lcom/epson/enaclib/Device;Lcom/epson/enaclib/ResultCode;)V");
  (*env)->CallVoidMethod(env, listener, m, device, resultCode(env, code));
}

/* 0 when no admin password is set or the given one matches it, else PASSWORD_ERROR. */
static int checkAdminPassword(JNIEnv *env, jstring given) {
  char expected[256];
  if (!property(env, "scanner.adminPassword", NULL, expected, sizeof expected)) return SUCCESS;
  if (given == NULL) return PASSWORD_ERROR;
  const char *g = (*env)->GetStringUTFChars(env, given, NULL);
  int same = strcmp(g, expected) == 0;
  (*env)->ReleaseStringUTFChars(env, given, g);
  return same ? SUCCESS : PASSWORD_ERROR;
}

/* com.epson.enaclib.ENACLibraryManager */

JNIEXPORT jint JNICALL Java_com_epson_enaclib_ENACLibraryManager_checkENACLibraryStatusNative(JNIEnv *env, jclass c,
    jint major, jint minor, jint revision, jint build, jboolean isEmulator) {
  if (major != 1 || minor != 0 || revision != 0 || build != 2100) return 2; /* version mismatch */
  return isEmulator ? 3 : 0;                                                /* environment mismatch, or available */
}

JNIEXPORT jboolean JNICALL Java_com_epson_enaclib_ENACLibraryManager_initializeENACLibraryNative(JNIEnv *env, jclass c) {
  libraryUsers++;
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_epson_enaclib_ENACLibraryManager_isInitializeENACLibraryNative(JNIEnv *env, jclass c) {
  return libraryUsers > 0;
}

JNIEXPORT void JNICALL Java_com_epson_enaclib_ENACLibraryManager_terminateENACLibraryNative(JNIEnv *env, jclass c) {
  if (libraryUsers > 0) libraryUsers--;
}

/* com.epson.enaclib.NetworkDeviceManager */

JNIEXPORT jlong JNICALL Java_com_epson_enaclib_NetworkDeviceManager_createManagerNative(JNIEnv *env, jobject self) {
  return ++nextManager;
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDeviceManager_initializeNative(JNIEnv *env, jobject self, jlong ref) {
  return resultCode(env, SUCCESS);
}

JNIEXPORT void JNICALL Java_com_epson_enaclib_NetworkDeviceManager_terminateNative(JNIEnv *env, jobject self, jlong ref) {}
JNIEXPORT void JNICALL Java_com_epson_enaclib_NetworkDeviceManager_destroyManagerNative(JNIEnv *env, jobject self, jlong ref) {}
JNIEXPORT void JNICALL Java_com_epson_enaclib_NetworkDeviceManager_stopProbeNative(JNIEnv *env, jobject self, jlong ref) {}

/* Scanner n (from 1) has the handle n. */
static jobject device(JNIEnv *env, int n) { return newObject(env, "com/epson/enaclib/NetworkDevice", "(J)V", (jlong)n); }

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDeviceManager_doProbeNative(JNIEnv *env, jobject self, jlong ref,
    jobject listener, jobject filter) {
  if (prober) (*env)->DeleteGlobalRef(env, prober);
  prober = (*env)->NewGlobalRef(env, self);
  char address[256], count[16];
  property(env, "scanner.address", "127.0.0.1", address, sizeof address);
  property(env, "scanner.count", "1", count, sizeof count);
  /* the probe reaches this machine only: a scanner set at another address is not found */
  for (int n = 1; listener && strncmp(address, "127.", 4) == 0 && n <= atoi(count); n++) {
    jmethodID onProbe = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "onProbe",
        "(Lcom/epson/enaclib/DeviceManager;Lcom/epson/enaclib/Device;)V");
    (*env)->CallVoidMethod(env, listener, onProbe, self, device(env, n));
    if ((*env)->ExceptionCheck(env)) return NULL;
  }
  return resultCode(env, SUCCESS);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDeviceManager_getCurrentDeviceListNative(JNIEnv *env, jobject self, jlong ref) {
  jobject list = newObject(env, "java/util/ArrayList", "()V");
  jmethodID add = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/util/ArrayList"), "add", "(Ljava/lang/Object;)Z");
  (*env)->CallBooleanMethod(env, list, add, device(env, DEVICE));
  return list;
}

/* com.epson.enaclib.NetworkDevice */

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_getDeviceManagerNative(JNIEnv *env, jobject self, jlong ref) {
  return prober ? (*env)->NewLocalRef(env, prober) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_epson_enaclib_NetworkDevice_getMACAddressNative(JNIEnv *env, jobject self, jlong ref) {
  char mac[16];
  snprintf(mac, sizeof mac, "02005e%06x", (int)ref);
  return (*env)->NewStringUTF(env, mac);
}

JNIEXPORT jstring JNICALL Java_com_epson_enaclib_NetworkDevice_getModelNameNative(JNIEnv *env, jobject self, jlong ref) {
  return (*env)->NewStringUTF(env, "FF-680W");
}

JNIEXPORT jbyte JNICALL Java_com_epson_enaclib_NetworkDevice_getConnectTypeNative(JNIEnv *env, jobject self, jlong ref) {
  return 4;
}

JNIEXPORT jboolean JNICALL Java_com_epson_enaclib_NetworkDevice_isIPUnicastNative(JNIEnv *env, jobject self, jlong ref) {
  return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_epson_enaclib_NetworkDevice_getIPAddressNative(JNIEnv *env, jobject self, jlong ref) {
  char address[256];
  property(env, "scanner.address", "127.0.0.1", address, sizeof address);
  return (*env)->NewStringUTF(env, address);
}

JNIEXPORT jstring JNICALL Java_com_epson_enaclib_NetworkDevice_getBonjourNameNative(JNIEnv *env, jobject self, jlong ref) {
  char name[32];
  snprintf(name, sizeof name, "FF-680W-%06x", (int)ref);
  return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_getNICFirmwareVersion(JNIEnv *env, jobject self, jlong ref) {
  jobject v = newObject(env, "com/epson/enaclib/data/VersionInfo", "()V");
  jclass c = (*env)->GetObjectClass(env, v);
  (*env)->CallVoidMethod(env, v, (*env)->GetMethodID(env, c, "setMajorVersion", "(I)V"), 1);
  (*env)->CallVoidMethod(env, v, (*env)->GetMethodID(env, c, "setMinorVersion", "(I)V"), 0);
  return v;
}

static void setString(JNIEnv *env, jobject o, const char *setter, const char *value) {
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), setter, "(Ljava/lang/String;)V");
  (*env)->CallVoidMethod(env, o, m, value ? (*env)->NewStringUTF(env, value) : NULL);
}

static void setFlag(JNIEnv *env, jobject o, const char *setter, jboolean value) {
  (*env)->CallVoidMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), setter, "(Z)V"), value);
}

/* The details the last doGetDetailInfo fetched: admin password need, the network address and the Wi-Fi settings. */
JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_getDetailInfoNative(JNIEnv *env, jobject self, jlong ref) {
  if (!detailFetched) return NULL;
  char address[256], admin[256];
  property(env, "scanner.address", "127.0.0.1", address, sizeof address);
  jobject ip = newObject(env, "com/epson/enaclib/data/IPAddressInfo", "()V");
  setString(env, ip, "setIPAddress", address);
  setString(env, ip, "setSubnetMask", "255.255.255.0");
  jobject wlan = newObject(env, "com/epson/enaclib/data/WirelessLANInfo", "()V");
  setFlag(env, wlan, "setEnableWirelessLAN", wlanEnabled);
  setFlag(env, wlan, "setEnableSecurity", wlanSecurity);
  (*env)->CallVoidMethod(env, wlan, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, wlan), "setMode", "(I)V"), wlanMode);
  setString(env, wlan, "setSSID", wlanSSID);
  setString(env, wlan, "setSecurityPassword", wlanPassword);
  jobject info = newObject(env, "com/epson/enaclib/data/DetailInfo", "()V");
  jclass c = (*env)->GetObjectClass(env, info);
  (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "m_bNeedAdminPassword", "Z"),
      property(env, "scanner.adminPassword", NULL, admin, sizeof admin));
  (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "m_bSupportWirelessLANSettings", "Z"), JNI_TRUE);
  (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "m_objIPAddressInfo", "Lcom/epson/enaclib/data/IPAddressInfo;"), ip);
  (*env)->SetObjectField(env, info,
      (*env)->GetFieldID(env, c, "m_objWirelessLANInfo", "Lcom/epson/enaclib/data/WirelessLANInfo;"), wlan);
  return info;
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_doGetDetailInfoNative(JNIEnv *env, jobject self, jlong ref,
    jobject listener) {
  detailFetched = 1;
  notify(env, listener, "onGetDetailInfo", self, SUCCESS);
  return resultCode(env, SUCCESS);
}

static int getString(JNIEnv *env, jobject o, const char *getter, char *out, size_t size) {
  jstring s = (*env)->CallObjectMethod(env, o,
      (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), getter, "()Ljava/lang/String;"));
  out[0] = 0;
  if (s == NULL) return 0;
  int length = (*env)->GetStringUTFLength(env, s);
  const char *c = (*env)->GetStringUTFChars(env, s, NULL);
  snprintf(out, size, "%s", c);
  (*env)->ReleaseStringUTFChars(env, s, c);
  return length;
}

static jboolean getFlag(JNIEnv *env, jobject o, const char *getter) {
  return (*env)->CallBooleanMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), getter, "()Z"));
}

/* The first fault of Wi-Fi settings as a ValidationResult code (0 when valid), with the item it concerns: an SSID
   takes 1 to 32 bytes; with security on, the passphrase takes 8 to 63 characters, or 64 hex digits. */
static int wlanProblem(JNIEnv *env, jobject info, char *ssid, char *password, const char **item) {
  int ssidLength = info ? getString(env, info, "getSSID", ssid, 64) : 0;
  int passwordLength = info ? getString(env, info, "getSecurityPassword", password, 128) : 0;
  *item = "WLAN.SSID";
  if (ssidLength < 1 || ssidLength > 32) return 4;
  *item = "WLAN.SecurityPassword";
  if (!getFlag(env, info, "isEnableSecurity")) return 0;
  if (passwordLength < 8 || passwordLength > 64) return 4;
  if (passwordLength == 64 && strspn(password, "0123456789abcdefABCDEF") != 64) return 3001;
  return 0;
}

/* Stores the Wi-Fi settings when the admin password is right and they are valid. */
JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_doSetWirelessLANInfoNative(JNIEnv *env, jobject self,
    jlong ref, jobject listener, jstring adminPassword, jobject info, jobject functions) {
  char ssid[64], password[128];
  const char *item;
  int code = checkAdminPassword(env, adminPassword);
  if (code == SUCCESS && wlanProblem(env, info, ssid, password, &item) != 0) code = VALIDATE_ERROR;
  if (code == SUCCESS) {
    wlanEnabled = getFlag(env, info, "isEnableWirelessLAN");
    wlanSecurity = getFlag(env, info, "isEnableSecurity");
    wlanMode = (*env)->CallIntMethod(env, info, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, info), "getMode", "()I"));
    snprintf(wlanSSID, sizeof wlanSSID, "%s", ssid);
    snprintf(wlanPassword, sizeof wlanPassword, "%s", wlanSecurity ? password : "");
  }
  notify(env, listener, "onSetWirelessLANInfo", self, code);
  return resultCode(env, code);
}

/* Factory reset: the Wi-Fi settings return to their first state. */
JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_doDoFactoryResetNative(JNIEnv *env, jobject self, jlong ref,
    jobject listener, jstring adminPassword) {
  int code = checkAdminPassword(env, adminPassword);
  if (code == SUCCESS) {
    wlanEnabled = wlanSecurity = JNI_FALSE;
    wlanMode = 0;
    wlanSSID[0] = wlanPassword[0] = 0;
  }
  notify(env, listener, "onFactoryReset", self, code);
  return resultCode(env, code);
}

/* The simulated scanner's address is a setting of this machine, not of the scanner. */
JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_doSetIPAddressInfoNative(JNIEnv *env, jobject self, jlong ref,
    jobject listener, jstring adminPassword, jobject info) {
  notify(env, listener, "onSetIPAddressInfo", self, NOT_SUPPORTED);
  return resultCode(env, NOT_SUPPORTED);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_doRebootPollingNative(JNIEnv *env, jobject self, jlong ref,
    jobject listener) {
  notify(env, listener, "onRebootPolling", self, SUCCESS);
  return resultCode(env, SUCCESS);
}

JNIEXPORT void JNICALL Java_com_epson_enaclib_NetworkDevice_stopOperationNative(JNIEnv *env, jobject self, jlong ref) {}

static jobject validation(JNIEnv *env, int code, const char *item) {
  return newObject(env, "com/epson/enaclib/ValidationResult", "(ILjava/lang/String;)V", code,
      code ? (*env)->NewStringUTF(env, item) : NULL);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_validateIPAddressInfoNative(JNIEnv *env, jobject self, jlong ref,
    jobject info) {
  return validation(env, 0, NULL);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_validateWirelessLANInfoNative(JNIEnv *env, jobject self,
    jlong ref, jobject info) {
  char ssid[64], password[128];
  const char *item;
  int code = wlanProblem(env, info, ssid, password, &item);
  return validation(env, code, item);
}

JNIEXPORT jobject JNICALL Java_com_epson_enaclib_NetworkDevice_validateOneItem(JNIEnv *env, jobject self, jlong ref,
    jstring item, jstring data) {
  return validation(env, 0, NULL);
}
