/*
 * Row click handler that reports its bound translation item to the adapter's listener. The
 * listener is read at click time, so one set after binding is still used; a null listener fails
 * the not-null check.
 */
package app.favorite;

import android.view.View;

import app.data.TranslationItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final FavoriteAdapter adapter;
    public final TranslationItem item;

    public ItemClickListener(FavoriteAdapter FavoriteAdapter, TranslationItem translationItem) {
        this.adapter = FavoriteAdapter;
        this.item = translationItem;
    }

    @Override
    public final void onClick(View view) {
        FavoriteAdapter.OnItemActionListener listener = this.adapter.listener;
        Intrinsics.checkNotNull(listener);
        listener.onItemSelected(this.item);
    }
}
