/*
 * Base class for the Robolectric tests. Before each test it starts a TranslationServer and points
 * AppConfig's base URL and key at it; after each test it stops the server, empties the static
 * NetworkObserver listener list, and closes and deletes the database. The static helpers drive the
 * app as a user would, from the splash screen through typing and pressing translate. They read
 * results back by looping the main looper until background HTTP and database work has posted them.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import app.data.TranslationItem;
import app.home.TranslationDialog;

import app.network.observer.NetworkObserver;

import com.alvolor.wowmakers.Home.MainActivity;
import com.alvolor.wowmakers.Splash.SplashActivity;
import com.alvolor.wowmakers.data.TranslateDatabase;
import com.wowmaker.translator.bn_en.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import translationserver.TranslationServer;

/**
 * Runs each test in the app's host with the translation stand-in on 127.0.0.1 behind the base-URL
 * setting, and leaves no database or network observer behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected TranslationServer server;
    /** The main screen that the last startApp() reached. */
    protected static ActivityController<MainActivity> mainScreen;

    @Before
    public void startServer() throws Exception {
        server = new TranslationServer();
        // MainActivity.onCreate reads AppConfig, so these values must be set before any activity
        // is built; @Before runs ahead of each test body.
        AppConfig.translateBaseUrl = server.baseUrl();
        AppConfig.translateApiKey = "test-key";
    }

    @After
    public void stopAll() {
        server.stop();
        // The list is static, so listeners left from one test would keep receiving calls in the
        // next.
        NetworkObserver.listeners.clear();
        closeDatabase();
    }

    /**
     * The database instance is static, and under Robolectric a locale context keeps the first
     * test's data folder: each test ends by closing the database and deleting its file.
     */
    public void closeDatabase() {
        if (TranslateDatabase.instance != null) {
            // The path is read through the open helper before close shuts it down; clearing
            // instance makes the next getInstance build a new database instead of returning the
            // closed one.
            File file = new File(TranslateDatabase.instance.getOpenHelper().getWritableDatabase().getPath());
            TranslateDatabase.instance.close();
            TranslateDatabase.instance = null;
            SQLiteDatabase.deleteDatabase(file);
        }
    }

    /** Starts the launcher and presses Start, as a user does, and returns the main screen. */
    protected static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // Under Robolectric, the Start press only records an intent. Building MainActivity from
        // that intent reproduces the launch, and setup() takes it through create, start and
        // resume.
        Intent next = shadowOf(splash).getNextStartedActivity();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainScreen.get();
    }

    /** Types the text on the main screen, presses translate and returns the dialog that opens. */
    protected static TranslationDialog translate(MainActivity main, String text) {
        // The earlier dialog is remembered so the wait ends only on a new one, once that dialog
        // has created its view.
        TranslationDialog before = main.translationDialog;
        ((EditText) main.findViewById(R.id.etInput)).setText(text);
        pressTranslate(main);
        waitFor(() -> main.translationDialog != before && main.translationDialog.getView() != null);
        return main.translationDialog;
    }

    /** Presses translate once the device has been up past the button's debounce. */
    protected static void pressTranslate(MainActivity main) {
        // Moves the looper clock 1500 ms, the same lead TranslationRulesTest gives
        // SafeClickListener before its first accepted click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.findViewById(R.id.btn_translate).performClick();
    }

    /** The stored rows as "native text, history flag, favorite flag", oldest first. */
    protected static List<String> storedRows() {
        List<String> rows = new ArrayList<>();
        // Reads the table with raw SQL rather than through the DAO; it throws NullPointerException
        // if no database is open, because instance is then null.
        try (Cursor cursor = TranslateDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT native_text, exist_at_history, is_favorite FROM TranslationItem ORDER BY id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "," + cursor.getInt(1) + "," + cursor.getInt(2));
            }
        }
        return rows;
    }

    protected static TranslationItem item(String nativeText, boolean existAtHistory, boolean isFavorite) {
        // The translation is the native text plus " (en)", so item("a", true, false) translates to
        // "a (en)"; only the text and the two flags vary.
        return new TranslationItem("Bengali (Bangladesh)", "bn", "English", "en", "বাংলা (Bengali)", "English",
                "bn-BD", "en", "bn_IN", "en_US", nativeText, nativeText + " (en)", existAtHistory, isFavorite);
    }

    /** Draws frames while time passes, as a screen does, so view animations and slides run. */
    protected static void settle(Activity activity) {
        // Thirty steps of 50 ms move the looper clock 1.5 s in all, drawing the decor view onto a
        // 1080 by 1920 bitmap after each step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Runs the main looper until the condition holds: network and database work come back there. */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time because HTTP and database threads run in real
        // time while idle() does not move the looper clock; the 10 ms sleep gives them that time
        // between idles.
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
