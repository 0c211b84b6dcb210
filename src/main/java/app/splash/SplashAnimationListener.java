/*
 * Decides where the splash screen goes once its animation ends: if the stored PRESS_START flag is
 * true, it opens MainActivity and finishes the splash activity; otherwise the splash stays on
 * screen. The repeat and start callbacks do nothing.
 */
package app.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;

import app.PrefStore;

import com.alvolor.wowmakers.Home.MainActivity;
import com.alvolor.wowmakers.Splash.SplashActivity;

public final class SplashAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PrefStore preferenceManager = this.activity.preferenceManager;
        if (preferenceManager.getBoolean("PRESS_START")) {
            Activity currentActivity = this.activity;
            currentActivity.startActivity(new Intent(currentActivity, MainActivity.class));
            // finish removes the splash from the back stack, so pressing back from MainActivity
            // does not return to it.
            currentActivity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
