/*
 * Checks the settings screen's controls against what LanguageStore keeps and what the main screen
 * shows. The screen opens through drawer position 1 and is found by SettingsFragment.tag. Spinner
 * picks go through setSelection followed by a main-looper idle, so the selection handler has run
 * before stored values are read. One test rebuilds SplashActivity under changed JVM default
 * locales and puts the original locale back afterwards.
 */
package app.settings.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.AppConfig;
import app.AppTest;
import app.LanguageStore;
import app.favorite.DeleteFavBottomSheet;

import com.alvolor.wowmakers.Home.MainActivity;
import com.alvolor.wowmakers.Splash.SplashActivity;
import com.wowmaker.translator.bn_en.R;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    private static SettingsFragment openSettings(MainActivity main) {
        MainActivity.handleNavItemClick(main, 1);
        shadowOf(getMainLooper()).idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.tag);
    }

    /**
     * Position is the spinner's adapter index. The idle lets the selection callback store the
     * choice and update the main screen.
     */
    private static void pick(SettingsFragment settings, int spinnerId, int position) {
        ((Spinner) settings.getView().findViewById(spinnerId)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    private static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void autoTranslateSwitchAndNativeLanguage() {
        MainActivity main = startApp();
        LanguageStore prefs = LanguageStore.getInstance(main);
        SettingsFragment settings = openSettings(main);
        SwitchCompat autoTranslate = settings.getView().findViewById(R.id.switchAutoTranslate);
        // Auto-translate starts on; one click turns off both the stored setting and the switch.
        assertTrue(autoTranslate.isChecked());
        autoTranslate.performClick();
        assertFalse(prefs.isAutoTranslate());
        assertFalse(autoTranslate.isChecked());

        // Position 1 of the native-language spinner stores Bengali (India) and leaves English as
        // the translation language. The main screen's label follows at once.
        pick(settings, R.id.spinnerNativeLanguage, 1);
        assertEquals(AppConfig.bengaliIndia, prefs.getNativeLanguage());
        assertEquals(AppConfig.english, prefs.getTranslationLanguage());
        assertEquals("Bengali (India)", shown(main, R.id.tvNativeLanguage));

        settings.dismiss();
        // After the swap, English is native and the Bengali variant sits on the translation side.
        // The reopened spinner still shows that variant at position 1. Picking position 0 changes
        // the translation side to Bengali (Bangladesh) while English stays native.
        main.findViewById(R.id.btn_swap).performClick();
        settings = openSettings(main);
        assertEquals(1, ((Spinner) settings.getView().findViewById(R.id.spinnerNativeLanguage)).getSelectedItemPosition());
        pick(settings, R.id.spinnerNativeLanguage, 0);
        assertEquals(AppConfig.english, prefs.getNativeLanguage());
        assertEquals("Bengali (Bangladesh)", shown(main, R.id.tvTranslationLanguage));
    }

    @Test
    public void appLanguagePickRestartsTheMainScreenInIt() {
        MainActivity main = startApp();
        // The input hint starts in Bengali and the app-language spinner at position 1, and no
        // activity has been started yet.
        assertEquals("লেখা লিখুন", ((EditText) main.findViewById(R.id.etInput)).getHint().toString());
        SettingsFragment settings = openSettings(main);
        assertEquals(1, ((Spinner) settings.getView().findViewById(R.id.spinnerAppLanguage)).getSelectedItemPosition());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Picking position 0 stores "en" and starts MainActivity again. Building an activity from
        // that exact intent shows the English hint, so the new code takes effect on restart.
        pick(settings, R.id.spinnerAppLanguage, 0);
        assertEquals("en", LanguageStore.getInstance(main).getLanguageCode());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Enter text", ((EditText) english.findViewById(R.id.etInput)).getHint().toString());
    }

    @Test
    public void clearHistoryKeepsFavoritesAsFavorites() {
        MainActivity main = startApp();
        // Inserts one history-only row and one row that is both history and favorite. The screen's
        // translationItems must hold both before the clear button is used.
        main.viewModel.insert(item("plain", true, false));
        main.viewModel.insert(item("favorite", true, true));
        waitFor(() -> storedRows().size() == 2);
        SettingsFragment settings = openSettings(main);
        waitFor(() -> settings.translationItems.size() == 2);
        settings.getView().findViewById(R.id.clearTranslation).performClick();
        shadowOf(getMainLooper()).idle();
        // The confirmation is the same DeleteFavBottomSheet that Favorites uses, here with a
        // history message, found in the settings fragment's parent manager.
        DeleteFavBottomSheet sheet = (DeleteFavBottomSheet) settings.getParentFragmentManager().findFragmentByTag("DeleteFavBottomSheet");
        assertEquals("Are you sure ? Really want to clear translation history ?",
                ((TextView) sheet.getView().findViewById(R.id.tvMsg)).getText().toString());
        // Clearing history deletes the plain row but keeps the favorite, with its history flag
        // cleared.
        sheet.getView().findViewById(R.id.tv_delete).performClick();
        assertEquals("Translation cleared.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> storedRows().equals(List.of("favorite,0,1")));
    }

    @Test
    public void unsetAppLanguageDefaultsByTheDeviceLocale() {
        // Locale.setDefault changes the whole JVM, so the original is saved and restored in
        // finally to keep later tests on their usual locale.
        Locale device = Locale.getDefault();
        try {
            // Under a French default, the first splash launch stores "fr".
            Locale.setDefault(Locale.FRANCE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals("fr", LanguageStore.getInstance(splash).getLanguageCode());

            // After the stored code is reset, the next launch derives it again from the current
            // default; under the US locale the stored code becomes "bn".
            LanguageStore.getInstance(splash).setLanguageCode("");
            Locale.setDefault(Locale.US);
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals("bn", LanguageStore.getInstance(splash).getLanguageCode());
        } finally {
            Locale.setDefault(device);
        }
    }
}
