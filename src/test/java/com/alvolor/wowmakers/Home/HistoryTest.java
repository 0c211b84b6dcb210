/*
 * Tests the main screen's history list, drawer, network-driven ad row and consent form. Rows are
 * inserted through the view model and checked in two places. Storage lists them oldest first as
 * text, history flag and favorite flag. main.listAdapter puts the newest first. When a
 * connectivity broadcast reports a connection, an ad takes position 0 of the same adapter, so row
 * positions after a broadcast are shifted by one.
 */
package com.alvolor.wowmakers.Home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.AppTest;
import app.ConsentFormHolder;
import app.ListSwipeCallback;
import app.data.TranslationItem;
import app.network.observer.NetworkObserver;
import app.home.RateUsDialog;
import app.privacy.PrivacyPolicyFragment;
import app.settings.ui.SettingsFragment;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.wowmaker.translator.bn_en.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HistoryTest extends AppTest {

    /**
     * Idles before the lookup because a RecyclerView binds view holders only when it lays out;
     * without this, findViewHolderForAdapterPosition can return null.
     */
    private static View row(MainActivity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Calls the swipe callback for the HOME section directly, with the activity as host, in place
     * of a left swipe gesture.
     */
    private static void swipe(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rvHistory);
        new ListSwipeCallback(ListSwipeCallback.Section.HOME, 0, ItemTouchHelper.LEFT, main)
                .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    /**
     * A CONNECTIVITY_ACTION broadcast without EXTRA_NO_CONNECTIVITY, which the app treats as
     * connected; the idle delivers it.
     */
    private static void connect() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void historyRowsOpenAndStar() {
        MainActivity main = startApp();
        main.viewModel.insert(item("a", true, false));
        main.viewModel.insert(item("b", true, false));
        waitFor(() -> main.listAdapter.getTranslations().size() == 2);
        View newest = row(main, R.id.rvHistory, 0);
        // Position 0 holds "b", the later insert, with its translated text on the second line.
        assertEquals("b", ((TextView) newest.findViewById(R.id.tvNativText)).getText().toString());
        assertEquals("b (en)", ((TextView) newest.findViewById(R.id.tvTranslateText)).getText().toString());

        newest.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("b", ((TextView) main.translationDialog.getView().findViewById(R.id.tvNativeText)).getText().toString());

        // The star toggles the favorite flag in storage. The test waits for the adapter to receive
        // the changed item before checking the selected icon, and a second click clears the flag
        // again.
        newest.findViewById(R.id.ivFavorite).performClick();
        waitFor(() -> storedRows().equals(List.of("a,1,0", "b,1,1")));
        waitFor(() -> ((TranslationItem) main.listAdapter.getTranslations().get(0)).isFavorite);
        ImageView star = row(main, R.id.rvHistory, 0).findViewById(R.id.ivFavorite);
        assertEquals(R.drawable.ic_star_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        waitFor(() -> storedRows().equals(List.of("a,1,0", "b,1,0")));
    }

    @Test
    public void swipeRemovesFavoritesFromHistoryAndDeletesTheRest() {
        MainActivity main = startApp();
        main.viewModel.insert(item("favorite", true, true));
        main.viewModel.insert(item("plain", true, false));
        // After the broadcast the list holds the ad at position 0, followed by "plain" and
        // "favorite": three items in all.
        connect();
        waitFor(() -> main.listAdapter.getTranslations().size() == 3);
        // Lays out the list so that view holders exist for the swipes.
        row(main, R.id.rvHistory, 0);
        // Swiping the ad row changes nothing, so the count stays at 3.
        swipe(main, 0);
        assertEquals(3, main.listAdapter.getTranslations().size());
        // Position 1 is "plain", which is only in history, so it is deleted.
        swipe(main, 1);
        waitFor(() -> storedRows().equals(List.of("favorite,1,1")));
        waitFor(() -> main.listAdapter.getTranslations().size() == 2);
        row(main, R.id.rvHistory, 1);
        // Position 1 is now "favorite". The swipe only clears its history flag and keeps it as a
        // favorite.
        swipe(main, 1);
        waitFor(() -> storedRows().equals(List.of("favorite,0,1")));
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = startApp();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.btn_menu).performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Tags are in drawer order. The null entry marks position 3, which starts an ACTION_VIEW
        // intent to AppConfig.developerPageUrl instead of adding a fragment. Every pick must also
        // close the drawer, and the tag serves as the failure message.
        String[] tags = {"FavoriteFragment", SettingsFragment.tag, RateUsDialog.TAG, null, PrivacyPolicyFragment.TAG};
        for (int position = 0; position < tags.length; position++) {
            row(main, R.id.rvNavDrawer, position).performClick();
            settle(main);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            if (tags[position] == null) {
                Intent open = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, open.getAction());
                assertEquals(AppConfig.developerPageUrl, open.getDataString());
            } else {
                assertNotNull(tags[position], main.getSupportFragmentManager().findFragmentByTag(tags[position]));
            }
        }
    }

    @Test
    public void networkBroadcastLoadsOneAdRow() {
        MainActivity main = startApp();
        shadowOf(getMainLooper()).idle();
        // Starting the activity registers it in NetworkObserver.listeners, and destroying it must
        // remove it.
        assertTrue(NetworkObserver.listeners.contains(main));
        // A broadcast that reports no connectivity adds no ad row.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(getMainLooper()).idle();
        assertTrue(main.listAdapter.getTranslations().isEmpty());
        // Two connection broadcasts still leave exactly one item, so the ad row is never added
        // twice.
        connect();
        connect();
        assertEquals(1, main.listAdapter.getTranslations().size());
        View ad = row(main, R.id.rvHistory, 0);
        assertTrue(main.listAdapter.getTranslations().get(0) instanceof UnifiedNativeAd);
        assertEquals("Stand-in ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The icon, stars and advertiser views are hidden for this ad, while the headline and call
        // to action are filled.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_advertiser).getVisibility());

        mainScreen.destroy();
        assertFalse(NetworkObserver.listeners.contains(main));
    }

    @Test
    public void consentFormShowsOnlyWhileTheStatusIsUnknown() {
        // consentForm is static, so it is cleared before each launch to read only that launch's
        // form. With the status still unknown the form is shown. Once the status is PERSONALIZED,
        // a new MainActivity creates no form and leaves the status unchanged.
        ConsentFormHolder.consentForm = null;
        startApp();
        assertTrue(ConsentFormHolder.consentForm.isShowing());

        ConsentFormHolder.consentForm = null;
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ConsentFormHolder.consentForm);
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
    }
}
