package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

/**
 * Stand-in for the consent library's consent form: loading succeeds at once, and showing marks
 * the form as shown and tells the listener it opened.
 */
public class ConsentForm {
    private final ConsentFormListener listener;
    private boolean showing;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds synchronously, whereas the consent SDK fetches the form and may call
     * onConsentFormError instead.
     */
    public void load() {
        listener.onConsentFormLoaded();
    }

    /**
     * No dialog appears here, and onConsentFormClosed is never called.
     */
    public void show() {
        showing = true;
        listener.onConsentFormOpened();
    }

    public boolean isShowing() {
        return showing;
    }

    public static class Builder {
        private ConsentFormListener listener = new ConsentFormListener() {
        };

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
