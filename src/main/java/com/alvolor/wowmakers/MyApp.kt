/*
 * Sets up app-wide services once per process before any activity starts. It loads the native
 * library that Touch.getString relies on, then configures and initializes push messaging with the
 * configured app id.
 */
package com.alvolor.wowmakers

import android.app.Application
import android.util.Log

import app.AppConfig
import com.onesignal.OneSignal

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Log.d("MyApp", "Application called")
        // Loading here ensures native methods resolve before any screen calls them.
        System.loadLibrary("native-lib")
        // Both log levels are set before initWithContext(this) receives the application.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(AppConfig.pushAppId)
    }
}
