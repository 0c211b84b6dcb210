/*
 * Static slot that lets the form's builder and its load callback share one form.
 */
package app;

import com.google.ads.consent.ConsentForm;

public final class ConsentFormHolder {
    public static ConsentForm consentForm;
    public static final ConsentFormHolder INSTANCE = new ConsentFormHolder();
}
