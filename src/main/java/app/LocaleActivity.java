/*
 * A base activity that applies the app's chosen language before its resources load, by replacing
 * the context given to attachBaseContext. The code comes from LanguageStore. If none is stored, a
 * code is picked from the system locale's display name and saved, so later activities find it. On
 * API 24 and above, a new configuration context carrying the locale is passed on. Below that, the
 * process default locale and the shared resources are changed in place.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class LocaleActivity extends AppCompatActivity
{

    @Override
    public void attachBaseContext(Context base)
    {
        Context context = base;


        String languageCode = LanguageStore.getInstance(context).getLanguageCode();
        Intrinsics.checkNotNull(languageCode);
        Log.d("LanguageHelper", "LanguageHelper language code from pref: " + languageCode);
        if (TextUtils.isEmpty(languageCode))
        {
            String langName = Locale.getDefault().getDisplayName();
            Log.d("LanguageHelper", "LanguageHelper local default lang code: " + langName);
            // For example, a display name of "français (France)" gives "fr", while "English
            // (United States)" gives the fallback "bn".
            languageCode = langName.contains("français") ? "fr" : AppConfig.fallbackLanguage;
        }
        Log.d("LanguageHelper", "LanguageHelper setting language code: " + languageCode);
        LanguageStore.getInstance(context).setLanguageCode(languageCode);

        // Store the code again and apply it to the context's configuration
        LanguageStore.getInstance(context).setLanguageCode(languageCode);
        if (Build.VERSION.SDK_INT >= 24)
        {
            Locale locale = new Locale(languageCode);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale[] locales = {locale};
            configuration.setLocales(new LocaleList(locales));
            context = context.createConfigurationContext(configuration);
        }
        else
        {
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        super.attachBaseContext(context);
    }
}
