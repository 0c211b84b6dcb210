package app.home;

import android.util.Log;

public final class DetailsCardRunnable implements Runnable {
    public final TranslationDialog fragment;

    @Override
    public final void run() {
        // Any exception from startAnim is logged and swallowed so it does not escape the posted
        // runnable.
        try {
            TranslationDialog.startAnim(this.fragment, this.fragment.hostContext, this.fragment.detailsCard);
        } catch (Exception e) {
            Log.d(TranslationDialog.TAG, "execption details_card_layout " + e.getMessage());
        }

    }

    public DetailsCardRunnable(TranslationDialog fragment) {
        super();
        this.fragment = fragment;
    }
}
