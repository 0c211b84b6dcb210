/*
 * Presents a full-screen settings dialog that binds a clear-history card, a back arrow, an
 * auto-translate switch, a native-language spinner and an app-language spinner to LanguageStore
 * and to the translation history. Lifecycle order matters: onCreateView finds the two buttons and
 * fills translationLabels, onViewCreated stores the LanguageStore before binding the switch and
 * spinners, and onActivityCreated then builds the LanguageViewModel and keeps translationItems
 * equal to the latest history list. Views are fetched through findViewCached, whose map
 * onDestroyView empties. setLocale saves a changed app language code and starts MainActivity.
 */
package app.settings.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.AppConfig;
import app.LanguageStore;
import app.data.LanguageItem;
import app.data.TranslationItem;
import app.home.HomeViewModel;

import com.alvolor.wowmakers.Home.MainActivity;
import com.wowmaker.translator.bn_en.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.res.ViewIds;

/**
 * A simple [Fragment] subclass.
 */
public final class SettingsFragment extends DialogFragment {
    /**
     * Back arrow from ivBack, set in onCreateView; its click dismisses the dialog.
     */
    public ImageView backButton;
    /**
     * Spinner labels: onCreateView appends one nameEn per nativeLanguages entry, in the same
     * order, and the native spinner's adapter shows this list.
     */
    public ArrayList<String> translationLabels = new ArrayList<>();
    /**
     * This order defines the native-language spinner. Labels are built from it in onCreateView, and the
     * selected index is looked up in this same array.
     */
    public LanguageItem[] nativeLanguages = new LanguageItem[]{AppConfig.bengaliBangladesh, AppConfig.bengaliIndia};
    /**
     * Index 0 must stay the default-language entry, because onViewCreated selects 0 for
     * AppConfig.defaultLanguage and 1 for anything else.
     */
    public String[] appLanguageNames = new String[]{"Use in English", "Use in Bangla"};
    /**
     * Built in onActivityCreated from this fragment; ClearHistoryCallback launches deletions in
     * its scope.
     */
    public LanguageViewModel viewModel;
    /**
     * The language whose index is preselected in the native spinner: the stored native language if
     * it is in nativeLanguages, else the stored translation language.
     */
    public LanguageItem selectedNativeLanguage;
    /**
     * True when selectedNativeLanguage came from the stored native language.
     */
    public boolean isNativeSelected;
    public CardView clearButton;
    /**
     * Activity-scoped HomeViewModel, set in onViewCreated; null when there is no activity.
     */
    public HomeViewModel mainViewModel;
    /**
     * Empty until the history LiveData first delivers; each change replaces the reference, and
     * ClearHistoryCallback deletes whatever list is held at confirm time.
     */
    public List<TranslationItem> translationItems = new ArrayList<>();
    /**
     * Created on the first findViewCached call; maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * Lets setLocale ignore its first call, leaving the app language unchanged.
     */
    public boolean isFirstSelection = true;
    /**
     * Set in onViewCreated and read through getPreferenceManager.
     */
    public LanguageStore preferenceManager;
    public static final SettingsFragment.Companion companion = new SettingsFragment.Companion(null);
    /**
     * Log tag for every log call in this fragment: the Companion class's name.
     */
    public static final String tag = companion.getClass().getName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LanguageViewModel is built from this fragment, while HomeViewModel in onViewCreated is built from
        // the activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        Class viewModelClass = LanguageViewModel.class;
        ViewModel model = provider.get(viewModelClass);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…ngsViewModel::class.java)");
        this.viewModel = (LanguageViewModel)model;
        // The repository's history LiveData feeds translationItems.
        LiveData translations = this.viewModel.repository.getHistory();
        // Observing needs the view's LifecycleOwner. Without a view, this throws instead of subscribing.
        LifecycleOwner owner = getViewLifecycleOwner();
        if (owner != null) {
            translations.observe(owner, new Observer() {
                @Override
                public final void onChanged(Object it) {
                    List list = (List)it;
                    Log.d(SettingsFragment.tag, "Translation items: " + list.toString());
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    SettingsFragment.this.translationItems = list;
                }
            });
        } else {
            throw new IllegalStateException(
                "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the dialog fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
        SettingsFragment viewObj = this;
        ImageView backView;
        if (rootView != null) {
            ImageView backBtn = (ImageView)rootView.findViewById(R.id.ivBack);
            backView = backBtn;
        } else {
            backView = null;
        }

        // The back arrow must exist in the layout; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(backView);
        viewObj.backButton = backView;
        viewObj = this;
        View clearView;
        if (rootView != null) {
            CardView clearTranslation = (CardView)rootView.findViewById(R.id.clearTranslation);
            clearView = clearTranslation;
        } else {
            clearView = null;
        }
        // The clearTranslation card is required in the same way.
        Intrinsics.checkNotNullExpressionValue(clearView, "view?.findViewById(R.id.clearTranslation)");
        viewObj.clearButton = (CardView)clearView;
        clearButton.setOnClickListener(new SettingsClickListener(0, this));
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ibBack");
        }

        backButton.setOnClickListener(new SettingsClickListener(1, this));
        LanguageItem[] languages = nativeLanguages;
        int count = languages.length;

        // With the two configured languages, the labels become their nameEn values at index 0 and
        // 1, matching nativeLanguages index for index.
        for(int index = 0; index < count; ++index) {
            LanguageItem language = languages[index];
            translationLabels.add(language.nameEn);
        }
        // The returned root becomes getView(), which findViewCached searches.
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied because the cached views belong to the destroyed view, so a new view is looked
        // up afresh.
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is resized and given the dialog animation only when the dialog is set.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            Intrinsics.checkNotNull(window);
            // -1 is MATCH_PARENT, so the window spans its parent in width and height.
            window.setLayout(-1, -1);

            Dialog dialog = getDialog();
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullExpressionValue(dialog, "getDialog()!!");
            Window dialogWindow = dialog.getWindow();
            Intrinsics.checkNotNull(dialogWindow);
            // The dialog_anim style supplies the window's enter and exit animations.
            dialogWindow.setWindowAnimations(R.style.dialog_anim);
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = getActivity();
        LanguageStore store;
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            store = LanguageStore.getInstance(activity);
        } else {
            store = null;
        }

        // With no activity the store stays null and checkNotNull throws; every later
        // getPreferenceManager call depends on this assignment.
        Intrinsics.checkNotNull(store);
        preferenceManager = store;
        activity = getActivity();
        HomeViewModel homeViewModel;
        if (activity != null) {
            Class modelClass = HomeViewModel.class;
            // Scoped to the activity, so the same HomeViewModel instance is shared with other
            // users in that activity.
            ViewModel model = (new ViewModelProvider(activity)).get(modelClass);
            homeViewModel = (HomeViewModel)model;
        } else {
            homeViewModel = null;
        }

        mainViewModel = homeViewModel;
        ((SwitchCompat)this.findViewCached(ViewIds.switchAutoTranslate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Log.d(tag, "onAutoTranslateSwitchClicked ");
                LanguageStore languageStore = SettingsFragment.this.getPreferenceManager();
                // Reads the stored flag and writes its opposite, so each click flips the setting
                // once.
                if (languageStore.isAutoTranslate()) {
                    Log.d(tag, "onAutoTranslateSwitchClicked :false-block  " + SettingsFragment.this.getPreferenceManager().isAutoTranslate());
                    SettingsFragment.this.getPreferenceManager().setAutoTranslate(false);

                } else {
                    Log.d(tag, "onAutoTranslateSwitchClicked :true-block  " + SettingsFragment.this.getPreferenceManager().isAutoTranslate());
                    SettingsFragment.this.getPreferenceManager().setAutoTranslate(true);

                }

                // The switch is redrawn from the stored value rather than from its own toggled
                // state.
                SettingsFragment.this.updateAutoTranslateSwitch();

            }
        });
        // Initial sync of the switch with the stored flag.
        updateAutoTranslateSwitch();
        activity = getActivity();
        if (activity != null) {
            // Needs translationLabels, filled in onCreateView, which runs before onViewCreated.
            ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.item_spinner_layout, this.translationLabels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((Spinner)this.findViewCached(ViewIds.spinnerNativeLanguage)).setAdapter(adapter);
            LanguageItem[] languages = this.nativeLanguages;
            // contains compares with equals, so the stored object must equal an entry in
            // nativeLanguages.
            if (ArraysKt.contains(languages, this.getPreferenceManager().getNativeLanguage())) {
                Log.d(tag, "Items was selected as native");
                this.selectedNativeLanguage = this.getPreferenceManager().getNativeLanguage();
                this.isNativeSelected = true;
            } else {
                Log.d(tag, "Items was selected as translated");
                this.isNativeSelected = false;
                // Fallback when the stored native language is not in the list.
                this.selectedNativeLanguage = this.getPreferenceManager().getTranslationLanguage();
            }

            // The index is taken from nativeLanguages, whose order matches the labels built in onCreateView.
            int selectedIndex = ArraysKt.indexOf(this.nativeLanguages, this.selectedNativeLanguage);
            ((Spinner)this.findViewCached(ViewIds.spinnerNativeLanguage)).setSelection(selectedIndex);
            ((Spinner)this.findViewCached(ViewIds.spinnerNativeLanguage)).setOnItemSelectedListener(new SpinnerItemListener(this));
        }

        activity = getActivity();
        if (activity != null) {
            // Labels come from appLanguageNames, whose indexes 0 and 1 match the two selection
            // branches below.
            ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.item_spinner_layout, this.appLanguageNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((Spinner)this.findViewCached(ViewIds.spinnerAppLanguage)).setAdapter(adapter);
            // ignoreCase is false, so the match is case-sensitive; a different or null code
            // selects index 1.
            if (StringsKt.equals(this.getPreferenceManager().getLanguageCode(), AppConfig.defaultLanguage, false)) {
                ((Spinner)this.findViewCached(ViewIds.spinnerAppLanguage)).setSelection(0);
            } else {
                ((Spinner)this.findViewCached(ViewIds.spinnerAppLanguage)).setSelection(1);
            }

            ((Spinner)this.findViewCached(ViewIds.spinnerAppLanguage)).setOnItemSelectedListener(new LocaleSpinnerListener(this));
        }


    }

    /**
     * Caches views by id. With no root view, it returns null without caching. A lookup that found
     * null is repeated on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Saves a new app language code and then starts MainActivity with added flags.
     */
    public final void setLocale(String localeName) {
        Intrinsics.checkNotNullParameter(localeName, "localeName");
        // The first call only clears the flag and logs; nothing is saved or started.
        if (isFirstSelection) {
            isFirstSelection = false;
            Log.d(tag, "setLocale  spinner item selected first time called");
        } else {
            Log.d(tag, "setLocale current language " + localeName + " saved as " + this.getPreferenceManager().getLanguageCode());
            // A code equal to the stored one does nothing; only a different code is saved and
            // followed by starting MainActivity.
            if (!Intrinsics.areEqual(localeName, this.getPreferenceManager().getLanguageCode())) {
                this.getPreferenceManager().setLanguageCode(localeName);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                int flags = 335609856;
                Intent mStartActivity = intent.addFlags(flags);
                startActivity(mStartActivity);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate: " + SettingsFragment.class.getSimpleName());
        // setStyle is called here because it must come before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Valid only after onViewCreated has stored the manager. Earlier calls reach throw null, which throws a
     * NullPointerException.
     */
    public final LanguageStore getPreferenceManager() {
        LanguageStore store = this.preferenceManager;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_preferenceManager");
            throw null;
        }
        return store;
    }

    /**
     * Sets the switch from the stored flag; needs both the view and the preference manager.
     */
    public final void updateAutoTranslateSwitch() {
        Log.d(tag, "updateAutoTranslateSwitch :  " + this.getPreferenceManager().isAutoTranslate());
        ((SwitchCompat)this.findViewCached(ViewIds.switchAutoTranslate)).setChecked(this.getPreferenceManager().isAutoTranslate());
    }

    /**
     * Holds no state; its class name supplies tag.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
