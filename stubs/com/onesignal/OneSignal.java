package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK (a push service is not rebuilt here): the three calls MyApp
 * makes. It keeps the log level, the application and the app id, and sends or receives nothing.
 */
public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    private static final String TAG = "OneSignal";
    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static Context appContext;

    private OneSignal() {
    }

    /**
     * visualLevel is ignored here, whereas the OneSignal SDK shows on-screen alerts at that level.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        log("initWithContext: " + appContext.getPackageName());
    }

    /**
     * The id is only logged, and nothing registers with the push service.
     */
    public static void setAppId(String appId) {
        log("setAppId: " + appId);
    }

    private static void log(String message) {
        if (logLevel.compareTo(LOG_LEVEL.DEBUG) >= 0) {
            Log.d(TAG, message);
        }
    }
}
