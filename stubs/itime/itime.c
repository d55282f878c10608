/* Stand-in for the maker's native library libitime (util/C.kt), which is not here: only the native method that the code calls. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_briverex_ticker_util_C_c(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d, jint e) {
}
