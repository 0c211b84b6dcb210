/*
 * Decides, each time the details-card animation ends, whether to call TranslationDialog.startAnim
 * again or to stop, using the dialog's isReady and isShrink flags; the start and repeat callbacks
 * only check their argument. With isReady false the loop goes on, with isReady and isShrink both
 * set it also goes on, and with isReady set and isShrink clear it stops. Exceptions from each step
 * are logged and not rethrown.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsCardAnimationListener implements Animation.AnimationListener {
    public final TranslationDialog fragment;
    public final Context context;
    public final View view;

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Log.d("TTS", "startAnim()>>onAnimationEnd()>> isAnimationStop = " + this.fragment.isReady);
        if (this.fragment.isReady) {
            if (this.fragment.isShrink) {
                try {
                    TranslationDialog.startAnim(this.fragment, this.context, this.view);
                    return;
                } catch (Exception e) {
                    Log.e(TranslationDialog.TAG, "translation error " + e.getMessage());
                }

            } else {
                // Reset before clearing, so a later end event that finds isReady false takes the
                // branch that calls startAnim again.
                this.fragment.isReady = false;

                try {
                    View cardView = this.view;
                    // The card view may be null; then only the flag is reset.
                    if (cardView != null) {
                        cardView.clearAnimation();
                    }

                } catch (Exception e) {
                    Log.d(TranslationDialog.TAG, "execption details_card_layout " + e.getMessage());
                }
            }
        } else {
            // Not ready: startAnim is called again with the same dialog, context and view.
            try {
                TranslationDialog.startAnim(this.fragment, this.context, this.view);
            } catch (Exception e) {
                Log.d(TranslationDialog.TAG, "execption details_card_layout " + e.getMessage());
            }
        }

    }

    public DetailsCardAnimationListener(TranslationDialog fragment, Context context, View view) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.view = view;

    }
}
