/*
 * Holds app-wide settings: three preset language entries, a character limit, the preference key
 * and the default and fallback codes used for the app language, a count threshold, and request
 * settings.
 */
package app;

import app.data.LanguageItem;

public final class AppConfig
{
    /**
     * All members are static, so callers reach them through the class rather than through this
     * instance.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * These presets are not final, so any code can replace them at run time.
     */
    public static LanguageItem english = new LanguageItem(
            "English",
            "English",
            "en",
            "en",
            "en_US", false, false, false, 0
    );
    public static LanguageItem bengaliIndia = new LanguageItem(
            "বাংলা (Bengali)",
            "Bengali (India)",
            "bn-IN",
            "bn",
            "bn_IN", false, false, false, 0
    );
    public static LanguageItem bengaliBangladesh = new LanguageItem(
            "বাংলা (Bengali)",
            "Bengali (Bangladesh)",
            "bn-BD",
            "bn",
            "bn_IN", false, false, false, 0
    );

    public static final int charLimit = 2000;
    public static final String developerPageUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    /**
     * LanguageStore saves and reads the chosen language code under this key.
     */
    public static final String languageKey = "APP_LANGUAGE";
    public static final String defaultLanguage = "en";
    /**
     * LocaleActivity uses this code when no language is stored and the system locale's name is not
     * French.
     */
    public static final String fallbackLanguage = "bn";
    public static final int countThreshold = 5;
    /**
     * Settings: where the translation requests go and the API key they carry; the push service's
     * app id.
     */
    public static String translateBaseUrl = "https://translation.googleapis.com/";
    public static String translateApiKey = "YOUR_API_KEY";
    public static String pushAppId = "YOUR_APP_ID";
}
