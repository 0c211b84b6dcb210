/*
 * Shows the splash screen and prepares stored preferences before the user moves on. Each launch
 * increments a launch counter. A flag can reset the translation counter to the configured
 * threshold, and missing native or translation languages are filled with defaults. It then
 * animates the logo and shows the privacy prompt until start has been pressed once. Pressing start
 * records that choice and replaces the splash with the main screen.
 */
package com.alvolor.wowmakers.Splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils

import app.AppConfig
import app.LanguageStore
import app.LocaleActivity
import app.splash.SplashAnimationListener

import com.alvolor.wowmakers.Home.MainActivity
import com.wowmaker.translator.bn_en.R

import app.privacy.PrivacyPolicyFragment

class SplashActivity : LocaleActivity() {

    lateinit var preferenceManager: LanguageStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById, or every lookup returns null.
        setContentView(R.layout.activity_splash)

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.spash_statusbar_color)

        preferenceManager = LanguageStore.getInstance(this)

        // Reads the stored count and writes it back one higher, so the counter grows by exactly
        // one per splash creation.
        preferenceManager.putInt("LAUNCH_COUNT", 1 + preferenceManager.getInt("LAUNCH_COUNT"))

        // When this flag is set, the translation counter is overwritten with the threshold on
        // every launch.
        if (preferenceManager.getBoolean("APP_FIRST_LAUNCED")) {
            preferenceManager.putInt("TRANSLATION_COUNT", AppConfig.countThreshold)
        }

        // Only a missing native language triggers the defaults. Auto-translate is switched on
        // together with the default native language.
        if (preferenceManager.getNativeLanguage() == null) {
            Log.d(TAG, "native item is so null setting up default native value")
            preferenceManager.setNativeLanguage(AppConfig.bengaliBangladesh)
            preferenceManager.setAutoTranslate(true)
        }

        if (preferenceManager.getTranslationLanguage() == null) {
            Log.d(TAG, "translation item is null so setting up default tramslation value")
            preferenceManager.setTranslationLanguage(AppConfig.english)
        }

        val root = findViewById<View>(R.id.root)
        val policy_container = findViewById<View>(R.id.policy_container)
        val start = findViewById<View>(R.id.start)
        val policy = findViewById<View>(R.id.policy)
        val animation = AnimationUtils.loadAnimation(this, R.anim.start_logo)
        // Keeps the logo in its end state after the animation finishes instead of snapping back.
        animation.fillAfter = true
        root?.startAnimation(animation)
        animation.setAnimationListener(SplashAnimationListener(this))
        // Once start has been pressed in any earlier launch, the policy prompt stays hidden.
        policy_container.visibility = if (preferenceManager.getBoolean("PRESS_START")) View.GONE else View.VISIBLE
        start.setOnClickListener {
            preferenceManager.putBoolean("PRESS_START", true)
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish()
        }
        policy.setOnClickListener { PrivacyPolicyFragment().show(supportFragmentManager, PrivacyPolicyFragment.TAG) }

    }

    companion object {
        val TAG = SplashActivity::class.java.simpleName
    }

}
