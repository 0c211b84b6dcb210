package com.alvolor.wowmakers

import android.app.Application
import android.util.Log

import b.d.p3

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Log.d("MyApp", "Application called")
        System.loadLibrary("native-lib")
        // Both fields are assigned before p3.A(this) receives the application.
        p3.j = p3.u.VERBOSE
        p3.i = p3.u.NONE
        p3.A(this)
        p3.P("YOUR_APP_ID")
    }
}
