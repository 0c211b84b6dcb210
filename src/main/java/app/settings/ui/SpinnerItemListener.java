/*
 * Stores a language picked in the settings spinner. Depending on the fragment's isNativeSelected
 * flag, the choice becomes either the native or the translation language, and the other side is
 * reset to AppConfig.english. Afterwards it sets the home view model's favorite state to true when
 * a view model is attached.
 */
package app.settings.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.LanguageStore;
import app.home.HomeViewModel;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    public final SettingsFragment owner;

    public SpinnerItemListener(SettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(
        AdapterView<?> parent,
        View view,
        int position,
        long id
    ) {
        // Both branches index nativeLanguages by position, so that array must match the adapter's
        // item order and length, or an ArrayIndexOutOfBoundsException follows.
        if (owner.isNativeSelected) {
            Log.d(SettingsFragment.tag, "Items selected as native");
            owner.getPreferenceManager().setNativeLanguage(owner.nativeLanguages[position]);
            LanguageStore languageStore = owner.getPreferenceManager();
            // Choosing a native language overwrites any earlier translation choice with English,
            // and the else branch does the reverse.
            languageStore.setTranslationLanguage(AppConfig.english);
        } else {
            Log.d(SettingsFragment.tag, "Items selected as translated");
            owner.getPreferenceManager().setTranslationLanguage(owner.nativeLanguages[position]);
            LanguageStore languageStore = owner.getPreferenceManager();
            languageStore.setNativeLanguage(AppConfig.english);
        }
        Log.d(SettingsFragment.tag, "On spinner item selected called");
        HomeViewModel homeViewModel = owner.mainViewModel;
        if (homeViewModel != null) {
            // Pushing TRUE notifies observers of the favorite state; when mainViewModel is null
            // this step is skipped.
            homeViewModel.getFavoriteState().setValue(Boolean.TRUE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
