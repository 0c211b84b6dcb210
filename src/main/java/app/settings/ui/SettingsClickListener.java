/*
 * Handles the settings screen's button clicks; the confirmation path builds a DeleteFavBottomSheet
 * wired to ClearHistoryCallback, so deletion happens only after the user confirms.
 */
package app.settings.ui;

import android.view.View;

import app.favorite.DeleteFavBottomSheet;

import com.wowmaker.translator.bn_en.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two buttons, chosen by switching_field. 0 asks for confirmation before
 * clearing history, and 1 calls dismiss() on the fragment.
 */
public final class SettingsClickListener implements android.view.View.OnClickListener {
public final int switching_field;
/**
 * Cast to SettingsFragment in every case, so it must be one.
 */
public final Object target;

@Override
public final void onClick(View it) {
   SettingsFragment fragment;
   ClearHistoryCallback callback;
   String message;
   int style;
   switch(this.switching_field) {
   case 0:
      fragment = (SettingsFragment)this.target;
      callback = new ClearHistoryCallback(fragment);
      message = "Are you sure ? Really want to clear translation history ?";
      String title = message;
      // The callback is only handed to the sheet here; nothing is deleted at this point.
      DialogFragment sheet = new DeleteFavBottomSheet(title, callback);
      int styleType = 2;
      style = R.style.SheetDialog;
      sheet.setStyle(styleType, style);
      // The sheet is shown through the fragment's parent manager under the tag
      // DeleteFavBottomSheet, and checkNotNull throws if that manager is null.
      FragmentManager fragmentManager = fragment.getParentFragmentManager();
      Intrinsics.checkNotNull(fragmentManager);
      String tag = "DeleteFavBottomSheet";
      sheet.show(fragmentManager, tag);
      break;
   case 1:
      fragment = (SettingsFragment)this.target;
      fragment.dismiss();
      break;
   default:
      // Any value other than 0 or 1 throws a NullPointerException on click.
      throw null;
   }

}

public SettingsClickListener(final int switching_field, final Object target) {
   super();
   this.switching_field = switching_field;
   this.target = target;
}
}
