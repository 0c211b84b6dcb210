/*
 * Adapts ItemTouchHelper swipes to two lists, favorites and home translations, chosen by the
 * Section passed in. When drawing and resetting a row, it translates only the holder's foreground
 * view rather than the whole row. Native ad rows are skipped by each drawing and reset hook.
 * onMove refuses every drag. A finished swipe is passed to the SwipeListener along with the
 * holder's adapter position and the direction.
 */
package app;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.FavoriteAdapter;
import app.home.TranslationListAdapter;

public final class ListSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public final SwipeListener callback;
    /**
     * Decides which holder type the casts below expect; a holder of the other type would throw
     * ClassCastException.
     */
    public Section callFrom;

    /**
     * drag and swipe are the direction flags handed to SimpleCallback.
     */
    public ListSwipeCallback(Section callFrom,
                             int drag, int swipe,
                             SwipeListener callback) {
        super(drag, swipe);
        this.callback = callback;
        this.callFrom = callFrom;
    }

    /**
     * Returning false means a dragged item is never moved to a new position.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof TranslationListAdapter.NativeAdViewHolder) return;
        // Resets only the foreground view, matching the view that onChildDraw moved, so the row
        // returns to its resting position after a swipe or cancel.
        if (callFrom == Section.FAVORITE) {
            getDefaultUIUtil().clearView(((FavoriteAdapter.FavoriteViewHolder) viewHolder).foreground);
        } else if (callFrom == Section.HOME) {
            getDefaultUIUtil().clearView(((TranslationListAdapter.TranslationViewHolder) viewHolder).foregroundLayout);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (viewHolder instanceof TranslationListAdapter.NativeAdViewHolder) return;
        if (callFrom == Section.FAVORITE) {
            FavoriteAdapter.FavoriteViewHolder holder = (FavoriteAdapter.FavoriteViewHolder) viewHolder;
        } else if (callFrom == Section.HOME) {
            TranslationListAdapter.TranslationViewHolder holder = (TranslationListAdapter.TranslationViewHolder) viewHolder;
        }

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof TranslationListAdapter.NativeAdViewHolder) return;
        if (callFrom == Section.FAVORITE) {
            getDefaultUIUtil().onDraw(
                    c, recyclerView, ((FavoriteAdapter.FavoriteViewHolder) viewHolder).foreground,
                    dX, dY, actionState, isCurrentlyActive
            );
        } else if (callFrom == Section.HOME) {
            getDefaultUIUtil().onDraw(
                    c, recyclerView, ((TranslationListAdapter.TranslationViewHolder) viewHolder).foregroundLayout,
                    dX, dY, actionState, isCurrentlyActive
            );
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be RecyclerView.NO_POSITION if the item left the adapter first, and the
        // listener receives it unchanged.
        callback.onSwiped(viewHolder, viewHolder.getAdapterPosition(), direction);
    }


    public enum Section {
        FAVORITE, HOME
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int position, int direction);
    }
}
