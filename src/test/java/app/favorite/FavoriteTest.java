/*
 * Exercises the Favorites screen on top of the app that AppTest starts. Rows are inserted through
 * the main screen's view model, and the screen is opened through the drawer handler. Results are
 * read both from the list widgets and from storedRows(). Each stored row reads as text, history
 * flag and favorite flag, so "both,1,1" is in history and starred, while "favorite only,0,1" is
 * starred only. The swipe and delete-all checks show two rules: removing a favorite clears the
 * third flag, and a row is dropped once both flags are 0. The main looper is idled after each
 * click so that fragment transactions and view updates have run before the next check.
 */
package app.favorite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTest;
import app.ListSwipeCallback;

import com.alvolor.wowmakers.Home.MainActivity;
import com.wowmaker.translator.bn_en.R;

import java.util.List;

import org.junit.Test;

public class FavoriteTest extends AppTest {

    /** Opens Favorites from the drawer, as a user does, once the stored rows are the given ones. */
    private static FavoriteFragment openFavorites(MainActivity main, List<String> rows) {
        // Waiting for the inserts first means the fragment's first load already holds them. The
        // fragment is then found by the tag used for drawer position 0.
        waitFor(() -> storedRows().equals(rows));
        MainActivity.handleNavItemClick(main, 0);
        shadowOf(getMainLooper()).idle();
        return (FavoriteFragment) main.getSupportFragmentManager().findFragmentByTag("FavoriteFragment");
    }

    private static RecyclerView list(FavoriteFragment favorites) {
        return favorites.getView().findViewById(R.id.favorite_list);
    }

    /**
     * Calls the swipe callback directly in place of a touch gesture: a left swipe on adapter
     * position 0, the newest row, with the Favorites section and this fragment as host. Position 0
     * must already have a laid-out view holder, so callers idle the looper first.
     */
    private static void swipe(FavoriteFragment favorites) {
        new ListSwipeCallback(ListSwipeCallback.Section.FAVORITE, 0, ItemTouchHelper.LEFT, favorites)
                .onSwiped(list(favorites).findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }

    @Test
    public void favoritesAreListedAndRemovedByKind() {
        MainActivity main = startApp();
        main.viewModel.insert(item("both", true, true));
        main.viewModel.insert(item("favorite only", false, true));
        FavoriteFragment favorites = openFavorites(main, List.of("both,1,1", "favorite only,0,1"));
        waitFor(() -> list(favorites).getAdapter().getItemCount() == 2);
        shadowOf(getMainLooper()).idle();
        // The list is newest first: "favorite only" was inserted last, so it sits at position 0
        // although storedRows() lists it second.
        View newest = list(favorites).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("favorite only", ((TextView) newest.findViewById(R.id.native_title)).getText().toString());

        // Opening a row shows it in the main screen's translation dialog and leaves storage
        // unchanged.
        newest.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("favorite only", ((TextView) main.translationDialog.getView().findViewById(R.id.tvNativeText)).getText().toString());
        assertEquals(List.of("both,1,1", "favorite only,0,1"), storedRows());

        // The first swipe hits "favorite only", which is not in history, so its row is deleted
        // outright.
        swipe(favorites);
        waitFor(() -> storedRows().equals(List.of("both,1,1")));
        waitFor(() -> list(favorites).getAdapter().getItemCount() == 1);
        shadowOf(getMainLooper()).idle();
        // Now "both" is the only row. Swiping it clears only its favorite flag, because it is
        // still in history, and leaves Favorites empty, so the no-favorites message appears.
        swipe(favorites);
        waitFor(() -> storedRows().equals(List.of("both,1,0")));
        shadowOf(getMainLooper()).idle();
        // The confirmation snackbar text is read from within the fragment's own view hierarchy.
        TextView snackbar = favorites.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Removed successfully.", snackbar.getText().toString());
        waitFor(() -> favorites.getView().findViewById(R.id.tvNoFav).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteAllAsksFirst() {
        MainActivity main = startApp();
        main.viewModel.insert(item("both", true, true));
        main.viewModel.insert(item("favorite only", false, true));
        FavoriteFragment favorites = openFavorites(main, List.of("both,1,1", "favorite only,0,1"));
        // Waits for the fragment's own item list, not just storage, so the sheet opens over a
        // loaded screen.
        waitFor(() -> favorites.getFavoriteItems().size() == 2);

        // Both tvDeleteAll and iv_delete_all open the same confirmation sheet; cancelling must
        // dismiss it and keep every row.
        favorites.getView().findViewById(R.id.tvDeleteAll).performClick();
        shadowOf(getMainLooper()).idle();
        DeleteFavBottomSheet sheet = (DeleteFavBottomSheet) main.getSupportFragmentManager().findFragmentByTag("DeleteFavBottomSheet");
        assertEquals("Are you sure ? Really want to delete all favorites ?",
                ((TextView) sheet.getView().findViewById(R.id.tvMsg)).getText().toString());
        sheet.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DeleteFavBottomSheet"));
        assertEquals(List.of("both,1,1", "favorite only,0,1"), storedRows());

        favorites.getView().findViewById(R.id.iv_delete_all).performClick();
        shadowOf(getMainLooper()).idle();
        // The sheet opened by the icon must survive recreation. It is found again in the new
        // activity's fragment manager and still works once the restored Favorites fragment has
        // reloaded both items.
        mainScreen.recreate();
        FragmentManager restored = mainScreen.get().getSupportFragmentManager();
        waitFor(() -> ((FavoriteFragment) restored.findFragmentByTag("FavoriteFragment")).getFavoriteItems().size() == 2);
        sheet = (DeleteFavBottomSheet) restored.findFragmentByTag("DeleteFavBottomSheet");
        assertEquals("Are you sure ? Really want to delete all favorites ?",
                ((TextView) sheet.getView().findViewById(R.id.tvMsg)).getText().toString());
        // Confirming deletes the favorite-only row and clears the flag on "both", which stays
        // because it is still in history.
        sheet.getView().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> storedRows().equals(List.of("both,1,0")));
    }

    @Test
    public void emptyListShowsTheMessageAndBackCloses() {
        MainActivity main = startApp();
        FavoriteFragment favorites = openFavorites(main, List.of());
        // With no stored rows, the message shows while the list and both delete-all controls are
        // hidden.
        waitFor(() -> favorites.getView().findViewById(R.id.tvNoFav).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(favorites).getVisibility());
        assertEquals(View.GONE, favorites.getView().findViewById(R.id.tvDeleteAll).getVisibility());
        assertEquals(View.GONE, favorites.getView().findViewById(R.id.iv_delete_all).getVisibility());

        favorites.getView().findViewById(R.id.btnBack).performClick();
        shadowOf(getMainLooper()).idle();
        // After idling, Back may leave the fragment either mid-removal or already detached, so
        // either state passes.
        assertTrue(favorites.isRemoving() || !favorites.isAdded());
    }
}
