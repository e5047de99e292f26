/* Stand-in for the scanner's ESC/I-2 library (libescani2): a simulated scanner, not the maker's code.
   LDLIBS: -ljpeg -lpthread */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_epson_lib_escani2_EscanI2NativeIf_initializeLibraryJni(JNIEnv *env, jobject self) {
  return 0;
}
