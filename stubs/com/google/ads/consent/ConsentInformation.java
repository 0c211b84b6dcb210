package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent library's consent store (ad services are not rebuilt here). It keeps
 * the status in the app's preferences, UNKNOWN until set; an update answers with that status at
 * once, and the request location always counts as unknown.
 */
public class ConsentInformation {
    private static final String STATUS_KEY = "consent_status";
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Ignores the publisher ids and answers synchronously from preferences, whereas the consent
     * SDK asks its server asynchronously.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(STATUS_KEY, status.name()).apply();
    }

    /**
     * Fixed at true here, whereas the consent SDK takes it from the server's answer.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
