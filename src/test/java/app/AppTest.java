package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.network.observer.NetworkObserver;

import com.alvolor.wowmakers.Home.MainActivity;
import com.alvolor.wowmakers.Splash.SplashActivity;
import com.alvolor.wowmakers.data.TranslateDatabase;
import com.wowmaker.translator.bn_en.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translationserver.TranslationServer;

/**
 * Runs each test in the app's host with the translation stand-in on 127.0.0.1 behind the base-URL
 * setting, and leaves no database or network observer behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected TranslationServer server;

    @Before
    public void startServer() throws Exception {
        server = new TranslationServer();
        AppConfig.translateBaseUrl = server.baseUrl();
        AppConfig.translateApiKey = "test-key";
    }

    @After
    public void stopAll() {
        server.stop();
        NetworkObserver.listeners.clear();
        if (TranslateDatabase.instance != null) {
            TranslateDatabase.instance.close();
            TranslateDatabase.instance = null;
        }
    }

    /** Starts the launcher and presses Start, as a user does, and returns the main screen. */
    protected static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until the condition holds: network and database work come back there. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
