/*
 * Drives translations through the main screen and checks the dialog's contents, the stored rows
 * and counters, and the speech, clipboard and share actions. translate from AppTest returns the
 * TranslationDialog for a given input. Text-to-speech is the Robolectric shadow: its init is fired
 * by hand with SUCCESS before any speaking is expected.
 */
package com.alvolor.wowmakers.Home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTest;
import app.LanguageStore;
import app.data.TranslationItem;
import app.home.RateUsDialog;
import app.home.TranslationDialog;

import com.wowmaker.translator.bn_en.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class TranslateTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ClipboardManager clipboard(MainActivity main) {
        return (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void translationIsStoredAndShown() {
        MainActivity main = startApp();
        TranslationDialog first = translate(main, "আমি ভালো আছি");
        assertEquals("আমি ভালো আছি", text(first.getView(), R.id.tvNativeText));
        assertEquals("I good am", text(first.getView(), R.id.tvTranslatedText));
        assertEquals("বাংলা (Bengali)(Bengali (Bangladesh))", text(first.getView(), R.id.tvNativeLangName));
        assertEquals("English(English)", text(first.getView(), R.id.tvTranslatedLanguageName));

        TranslationDialog second = translate(main, "আমার বই");
        assertEquals("my book", text(second.getView(), R.id.tvTranslatedText));
        // Both translations are stored oldest first and listed newest first, and each one adds to
        // the total translation count.
        waitFor(() -> main.listAdapter.getTranslations().size() == 2);
        assertEquals(Arrays.asList("আমি ভালো আছি,1,0", "আমার বই,1,0"), storedRows());
        assertEquals("আমার বই", ((TranslationItem) main.listAdapter.getTranslations().get(0)).nativeText);
        assertEquals(2, LanguageStore.getInstance(main).getTranslationCountTotal());

        // After recreation the dialog is restored under TranslationDialog.TAG and still shows the
        // latest translation and its language label.
        mainScreen.recreate();
        View restored = ((TranslationDialog) mainScreen.get().getSupportFragmentManager()
                .findFragmentByTag(TranslationDialog.TAG)).getView();
        assertEquals("আমার বই", text(restored, R.id.tvNativeText));
        assertEquals("English(English)", text(restored, R.id.tvTranslatedLanguageName));
    }

    @Test
    public void errorsAndOverlongTextAreRefused() {
        MainActivity main = startApp();
        ((EditText) main.findViewById(R.id.etInput)).setText(new String(new char[2001]).replace('\0', 'a'));
        pressTranslate(main);
        assertEquals(main.getString(R.string.text_too_long), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progressbarTranslation).getVisibility());

        // With the key changed, the request is sent and the progress bar shows. The failure comes
        // back as an alert carrying the error message; the bar is hidden again, and confirming
        // leaves no translation dialog.
        app.AppConfig.translateApiKey = "";
        ((EditText) main.findViewById(R.id.etInput)).setText("আমি");
        pressTranslate(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressbarTranslation).getVisibility());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("The request is missing a valid API key.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.progressbarTranslation).getVisibility());
        alert.findViewById(android.R.id.button1).performClick();
        assertNull(main.translationDialog);
    }

    @Test
    public void clearButtonClearsOrPastesAndTranslates() {
        MainActivity main = startApp();
        EditText input = main.findViewById(R.id.etInput);
        input.setText("বই");
        // The clear button has two roles; with text in the input it empties the input and hides
        // the translate button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_translate).getVisibility());
        main.findViewById(R.id.btn_clear_input_text).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btn_translate).getVisibility());

        // With the input empty it pastes the clipboard text instead, and with auto-translate on
        // the pasted text is translated at once.
        clipboard(main).setPrimaryClip(ClipData.newPlainText("", "আমি"));
        main.findViewById(R.id.btn_clear_input_text).performClick();
        assertEquals("আমি", input.getText().toString());
        waitFor(() -> main.translationDialog != null && main.translationDialog.getView() != null);
        assertEquals("I", text(main.translationDialog.getView(), R.id.tvTranslatedText));

        // With auto-translate off, the first click clears and the second pastes, without starting
        // a translation.
        LanguageStore.getInstance(main).setAutoTranslate(false);
        main.findViewById(R.id.btn_clear_input_text).performClick();
        main.findViewById(R.id.btn_clear_input_text).performClick();
        assertEquals("আমি", input.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.progressbarTranslation).getVisibility());
    }

    @Test
    public void swapTranslatesTheOtherWay() {
        MainActivity main = startApp();
        // Swapping exchanges the two language labels, and the next translation runs from English
        // to Bengali.
        main.findViewById(R.id.btn_swap).performClick();
        assertEquals("English", text(main.getWindow().getDecorView(), R.id.tvNativeLanguage));
        assertEquals("Bengali (Bangladesh)", text(main.getWindow().getDecorView(), R.id.tvTranslationLanguage));
        assertEquals("আমি ভালোবাসি তুমি", text(translate(main, "I love you").getView(), R.id.tvTranslatedText));
    }

    @Test
    public void inputIsSpokenAndCopied() {
        MainActivity main = startApp();
        ShadowTextToSpeech tts = shadowOf(main.textToSpeech);
        // Speaking needs a successful init, which the shadow reports only when its listener is
        // called by hand.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((EditText) main.findViewById(R.id.etInput)).setText("আমি");
        // Speaking the input uses the bn-IN tag and shows the speaker progress bar until the main
        // looper runs, which hides it again.
        main.findViewById(R.id.btn_speak).performClick();
        assertEquals("আমি", tts.getLastSpokenText());
        assertEquals("bn-IN", tts.getCurrentLanguage().toLanguageTag());
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressbarSpeaker).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.progressbarSpeaker).getVisibility());

        // Copy puts the input on the clipboard and confirms with a toast.
        main.findViewById(R.id.btn_copy_native).performClick();
        assertEquals("আমি", clipboard(main).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogCopiesSharesSpeaksAndCloses() {
        MainActivity main = startApp();
        ShadowTextToSpeech tts = shadowOf(main.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TranslationDialog dialog = translate(main, "আমার বন্ধু");
        // With speech ready, a finished translation is spoken at once in en-US.
        assertEquals("my friend", tts.getLastSpokenText());
        assertEquals("en-US", tts.getCurrentLanguage().toLanguageTag());

        dialog.getView().findViewById(R.id.ivCopyNative).performClick();
        assertEquals("আমার বন্ধু", clipboard(main).getPrimaryClip().getItemAt(0).getText().toString());
        // Share starts a chooser wrapping an intent whose EXTRA_TEXT is the translated text.
        dialog.getView().findViewById(R.id.ivShareTranslate).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("my friend", share.getStringExtra(Intent.EXTRA_TEXT));

        // Idling and then clearing the last spoken text make the next check see only the speak
        // button's own speech, not the automatic one.
        shadowOf(getMainLooper()).idle();
        tts.clearLastSpokenText();
        dialog.getView().findViewById(R.id.ivSpeakTranslated).performClick();
        assertEquals("my friend", tts.getLastSpokenText());
        // The utterance listener animates detailsCard while an utterance tagged MainActivity.TAG
        // plays, and clears the animation when it is done.
        tts.getUtteranceProgressListener().onStart(MainActivity.TAG);
        assertNotNull(dialog.detailsCard.getAnimation());
        tts.getUtteranceProgressListener().onDone(MainActivity.TAG);
        assertNull(dialog.detailsCard.getAnimation());

        // Closing dismisses the dialog; either mid-removal or detached counts as closed.
        dialog.getView().findViewById(R.id.ivClose).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void rateUsOpensWhenTheCountReachesTheThreshold() {
        MainActivity main = startApp();
        LanguageStore prefs = LanguageStore.getInstance(main);
        // TRANSLATION_COUNT starts at 4, so the next translation reaches the prompt: the dialog
        // opens, the count resets to 0, and only the total keeps the translation.
        prefs.putInt("TRANSLATION_COUNT", 4);
        translate(main, "বই");
        shadowOf(getMainLooper()).idle();
        RateUsDialog rateUs = (RateUsDialog) main.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG);
        assertNotNull(rateUs);
        assertEquals(0, prefs.getInt("TRANSLATION_COUNT"));
        assertEquals(1, prefs.getTranslationCountTotal());

        rateUs.dismiss();
        // Once PRESS_RATE_US is set, reaching the same count opens no dialog and the count is not
        // reset, going on to 5.
        prefs.putBoolean("PRESS_RATE_US", true);
        prefs.putInt("TRANSLATION_COUNT", 4);
        translate(main, "পানি");
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(RateUsDialog.TAG));
        assertEquals(5, prefs.getInt("TRANSLATION_COUNT"));
    }
}
