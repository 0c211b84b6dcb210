/*
 * Wraps one private SharedPreferences file with typed helpers. When a key is absent, reads return
 * false, 0 or the caller's default. Each write commits synchronously and returns whether the
 * commit succeeded. LanguageStore builds its keys on these helpers.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public class PrefStore
{
    public SharedPreferences prefs;

    public PrefStore(Context context)
    {

        // Mode 0 is MODE_PRIVATE, and every instance opens the same file name, so separate
        // instances see the same values.
        this.prefs = context.getSharedPreferences("com.example.translator.bn_en.PREFERENCE", 0);
    }


    public final boolean getBoolean(String key)
    {

        SharedPreferences pref = prefs;
        Intrinsics.checkNotNull(pref);
        return pref.getBoolean(key, false);
    }

    /**
     * When prefs is null, intValue stays null and checkNotNull throws, the same outcome as in the
     * other getters.
     */
    public final int getInt(String key)
    {

        SharedPreferences pref = prefs;
        Integer intValue;

        if (pref != null)
        {
            intValue = pref.getInt(key, 0);
        }
        else
        {
            intValue = null;
        }

        Intrinsics.checkNotNull(intValue);
        return intValue;
    }

    public final String getString(String key, String default_value)
    {

        SharedPreferences pref = prefs;
        Intrinsics.checkNotNull(pref);
        return pref.getString(key, default_value);
    }

    public final boolean putBoolean(String key, boolean value)
    {
        SharedPreferences pref = prefs;
        Intrinsics.checkNotNull(pref);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(key, value);
        return editor.commit();
    }

    public final boolean putInt(String key, int value)
    {
        SharedPreferences pref = prefs;
        Intrinsics.checkNotNull(pref);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(key, value);
        return editor.commit();
    }

    public final boolean putString(String key, String value) {

        SharedPreferences pref = prefs;
        Intrinsics.checkNotNull(pref);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(key, value);
        return editor.commit();
    }
}
