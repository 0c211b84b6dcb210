/*
 * Adds typed accessors for language settings on top of the shared preference file. The app
 * language code is kept as plain text. The native and translation languages are kept as
 * pretty-printed Gson JSON of LanguageItem. There is also an auto-translate flag and two counters.
 * Each getInstance call builds a new store over the application context, so the preference file
 * itself is the only state shared between calls.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.data.LanguageItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

public class LanguageStore extends PrefStore
{
    public final Gson gson;
    /**
     * Returns an empty string when nothing is saved, which LocaleActivity treats as no choice
     * made.
     */
    public final String getLanguageCode()
    {
        return getString(AppConfig.languageKey, "");
    }

    public final void setLanguageCode(String languageCode)
    {
        Intrinsics.checkNotNull(languageCode);
        putString(AppConfig.languageKey, languageCode);
    }

    public static final LanguageStore getInstance(Context context)
    {
        return new LanguageStore(context.getApplicationContext());
    }

    /**
     * Returns null when the key is missing or empty; otherwise it parses the JSON written by
     * setNativeLanguage back into a LanguageItem.
     */
    public final LanguageItem getNativeLanguage()
    {
        String item = getString("NATIVE_LANG", "");

        Log.d("i","native item " + item);

        if (TextUtils.isEmpty(item))
        {
            return null;

        }
        else
        {
            return gson.fromJson(item, LanguageItem.class);
        }
    }

    /**
     * Reads 0 until something writes this key, since getInt defaults to 0.
     */
    public final int getReviewShowCount()
    {
        return getInt("REVIEW_SHOW_COUNT");
    }

    public final int getTranslationCountTotal()
    {
        return getInt("TRANSLATION_COUNT_TOTAL");
    }

    public final LanguageItem getTranslationLanguage()
    {
        String item = getString("TRANSLATION_LANG", "");

        Log.d("i","translation item " + item);

        if (TextUtils.isEmpty(item))
        {
            return null;

        }
        else
        {
            return gson.fromJson(item, LanguageItem.class);
        }
    }

    public final boolean isAutoTranslate()
    {
        return getBoolean("AUTO_TRANSLATE");
    }

    public final void setAutoTranslate(boolean autoTranslate)
    {
        putBoolean("AUTO_TRANSLATE", autoTranslate);
    }

    public final void setNativeLanguage(LanguageItem lang)
    {
        Log.d("i", "native raw item " + gson.toJson(lang));
        String json = gson.toJson(lang);
        putString("NATIVE_LANG", json);
    }

    public final void setTranslationLanguage(LanguageItem lang)
    {
        String json = gson.toJson(lang);
        putString("TRANSLATION_LANG", json);
    }

    public LanguageStore(Context context)
    {
        super(context);
        this.gson = new GsonBuilder().setPrettyPrinting().create();
    }
}
