/*
 * Makes no assertions: it passes whenever start-up and the optional translation finish without
 * throwing, and its printed output is the record of what the app did.
 */
package com.alvolor.wowmakers;

import android.widget.EditText;
import android.widget.TextView;

import app.AppTest;
import app.home.TranslationDialog;

import com.alvolor.wowmakers.Home.MainActivity;
import com.wowmaker.translator.bn_en.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host the way its users run it, for the README's start command (the plain
 * test run leaves it out): the host creates MyApp and the launcher SplashActivity, the translation
 * stand-in answers on 127.0.0.1, Start is pressed, and the main screen's texts are printed. With
 * -Dtext=... that text is also translated.
 */
public class AppLauncher extends AppTest {
    @Test
    public void start() {
        MainActivity main = startApp();
        // ShadowLog holds what the app wrote through android.util.Log during start-up; every entry
        // is printed with its tag.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            System.out.println("log " + line.tag + ": " + line.msg);
        }
        System.out.println("screen: " + main.getClass().getName());
        System.out.println("languages: " + ((TextView) main.findViewById(R.id.tvNativeLanguage)).getText()
                + " -> " + ((TextView) main.findViewById(R.id.tvTranslationLanguage)).getText());
        System.out.println("input hint: " + ((EditText) main.findViewById(R.id.etInput)).getHint());
        // Without the text property the run stops after the screen summary. Otherwise translate
        // returns the TranslationDialog, and its native and translated texts are printed.
        String text = System.getProperty("text");
        if (text != null) {
            TranslationDialog dialog = translate(main, text);
            System.out.println("translation: " + ((TextView) dialog.getView().findViewById(R.id.tvNativeText)).getText()
                    + " -> " + ((TextView) dialog.getView().findViewById(R.id.tvTranslatedText)).getText());
        }
    }
}
