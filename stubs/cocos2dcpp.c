/* Stand-in for the game's native library libcocos2dcpp.so (engine and game in C++, not rebuilt):
   it holds the one native entry that Java calls, and prints the code that it got. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_android_icerunhb_JniClass_nativeResponseEventJNI(JNIEnv *env, jclass cls, jint code, jstring data)
{
	const char *text = (*env)->GetStringUTFChars(env, data, NULL);
	fprintf(stderr, "nativeResponseEventJNI(%d, \"%s\")\n", code, text);
	fflush(stderr);
	(*env)->ReleaseStringUTFChars(env, data, text);
}
