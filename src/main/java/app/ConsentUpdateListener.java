/*
 * Handles the ad consent library's status update. A known status is written back as is. For
 * UNKNOWN inside the EEA, or when the location is unknown, it builds a consent form that offers
 * personalized and non-personalized ads, stores it in ConsentFormHolder and loads it. When loading
 * finishes, the nested ConsentFormCallback reads the form back from the holder and shows it, so
 * the holder must be set before load() is called. Outside the EEA an unknown status is recorded as
 * personalized.
 */
package app;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener
{
    /**
     * Used for each ConsentInformation lookup and as the form's context.
     */
    public final Context context;

    public ConsentUpdateListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus)
    {
        Log.d("g", "onConsentInfoUpdated");
        ConsentInformation consentInformation;
        switch (consentStatus)
        {
            case PERSONALIZED:
                Log.d("g", "PERSONALIZED");
                consentInformation = ConsentInformation.getInstance(context);
                consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                break;
            case NON_PERSONALIZED:
                Log.d("g", "NON_PERSONALIZED");
                consentInformation = ConsentInformation.getInstance(context);
                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                break;
            case UNKNOWN:
                Log.d("g", "UNKNOWN");
                consentInformation = ConsentInformation.getInstance(context);
                // The consent form is only shown inside the EEA or when the location is unknown
                if (consentInformation.isRequestLocationInEeaOrUnknown())
                {
                    // Stays null if the URL constructor throws, and the builder then receives
                    // null.
                    URL privacyUrl = null;
                    try
                    {
                        privacyUrl = new URL("https://privacy.example/policy");
                    }
                    catch (MalformedURLException e)
                    {
                        e.printStackTrace();
                    }

                    // The form is stored before load() because onConsentFormLoaded fetches it from
                    // the holder, not from this local scope.
                    ConsentFormHolder.consentForm = new ConsentForm.Builder(context, privacyUrl)
                            .withListener(new ConsentFormCallback())
                            .withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption()
                            .build();

                    ConsentFormHolder.consentForm.load();
                }
                else
                {
                    Log.d("g", "PERSONALIZED else");
                    consentInformation = ConsentInformation.getInstance(context);
                    consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                }
                break;
            // Any other status leaves the stored consent untouched.
            default:
                break;
        }

    }

    /**
     * A failed update changes nothing and only logs the description.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription)
    {
        Log.d("g", "onFailedToUpdateConsentInfo");
        Log.d("g", errorDescription);
    }

    public static final class ConsentFormCallback extends ConsentFormListener
    {

        @Override
        public void onConsentFormLoaded()
        {
            Log.d("g", "onConsentFormLoaded");
            // If no form was stored in the holder, the loaded event does nothing.
            if (ConsentFormHolder.consentForm != null)
            {
                Log.d("g", "show ok");
                ConsentFormHolder.consentForm.show();
            }
        }

        @Override
        public void onConsentFormOpened()
        {
            Log.d("g", "onConsentFormOpened");
        }

        /**
         * The status and ad-free flag passed in are ignored; only the event name is logged.
         */
        @Override
        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
        {
            Log.d("g", "onConsentFormClosed");
        }

        @Override
        public void onConsentFormError(String errorDescription)
        {
            Log.d("g", "onConsentFormError");
            Log.d("g", errorDescription);
        }

    }
}
