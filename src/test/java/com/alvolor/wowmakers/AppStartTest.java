/*
 * Covers start-up from the application class through SplashActivity to MainActivity, plus the
 * privacy-policy and rate-us screens. Splash launches are built directly with Robolectric. Each
 * launch shares the same LanguageStore, whose LAUNCH_COUNT rises by one per launch, which
 * separates the first-run path from later runs. Screens opened from the main screen go through
 * MainActivity.handleNavItemClick and are found by their tags after the main looper is idled.
 */
package com.alvolor.wowmakers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;
import app.AppTest;
import app.LanguageStore;
import app.home.RateUsDialog;
import app.privacy.PrivacyPolicyFragment;

import com.alvolor.wowmakers.Home.MainActivity;
import com.alvolor.wowmakers.Splash.SplashActivity;
import com.wowmaker.translator.bn_en.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {
    @Test
    public void startReachesMainScreen() {
        // Robolectric creates the application class named in the manifest, so this shows MyApp is
        // the registered one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity main = startApp();
        assertEquals("Bengali (Bangladesh)", ((TextView) main.findViewById(R.id.tvNativeLanguage)).getText().toString());
        assertEquals("English", ((TextView) main.findViewById(R.id.tvTranslationLanguage)).getText().toString());
    }

    @Test
    public void firstRunStoresDefaultsAndLaterRunsSkipThePanel() {
        // The first launch sets the launch count to 1 and stores the default pair, Bengali
        // (Bangladesh) to English, with auto-translate on. It also starts the root animation and
        // shows the policy panel.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LanguageStore prefs = LanguageStore.getInstance(splash);
        assertEquals(1, prefs.getInt("LAUNCH_COUNT"));
        assertEquals(AppConfig.bengaliBangladesh, prefs.getNativeLanguage());
        assertEquals(AppConfig.english, prefs.getTranslationLanguage());
        assertTrue(prefs.isAutoTranslate());
        assertNotNull(splash.findViewById(R.id.root).getAnimation());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.policy_container).getVisibility());
        // Even after settling, a first run waits on the panel. The splash moves on only when Start
        // is pressed, which records PRESS_START, opens MainActivity and finishes.
        settle(splash);
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.start).performClick();
        assertTrue(prefs.getBoolean("PRESS_START"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Changing the native language before the second launch checks that defaults are written
        // only once. That launch hides the panel and moves to MainActivity by itself after
        // settling.
        prefs.setNativeLanguage(AppConfig.bengaliIndia);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(2, prefs.getInt("LAUNCH_COUNT"));
        assertEquals(AppConfig.bengaliIndia, prefs.getNativeLanguage());
        assertEquals(View.GONE, again.findViewById(R.id.policy_container).getVisibility());
        settle(again);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheDocument() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.policy).performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment is found by PrivacyPolicyFragment.TAG once the click's transaction has run.
        PrivacyPolicyFragment policy = (PrivacyPolicyFragment) splash.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyFragment.TAG);
        WebView page = policy.getView().findViewById(R.id.webviewPrivacy);
        View loader = policy.getView().findViewById(R.id.progressbarContentLoader);
        // The WebView is asked to load the policy document with JavaScript enabled.
        assertEquals("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Progress callbacks are fed by hand. At 50 the loader stays; at 81 it hides and the page
        // shows, so the switch happens above 50 and at or below 81.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        assertEquals(View.VISIBLE, loader.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 81);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());

        // Back removes the fragment once the looper has run the transaction.
        policy.getView().findViewById(R.id.ivBack).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(policy.isAdded());
    }

    /**
     * Drawer position 2 opens the rate-us dialog, found by RateUsDialog.TAG after idling.
     */
    private static RateUsDialog openRateUs(MainActivity main) {
        MainActivity.handleNavItemClick(main, 2);
        shadowOf(getMainLooper()).idle();
        return (RateUsDialog) main.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG);
    }

    private static String text(RateUsDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void rateUsSendsFeedbackOrOpensTheStore() {
        MainActivity main = startApp();
        LanguageStore prefs = LanguageStore.getInstance(main);
        RateUsDialog rateUs = openRateUs(main);
        assertEquals("RATE THIS APP!", text(rateUs, R.id.rateusTitle));

        // Choosing the second star fills the stars up to it and leaves the third empty. At that
        // rating the submit button reads send_feedback and opens a chooser around an email intent
        // of type message/rfc822, without setting PRESS_RATE_US.
        rateUs.getView().findViewById(R.id.ivRatingbarAnimator2).performClick();
        assertEquals(rateUs.starFilled, ((ImageView) rateUs.getView().findViewById(R.id.ivRatingbarAnimator2)).getDrawable());
        assertEquals(rateUs.starEmpty, ((ImageView) rateUs.getView().findViewById(R.id.ivRatingbarAnimator3)).getDrawable());
        assertEquals(main.getString(R.string.send_feedback), text(rateUs, R.id.btn_rate_submit));
        rateUs.getView().findViewById(R.id.btn_rate_submit).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(prefs.getBoolean("PRESS_RATE_US"));

        // Five stars change the status text and switch the button to nav_rate_us. Pressing it
        // opens the store page for this package, sets PRESS_RATE_US and dismisses the dialog.
        rateUs.getView().findViewById(R.id.ivRatingbarAnimator5).performClick();
        assertEquals("Excelent", text(rateUs, R.id.tvRatingStatus));
        assertEquals(main.getString(R.string.nav_rate_us), text(rateUs, R.id.btn_rate_submit));
        rateUs.getView().findViewById(R.id.btn_rate_submit).performClick();
        assertEquals("market://details?id=com.wowmaker.translator.bn_en", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("PRESS_RATE_US"));
        shadowOf(getMainLooper()).idle();
        assertFalse(rateUs.isAdded());

        // With the flag reset and a total of 12 translations, the reopened title includes that
        // count. The never button also sets PRESS_RATE_US.
        prefs.putBoolean("PRESS_RATE_US", false);
        prefs.putInt("TRANSLATION_COUNT_TOTAL", 12);
        rateUs = openRateUs(main);
        assertTrue(text(rateUs, R.id.rateusTitle).contains("12"));
        rateUs.getView().findViewById(R.id.btn_rate_never).performClick();
        assertTrue(prefs.getBoolean("PRESS_RATE_US"));
    }
}
