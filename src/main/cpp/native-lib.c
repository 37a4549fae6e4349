/* The app's JNI library: hands ApplicationModule the API's base URL, set by the build (-DBASE_URL). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_cytanex_di_module_ApplicationModule_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, BASE_URL);
}
