package app.settings.ui;

import android.util.Log;
import android.widget.Toast;

import app.data.TranslationItem;

import app.favorite.DeleteFavBottomSheet;

import d.w.c.j_2;

import java.util.Iterator;

public final class ClearHistoryCallback implements DeleteFavBottomSheet.DeleteCallback {
   public final SettingsFragment fragment;

   @Override
   public void onDeleteConfirmed() {
      Log.d("", "onDeleteClicked: delete clicked from bottom sheet");
      // Deletes the last list the fragment observed, launching one task per item.
      Iterator<TranslationItem> iterator = this.fragment.translationItems.iterator();

      while(iterator.hasNext()) {
         TranslationItem item = iterator.next();
         LanguageViewModel viewModel = this.fragment.viewModel;
         // This check runs inside the loop. An empty list skips it and only shows the toast.
         if (viewModel == null) {
            j_2.m("viewModel");
            throw null;
         }

         d.a.a.a.v0.m.k1.c.K(g.a.b.b.a.M(viewModel), null, null, new DeleteTranslationTask(viewModel, item, null), 3, null);
      }

      Toast.makeText(this.fragment.i(), "Translation cleared.", 0).show();

   }

   public ClearHistoryCallback(SettingsFragment fragment) {
      this.fragment = fragment;
   }
}
