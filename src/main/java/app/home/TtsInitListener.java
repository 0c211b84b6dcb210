/*
 * Sets up text-to-speech feedback once the engine reports its init status. On success it logs the
 * native language's TTS code and, if the activity's TextToSpeech exists, installs a progress
 * listener. A starting utterance marks the translation dialog as not shrinking and starts the
 * details-card animation on the UI thread, while a finished or failed utterance hides the speaker
 * progress bar and asks the dialog to clear its card animation. A language-not-supported status
 * shows a toast, and any other status does nothing.
 */
package app.home;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.data.LanguageItem;

import com.alvolor.wowmakers.Home.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import app.core.res.ViewIds;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity mainActivity;

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            LanguageItem nativeLanguage = this.mainActivity.getNativeLanguage();
            // getNativeLanguage may return null; the log then shows null instead of a code.
            Log.d(MainActivity.TAG, "TTS code native : " + (nativeLanguage != null ? nativeLanguage.ttsCode : null));
            TextToSpeech textToSpeech = this.mainActivity.textToSpeech;
            // Without a TextToSpeech instance no progress listener is installed, so none of the
            // callbacks below run.
            if (textToSpeech != null) {
                textToSpeech.setOnUtteranceProgressListener(
                    new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
                            Log.d(MainActivity.TAG, "textToSpeech On Start");
                            TranslationDialog translationDialog = mainActivity.translationDialog;
                            if (translationDialog != null) {
                                Log.d(TranslationDialog.TAG, "onStartTTSPlaying : layout_details_card onStartTTSPlaying");
                                // With isShrink cleared, DetailsCardAnimationListener stops the
                                // animation at the next end that finds isReady set, instead of
                                // calling startAnim again.
                                translationDialog.isShrink = false;
                                FrameLayout detailsCard = translationDialog.detailsCard;
                                // A new start is posted only for a card with no animation
                                // attached, so a second one is not started over a running one.
                                if (detailsCard != null && detailsCard.getAnimation() == null) {
                                    Activity activity = translationDialog.getActivity();
                                    if (activity != null) {
                                        // Progress callbacks are not guaranteed to arrive on the
                                        // UI thread, so the animation start is posted through the
                                        // dialog's activity; with no activity nothing is posted.
                                        activity.runOnUiThread(new DetailsCardRunnable(translationDialog));
                                    }
                                } else {
                                    Log.d(TranslationDialog.TAG, "onStartTTSPlaying NullException : layout_details_card is null");
                                }
                            }
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
                            Log.d(MainActivity.TAG, "textToSpeech On Done");
                            // The progress bar is a view, so hiding it is posted to the UI thread.
                            mainActivity.runOnUiThread(() -> {
                                ProgressBar progressbarSpeaker = (ProgressBar)mainActivity.findViewCached(ViewIds.progressbarSpeaker);
                                Intrinsics.checkNotNullExpressionValue(progressbarSpeaker, "progressbarSpeaker");
                                progressbarSpeaker.setVisibility(View.GONE);
                            });
                            TranslationDialog translationDialog = mainActivity.translationDialog;
                            if (translationDialog != null) {
                                // With no dialog open, only the progress bar is hidden.
                                translationDialog.clearCardAnimation();
                            }
                        }

                        @Override
                        public void onError(String utteranceId) {
                            Intrinsics.checkNotNullParameter(utteranceId, "utteranceId");
                            Log.d(MainActivity.TAG, "textToSpeech On Error");
                            mainActivity.runOnUiThread(() -> {
                                ProgressBar progressbarSpeaker = (ProgressBar)mainActivity.findViewCached(ViewIds.progressbarSpeaker);
                                Intrinsics.checkNotNullExpressionValue(progressbarSpeaker, "progressbarSpeaker");
                                progressbarSpeaker.setVisibility(View.GONE);
                            });
                            TranslationDialog translationDialog = mainActivity.translationDialog;
                            if (translationDialog != null) {
                                // Handled the same way as onDone, so a failed utterance also ends
                                // the card animation and hides the progress bar.
                                translationDialog.clearCardAnimation();
                            }
                        }
                    });
            }
        } else if (status == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(mainActivity, "Language not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public TtsInitListener(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;

    }
}
