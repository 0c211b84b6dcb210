/*
 * Bottom sheet that asks the user to confirm deleting favorites, shows a message taken from its
 * arguments and reports a confirmed delete through DeleteCallback. The two-argument constructor
 * puts the message in the arguments bundle, and onViewCreated reads it back from there, so the
 * message survives recreation. The callback is held only in a field. Both buttons share
 * ButtonClickListener, which tells them apart by an index.
 */
package app.favorite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wowmaker.translator.bn_en.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFavBottomSheet extends BottomSheetDialogFragment {
    /**
     * Overwritten from the arguments in onViewCreated, so the bundle value is the one that is
     * shown.
     */
    public String title;

    /**
     * Not kept in the arguments, so it must be set again after recreation before confirm is
     * tapped; the confirm handler calls it without a check.
     */
    public DeleteCallback callback;
    /**
     * Views keyed by id, filled by findCachedView and emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Its contents are written to the debug log when deletion is confirmed.
     */
    public List<Integer> deleteIds;

    public interface DeleteCallback {
        void onDeleteConfirmed();
    }

    /**
     * Used when the sheet is recreated: the title comes back from the arguments, and the favorites
     * screen hands the callback on again.
     */
    public DeleteFavBottomSheet() {
        this.deleteIds = new ArrayList();
    }

    public DeleteFavBottomSheet(String str, DeleteCallback deleteCallback) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(deleteCallback, "callback");
        this.title = str;
        this.callback = deleteCallback;
        // onViewCreated reads this bundle, and requireArguments throws if no arguments were ever
        // set.
        Bundle arguments = new Bundle();
        arguments.putString("title", str);
        setArguments(arguments);
        this.deleteIds = new ArrayList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up fresh
        // instead of returning stale views.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    public View findCachedView(int i2) {
        // A null root view returns null and caches nothing. A missing id caches null, which get
        // returns like a miss, so that id is searched again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i2);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i2);
            this.viewCache.put(i2, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the dialog adds the returned view itself.
        return layoutInflater.inflate(R.layout.fav_delete_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = (TextView) findCachedView(R.id.tvMsg);
        Intrinsics.checkNotNullExpressionValue(textView, "tvMsg");
        // Taking the title from the arguments also restores it when the sheet is rebuilt through
        // the no-argument constructor.
        this.title = requireArguments().getString("title");
        textView.setText(this.title);
        ((TextView) findCachedView(R.id.tv_delete)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView) findCachedView(R.id.tv_cancel)).setOnClickListener(new ButtonClickListener(1, this));
    }


    // index 0 confirms the deletion, index 1 cancels
    public static final class ButtonClickListener implements View.OnClickListener {

        public final int index;

        public final Object owner;

        public ButtonClickListener(int i2, Object obj) {
            this.index = i2;
            this.owner = obj;
        }

        @Override
        public final void onClick(View view) {
            int i = this.index;
            if (i == 0) {
                DeleteFavBottomSheet deleteFavBottomSheet = (DeleteFavBottomSheet) this.owner;
                // The callback runs synchronously before dismiss, so the caller acts while the
                // sheet is still showing.
                deleteFavBottomSheet.callback.onDeleteConfirmed();
                Log.d("DeleteFavBottomSheet", "handleDeleteClick: " + deleteFavBottomSheet.deleteIds);
                deleteFavBottomSheet.dismiss();
            } else if (i == 1) {
                ((DeleteFavBottomSheet) this.owner).dismiss();
            } else {
                // Only indexes 0 and 1 are created; throwing null raises a NullPointerException
                // for any other.
                throw null;
            }
        }
    }
}
