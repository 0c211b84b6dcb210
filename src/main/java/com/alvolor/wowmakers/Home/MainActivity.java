/*
 * Runs the translator's main screen. onCreate wires the views, a Retrofit TranslateApi whose
 * callbacks run on the main thread, a TranslationRepository whose listener is this activity,
 * text-to-speech, and the history and drawer lists. A press on translate sends the input through
 * DelegatingCallback and TranslateResponseCallback, which end in onTranslated or onError here;
 * onTranslated stores the item through HomeViewModel and opens TranslationDialog. The history
 * LiveData and connectivity changes both feed the adapter's single row list, where a loaded native
 * ad is kept as row 0.
 */
package com.alvolor.wowmakers.Home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.ConsentUpdateListener;
import app.LanguageStore;
import app.ListSwipeCallback;
import app.LocaleActivity;
import app.SafeClickListener;
import app.core.res.ViewIds;
import app.data.LanguageItem;
import app.data.TranslateResponseCallback;
import app.data.TranslationItem;
import app.data.TranslationRepository;
import app.favorite.FavoriteFragment;
import app.home.ClickCallbackWrapper;
import app.home.DrawerToggleListener;
import app.home.HomeViewModel;
import app.home.NavDrawerAdapter;
import app.home.NavItem;
import app.home.NavItemClickHandler;
import app.home.NoOpDialogListener;
import app.home.RateUsDialog;
import app.home.SearchTextWatcher;
import app.home.TranslationDialog;
import app.home.TranslationListAdapter;
import app.home.TtsInitListener;
import app.network.DelegatingCallback;
import app.network.TranslateApi;
import app.network.listener.TranslationListener;
import app.network.observer.NetworkObserver;
import app.network.observer.NetworkStateListener;
import app.privacy.PrivacyPolicyFragment;
import app.settings.ui.SettingsFragment;

import com.alvolor.wowmakers.data.TranslateDatabase;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.wowmaker.translator.bn_en.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The main screen: the language pair, the input and its buttons, the history list with an ad row,
 * and the drawer.
 */
public final class MainActivity extends LocaleActivity implements TranslationListener, TranslationDialog.TtsCallback,
        TranslationListAdapter.OnTranslationActionListener, ListSwipeCallback.SwipeListener, NetworkStateListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    public TextToSpeech textToSpeech;
    public TranslationDialog translationDialog;
    public HashMap<Integer, View> viewCache;
    public LanguageStore preferenceManager;
    public HomeViewModel viewModel;
    public TranslationRepository repository;
    public TranslateApi translateApi;
    public TranslationListAdapter listAdapter;
    /**
     * The ad shown as the first row of the history list, or null while none is loaded.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferenceManager = LanguageStore.getInstance(this);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        repository = new TranslationRepository(TranslateDatabase.Companion.getInstance(this).getTranslationDao());
        // This must be set before any translation is sent: TranslateResponseCallback reports
        // through the repository's listener, which brings results back to onTranslated and onError
        // here.
        repository.listener = this;
        // With the main executor as callback executor, Retrofit runs response callbacks on the UI
        // thread, so onTranslated and onError may touch views directly.
        translateApi = new Retrofit.Builder()
                .baseUrl(AppConfig.translateBaseUrl)
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(TranslateApi.class);
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));

        showLanguages();
        findViewCached(R.id.btn_menu).setOnClickListener(new DrawerToggleListener(this));
        findViewCached(R.id.btn_swap).setOnClickListener(v -> swapLanguages());
        ((EditText) findViewCached(R.id.etInput)).addTextChangedListener(new SearchTextWatcher(this));
        findViewCached(R.id.btn_clear_input_text).setOnClickListener(v -> clearOrPasteInput());
        Function1<View, Unit> onTranslate = view -> {
            translate();
            return Unit.INSTANCE;
        };
        // SafeClickListener drops presses that come too soon after the last accepted one.
        // TranslationRulesTest shows a press 400 ms after an accepted one being dropped and one
        // 1400 ms after being taken, so a double tap sends one request.
        findViewCached(R.id.btn_translate).setOnClickListener(new SafeClickListener(0, new ClickCallbackWrapper(onTranslate), 1));
        findViewCached(R.id.btn_speak).setOnClickListener(v -> speak(inputText(), getNativeLanguage().ttsCode));
        findViewCached(R.id.btn_copy_native).setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(TAG, inputText()));
            Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
        });

        RecyclerView historyList = (RecyclerView) findViewCached(R.id.rvHistory);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new TranslationListAdapter();
        listAdapter.setActionListener(this);
        historyList.setAdapter(listAdapter);
        // Only left swipes are enabled; onSwiped turns them into removals.
        new ItemTouchHelper(new ListSwipeCallback(ListSwipeCallback.Section.HOME, 0, ItemTouchHelper.LEFT, this))
                .attachToRecyclerView(historyList);
        // Every change to stored history calls showHistory with the full list, which rebuilds the
        // adapter rows.
        repository.getHistory().observe(this, this::showHistory);

        RecyclerView drawerList = (RecyclerView) findViewCached(R.id.rvNavDrawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        // This order must match the switch in handleNavItemClick: 0 favorites, 1 settings, 2 rate
        // us, 3 the developer page, 4 the privacy policy. Reordering one without the other opens
        // the wrong screen.
        List<NavItem> navItems = Arrays.asList(
                new NavItem(getString(R.string.nav_favorites), R.drawable.ic_nav_favorite),
                new NavItem(getString(R.string.nav_settings), R.drawable.ic_nav_settings),
                new NavItem(getString(R.string.nav_rate_us), R.drawable.ic_nav_rate),
                new NavItem(getString(R.string.nav_more_apps), R.drawable.ic_nav_more_apps),
                new NavItem(getString(R.string.privacy_policy), R.drawable.ic_nav_privacy));
        NavDrawerAdapter drawerAdapter = new NavDrawerAdapter(this, navItems);
        drawerAdapter.itemClickListener = new NavItemClickHandler(this);
        drawerList.setAdapter(drawerAdapter);

        // Any emission of the favorite state redraws the language labels; the emitted value itself
        // is not read.
        viewModel.getFavoriteState().observe(this, changed -> showLanguages());
        viewModel.getLoadingState().observe(this, loading -> findViewCached(R.id.progressbarTranslation).setVisibility(View.GONE));

        NetworkObserver.listeners.add(this);
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentUpdateListener(this));
    }

    @Override
    protected void onDestroy() {
        // NetworkObserver.listeners is static, so the activity is removed from it first to keep
        // connectivity calls from reaching a destroyed screen; shutdown releases the engine
        // created in onCreate.
        NetworkObserver.listeners.remove(this);
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Looks each id up once and keeps the view for the life of the activity. A lookup that returns
     * null is stored as null, which reads back as a miss, so an absent view is searched for again
     * on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Uses the input field's window token to close the soft keyboard before a translation starts.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewCached(R.id.etInput).getWindowToken(), 0);
    }

    public LanguageItem getNativeLanguage() {
        return preferenceManager.getNativeLanguage();
    }

    /**
     * The drawer closes on every click; a position outside 0 to 4 closes it and does nothing else.
     */
    public static void handleNavItemClick(MainActivity activity, int position) {
        ((DrawerLayout) activity.findViewCached(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        switch (position) {
            case 0:
                new FavoriteFragment().show(fragmentManager, FavoriteFragment.class.getSimpleName());
                break;
            case 1:
                new SettingsFragment().show(fragmentManager, SettingsFragment.tag);
                break;
            case 2:
                new RateUsDialog().show(fragmentManager, RateUsDialog.TAG);
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerPageUrl)));
                break;
            case 4:
                new PrivacyPolicyFragment().show(fragmentManager, PrivacyPolicyFragment.TAG);
                break;
        }
    }

    /**
     * Each call replaces translationDialog with a new dialog; AppTest.translate waits for this
     * field to change to know a new result has arrived.
     */
    public void showTranslation(TranslationItem item, boolean isFavorite) {
        translationDialog = new TranslationDialog(item, isFavorite);
        translationDialog.show(getSupportFragmentManager(), TranslationDialog.TAG);
    }

    public void translate() {
        hideKeyboard();
        String text = inputText();
        // Text longer than AppConfig.charLimit is refused before any request and the progress bar
        // is never shown. Text of exactly charLimit characters is sent, and empty input is not
        // checked.
        if (text.length() > AppConfig.charLimit) {
            Toast.makeText(this, R.string.text_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        findViewCached(R.id.progressbarTranslation).setVisibility(View.VISIBLE);
        // The third argument is the translation language's code and the fourth the native one's;
        // with AppTest's item, Bengali input has native code bn and translation code en.
        Call<ResponseBody> call = translateApi.translate(AppConfig.translateApiKey, text,
                preferenceManager.getTranslationLanguage().tttCode, getNativeLanguage().tttCode);
        // DelegatingCallback retries the same call up to three more times (four requests in all,
        // per TranslationRulesTest). It then hands the last response or failure to
        // TranslateResponseCallback, which parses it and calls back into this activity.
        call.enqueue(new DelegatingCallback(new TranslateResponseCallback(repository), call, 3, call, 3));
    }

    /**
     * The item pairs the current input with the reply and is marked as in history and not
     * favorite. It is stored through the view model before the dialog opens.
     */
    @Override
    public void onTranslated(String type, String text) {
        findViewCached(R.id.progressbarTranslation).setVisibility(View.GONE);
        LanguageItem nativeLanguage = getNativeLanguage();
        LanguageItem translationLanguage = preferenceManager.getTranslationLanguage();
        TranslationItem item = new TranslationItem(nativeLanguage.nameEn, nativeLanguage.tttCode,
                translationLanguage.nameEn, translationLanguage.tttCode, nativeLanguage.name, translationLanguage.name,
                nativeLanguage.sttCode, translationLanguage.tttCode, nativeLanguage.ttsCode, translationLanguage.ttsCode,
                inputText(), text, true, false);
        viewModel.insert(item);
        showTranslation(item, false);

        // TRANSLATION_COUNT counts translations since the rate prompt last showed, while
        // TRANSLATION_COUNT_TOTAL only grows. With a countThreshold of 5 and no rate-us press, the
        // fifth translation shows RateUsDialog and resets the count to 0, so the tenth shows it
        // again; once PRESS_RATE_US is true, no prompt appears.
        int count = preferenceManager.getInt("TRANSLATION_COUNT") + 1;
        preferenceManager.putInt("TRANSLATION_COUNT", count);
        preferenceManager.putInt("TRANSLATION_COUNT_TOTAL", preferenceManager.getTranslationCountTotal() + 1);
        if (count >= AppConfig.countThreshold && !preferenceManager.getBoolean("PRESS_RATE_US")) {
            new RateUsDialog().show(getSupportFragmentManager(), RateUsDialog.TAG);
            preferenceManager.putInt("TRANSLATION_COUNT", 0);
        }
    }

    /**
     * Any error message is shown in a plain dialog after the progress bar is hidden.
     */
    @Override
    public void onError(String message, String reason) {
        findViewCached(R.id.progressbarTranslation).setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, NoOpDialogListener.instance)
                .show();
    }

    @Override
    public void speak(String text, String lang) {
        // Codes stored with underscores, such as bn_IN, become tags such as bn-IN, because
        // Locale.forLanguageTag expects hyphens.
        textToSpeech.setLanguage(Locale.forLanguageTag(lang.replace('_', '-')));
        findViewCached(ViewIds.progressbarSpeaker).setVisibility(View.VISIBLE);
        // QUEUE_FLUSH stops anything still being spoken, so a second press starts the new text at
        // once; TAG serves as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, TAG);
    }

    @Override
    public void onItemOpened(TranslationItem item) {
        showTranslation(item, item.isFavorite);
    }

    @Override
    public void onFavoriteClicked(TranslationItem item) {
        viewModel.setFavorite(item.id, true);
    }

    @Override
    public void onUnfavoriteClicked(TranslationItem item) {
        viewModel.setFavorite(item.id, false);
    }

    @Override
    public void onRemoveClicked(TranslationItem item) {
        viewModel.removeTranslation(item);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int position, int direction) {
        // NO_POSITION means the row no longer has a place in the adapter, so there is nothing to
        // remove or redraw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Positions count the ad row too: with an ad loaded, history item k sits at position k+1,
        // so the adapter's list must be indexed, not the history list.
        Object row = listAdapter.getTranslations().get(position);
        if (direction == ItemTouchHelper.LEFT && row instanceof TranslationItem) {
            viewModel.removeTranslation((TranslationItem) row);
        } else {
            // The ad row, or any swipe other than left, is redrawn so the swiped view returns to
            // its place.
            listAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Only a connection while no ad is held starts a load; once nativeAd is set, later
        // reconnections load nothing.
        if (isConnected && nativeAd == null) {
            new AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
                    .forUnifiedNativeAd(ad -> {
                        nativeAd = ad;
                        // Inserted at row 0 so the current list gains the ad without waiting for a
                        // history change; showHistory keeps it first from then on.
                        listAdapter.getTranslations().add(0, ad);
                        listAdapter.notifyItemInserted(0);
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Rewrites the adapter's own list in place, putting the ad back first, and then tells the
     * adapter every row changed.
     */
    private void showHistory(List<TranslationItem> items) {
        List<Object> rows = listAdapter.getTranslations();
        rows.clear();
        if (nativeAd != null) {
            rows.add(nativeAd);
        }
        rows.addAll(items);
        listAdapter.notifyDataSetChanged();
    }

    private void showLanguages() {
        ((TextView) findViewCached(R.id.tvNativeLanguage)).setText(getNativeLanguage().nameEn);
        ((TextView) findViewCached(R.id.tvTranslationLanguage)).setText(preferenceManager.getTranslationLanguage().nameEn);
    }

    /**
     * The old native language is read before it is overwritten; otherwise both settings would end
     * up as the translation language.
     */
    private void swapLanguages() {
        LanguageItem nativeLanguage = getNativeLanguage();
        preferenceManager.setNativeLanguage(preferenceManager.getTranslationLanguage());
        preferenceManager.setTranslationLanguage(nativeLanguage);
        showLanguages();
    }

    /**
     * A non-empty field is cleared; an empty one receives the first clipboard item's text. A
     * missing or empty clip, or a first item without text, leaves the field empty, and
     * auto-translate runs only after a paste.
     */
    private void clearOrPasteInput() {
        EditText input = (EditText) findViewCached(R.id.etInput);
        if (input.length() > 0) {
            input.setText("");
            return;
        }
        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            input.setText(clip.getItemAt(0).getText());
            if (preferenceManager.isAutoTranslate()) {
                translate();
            }
        }
    }

    private String inputText() {
        return ((EditText) findViewCached(R.id.etInput)).getText().toString();
    }
}
