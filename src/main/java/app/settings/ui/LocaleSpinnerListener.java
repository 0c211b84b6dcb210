/*
 * Maps a locale spinner choice to SettingsFragment.setLocale: position 0 selects
 * AppConfig.defaultLanguage and position 1 selects AppConfig.fallbackLanguage, while any other
 * position only logs. onNothingSelected does nothing, so clearing the selection keeps the current
 * locale.
 */
package app.settings.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;

public final class LocaleSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final SettingsFragment owner;

    public LocaleSpinnerListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(
        AdapterView<?> parent,
        View view,
        int position,
        long id
    ) {
        Log.d(SettingsFragment.tag, "On spinner item selected called");
        // The positions are fixed in code, so the spinner's adapter must list its two locales in
        // this order.
        switch (position) {
            case 0:
                Log.d(SettingsFragment.tag, "setLocale Position 0 selected");
                SettingsFragment settingsFragment = owner;
                settingsFragment.setLocale(AppConfig.defaultLanguage);
                break;
            case 1:
                Log.d(SettingsFragment.tag, "setLocale Position 1 selected");
                SettingsFragment fragment = owner;
                fragment.setLocale(AppConfig.fallbackLanguage);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
