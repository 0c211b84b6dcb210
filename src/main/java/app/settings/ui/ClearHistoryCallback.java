/*
 * Runs when the user confirms clearing history. For each translation item the fragment last
 * received from the history LiveData, it launches a DeleteTranslationTask coroutine in the
 * LanguageViewModel's scope, then shows a toast.
 */
package app.settings.ui;

import android.util.Log;
import android.widget.Toast;

import app.data.TranslationItem;

import app.favorite.DeleteFavBottomSheet;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Iterator;

public final class ClearHistoryCallback implements DeleteFavBottomSheet.DeleteCallback {
   public final SettingsFragment fragment;

   @Override
   public void onDeleteConfirmed() {
      Log.d("", "onDeleteClicked: delete clicked from bottom sheet");
      Iterator<TranslationItem> iterator = this.fragment.translationItems.iterator();

      while(iterator.hasNext()) {
         TranslationItem item = iterator.next();
         LanguageViewModel viewModel = this.fragment.viewModel;
         // The view model is checked inside the loop, so an empty list skips the check and only
         // shows the toast.
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTranslationTask(viewModel, item, null));
      }

      // launch returns without waiting, so the toast appears before the deletions finish.
      Toast.makeText(this.fragment.getActivity(), "Translation cleared.", Toast.LENGTH_SHORT).show();

   }

   public ClearHistoryCallback(SettingsFragment fragment) {
      this.fragment = fragment;
   }
}
