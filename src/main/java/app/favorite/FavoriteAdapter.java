/*
 * RecyclerView adapter that shows favorite translations, one row per TranslationItem with its
 * native and translated text. setItems replaces all rows at once. Clicks and removals are not
 * handled here but are passed to an OnItemActionListener, which must be set before either happens.
 * A row click goes through ItemClickListener to onItemSelected. removeFromFav hands the item at a
 * position to onItemDeleted and leaves the list itself unchanged.
 */
package app.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TranslationItem;

import com.wowmaker.translator.bn_en.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    /**
     * Simple class name obtained through Kotlin reflection, for use as a log tag.
     */
    public static final String TAG = (Reflection.getOrCreateKotlinClass(FavoriteAdapter.class)).getSimpleName();


    /**
     * Starts empty, so getItemCount returns 0 before setItems is first called.
     */
    public List<TranslationItem> items = new ArrayList();

    public OnItemActionListener listener;

    public interface OnItemActionListener {

        public abstract void onItemDeleted(TranslationItem translationItem);
        public abstract void onItemSelected(TranslationItem translationItem);
    }
    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public final void setItems(List<TranslationItem> items) {
        // The given list is stored as is, not copied. notifyDataSetChanged rebinds every visible
        // row, since no finer change is known.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Hands the row's item to the listener's removal.
     */
    public final void removeFromFav(int position) {
        // The item stays in items and nothing here removes the row; the list changes only through
        // setItems. The position must be valid, and the listener must be set.
        this.listener.onItemDeleted(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView translatedText;


        public FavoriteViewHolder(View view) {
            super(view);
            this.view = view;

            // Each lookup is checked for null, so a row layout missing any of these five ids fails
            // here, when the holder is built.
            View findViewById = this.view.findViewById(R.id.tvTranslateText);

            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvTranslateText)");
            this.translatedText = (TextView) findViewById;

            findViewById = this.view.findViewById(R.id.native_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.native_title)");
            this.originalText = (TextView) findViewById;


            findViewById = this.view.findViewById(R.id.layout_fav_card);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.layout_fav_card)");
            this.card = (CardView) findViewById;

            findViewById = this.view.findViewById(R.id.view_background);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.view_background)");
            this.background = (RelativeLayout) findViewById;

            findViewById = this.view.findViewById(R.id.view_forground);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.view_forground)");
            this.foreground = (RelativeLayout) findViewById;
        }

        public TextView originalText;
        public CardView card;
        public RelativeLayout background;
        public RelativeLayout foreground;
    }



    @Override
    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, int i2) {
        FavoriteViewHolder favoriteViewHolder2 = favoriteViewHolder;

        Intrinsics.checkNotNullParameter(favoriteViewHolder2, "holder");
        // i2 must lie within items; RecyclerView derives it from getItemCount.
        TranslationItem translationItem = this.items.get(i2);
        favoriteViewHolder2.originalText.setText(translationItem.nativeText);
        favoriteViewHolder2.translatedText.setText(translationItem.translatedText);

        // A new listener on each bind captures this position's item, so a recycled row reports the
        // item it now shows.
        favoriteViewHolder2.itemView.setOnClickListener(new ItemClickListener(this, translationItem));
    }


    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_favorite_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new FavoriteViewHolder(inflate);
    }
}
