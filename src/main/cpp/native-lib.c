/*
 * The app's native library, loaded by MyApp ("native-lib"). It backs com.alvolor.Touch, whose
 * getString hides a string: that method stays unimplemented here and nothing calls it.
 */
#include <jni.h>
