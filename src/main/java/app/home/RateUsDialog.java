/*
 * Full-screen dialog that asks for a star rating and sends the user either to the app store or to
 * an email feedback form. On view creation it shows a congratulation with the total translation
 * count, or a plain rate prompt below five translations. It then wires one RatingClickListener per
 * star and button, told apart by index. Star taps fill stars up to the tapped one, set a label and
 * call updateSubmitButton, which sets feedbackMode; the submit button reads that flag. Choosing to
 * rate or to never rate stores PRESS_RATE_US through the preferences.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.AppConfig;
import app.LanguageStore;
import app.PrefStore;
import app.favorite.FavoriteFragment;

import com.wowmaker.translator.bn_en.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsDialog extends DialogFragment {
    public static final RateUsDialog Companion = null;
    public final static String TAG = RateUsDialog.class.getSimpleName();
    /**
     * Views keyed by id, filled by findCachedView and emptied in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Loaded in onViewCreated and applied by setStar; stars must not be tapped before that.
     */
    public Drawable starEmpty;
    /**
     * Set only by updateSubmitButton. It is false until a star is chosen, so tapping submit with
     * no rating takes the store path.
     */
    public boolean feedbackMode;
    public Drawable starFilled;
    /**
     * Stays null if no activity is attached during onViewCreated; the uses in the click handler
     * check for that.
     */
    public LanguageStore prefs;

    public RateUsDialog() {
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

    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            // This is done in onStart, after the dialog has been created.
            dialog.getWindow().setLayout(-1, -1);
            dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullExpressionValue(dialog, "getDialog()!!");
            // Enter and exit animations for the window come from the dialog_anim style.
            dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            // Assigned as a LanguageStore and later used as a PrefStore by the click handler for
            // the stored flag.
            this.prefs = LanguageStore.getInstance(activity);
        }

        // Both star drawables are loaded once here and reused on every tap instead of being
        // reloaded.
        this.starFilled = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_star_selected, null);
        this.starEmpty = this.getResources().getDrawable(R.drawable.ic_star_unselected, null);

        String congratsText = this.getResources().getString(R.string.congrats);
        Intrinsics.checkNotNullExpressionValue(congratsText, "resources.getString(R.string.congrats)");
        String translationCompleted = this.getResources().getString(R.string.translation_completed);
        Intrinsics.checkNotNullExpressionValue(translationCompleted, "resources.getString(R.st\u2026ng.translation_completed)");

        TextView textView2;
        Spanned texttoSet;

        // API 24 added the flags overload of Html.fromHtml; older releases use the single-argument
        // form. Example with a count of 12: the congrats text, then " !", a line break, a bold 12,
        // a space and the completed text.
        if(Build.VERSION.SDK_INT >= 24) {
            textView2 = (TextView) this.findCachedView(R.id.rateusTitle);
            StringBuilder sb = new StringBuilder();
            sb.append(congratsText);
            sb.append(" !<br/><b>");
            LanguageStore store = this.prefs;
            // With no prefs the ternary yields null, and StringBuilder appends the word null.
            sb.append(store != null ? store.getTranslationCountTotal() : null) ;
            sb.append("</b>").append(" ").append(translationCompleted);
            String text = sb.toString();
            texttoSet = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);

        }else {
            textView2 = (TextView) this.findCachedView(R.id.rateusTitle);
            StringBuilder sb = new StringBuilder();
            sb.append(congratsText);
            // The HTML parser treats the newline as plain whitespace, so the br tag alone makes
            // the line break.
            sb.append(" !\n<br/><b>");
            LanguageStore store = this.prefs;
            sb.append(store != null ? store.getTranslationCountTotal() : null) ;
            sb.append("</b>").append(" ").append(translationCompleted);
            String text = sb.toString();
            texttoSet = Html.fromHtml(text);
        }
        textView2.setText(texttoSet);
        LanguageStore store = this.prefs;
        // The count is read again for the threshold. The not-null check throws if prefs was never
        // set, so this needs an attached activity.
        Integer count = store != null ? store.getTranslationCountTotal() : null;
        Intrinsics.checkNotNull(count);
        // Example: a total of 3 replaces the congratulation with the plain prompt, while a total
        // of 5 or more keeps it.
        if (count < 5) {
            ((TextView) this.findCachedView(R.id.rateusTitle)).setText("RATE THIS APP!");
        }

        ((ImageView) this.findCachedView(R.id.ivRatingbarAnimator1)).setOnClickListener(new RateUsDialog.RatingClickListener(0, this));
        ((ImageView) this.findCachedView(R.id.ivRatingbarAnimator2)).setOnClickListener(new RateUsDialog.RatingClickListener(1, this));
        ((ImageView) this.findCachedView(R.id.ivRatingbarAnimator3)).setOnClickListener(new RateUsDialog.RatingClickListener(2, this));
        ((ImageView) this.findCachedView(R.id.ivRatingbarAnimator4)).setOnClickListener(new RateUsDialog.RatingClickListener(3, this));
        ((ImageView) this.findCachedView(R.id.ivRatingbarAnimator5)).setOnClickListener(new RateUsDialog.RatingClickListener(4, this));
        ((Button) this.findCachedView(R.id.btn_rate_submit)).setOnClickListener(new RatingClickListener(5, this));
        ((Button) this.findCachedView(R.id.btn_rate_never)).setOnClickListener(new RatingClickListener(6, this));
        ((Button) this.findCachedView(R.id.btn_rate_not_now)).setOnClickListener(new RatingClickListener(7, this));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the floating theme sets the dialog's look. It is set in
        // onCreate, before the dialog is built.
        this.setStyle(0, R.style.FloatingDialogStyle);
        Log.d(TAG, "onCreate: " + FavoriteFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.layout_rate_us, container, false);
    }

    // Low ratings switch the submit button to sending feedback instead of opening the store.
    public final void updateSubmitButton( int ratingfloat) {
        Button ratingButton2;
        Resources resources2;
        // Ratings of 1 to 3 select feedback and 4 or 5 select the store. Example: star index 2
        // passes 3 and turns feedback mode on, while index 3 passes 4 and restores the rate label.
        // The flag and the button text always change together, so the label matches what submit
        // will do.
        if (ratingfloat <= 3) {
            this.feedbackMode = true;
            ratingButton2 = (Button) this.findCachedView(R.id.btn_rate_submit);
            resources2 = this.getResources();
            ratingButton2.setText(resources2.getString(R.string.send_feedback));
        } else {
            this.feedbackMode = false;
            ratingButton2 = (Button) this.findCachedView(R.id.btn_rate_submit);
            resources2 = this.getResources();
            ratingButton2.setText(resources2.getString(R.string.nav_rate_us));
        }

    }

    /**
     * true shows the filled star and false the empty one.
     */
    public final void setStar(ImageView imageView, boolean z) {
        Intrinsics.checkNotNullParameter(imageView, "image");
        imageView.setImageDrawable(z ? this.starFilled : this.starEmpty);
    }


    // index 0-4 are the five stars, 5 submit, 6 never, 7 not now
    public final static class RatingClickListener implements View.OnClickListener {
        public final RateUsDialog owner;
        public final int index;

        public RatingClickListener(int i2, Object obj) {
            this.index = i2;
            // The argument is cast here, so an owner of any other type fails with a
            // ClassCastException when the listener is built.
            this.owner = (RateUsDialog)obj;
        }

        @Override
        public final void onClick(View view) {
            TextView textView;
            ImageView imageView;
            RateUsDialog rateUsDialog;
            // Cases 0 to 4 follow one pattern: tapping star index k sets the label, fills stars 1
            // through k+1, empties the rest and passes k+1 to updateSubmitButton. Every star is
            // set on each tap, so choosing a lower rating after a higher one clears the extra
            // stars.
            switch (this.index) {
                case 0:
                    textView = (TextView) this.owner.findCachedView(R.id.tvRatingStatus);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRatingStatus");
                    textView.setText("Very bad");
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator1");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator2);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator2");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator3);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator3");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator4);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator4");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator5);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator5");
                    rateUsDialog.setStar(imageView, false);
                    // Rating 1 puts submit into feedback mode.
                    this.owner.updateSubmitButton( 1);
                    break;
                case 1:
                    textView = (TextView) this.owner.findCachedView(R.id.tvRatingStatus);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRatingStatus");
                    textView.setText("Bad");
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator1");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator2);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator2");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator3);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator3");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator4);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator4");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator5);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator5");
                    rateUsDialog.setStar(imageView, false);
                    // Rating 2 still sends feedback.
                    this.owner.updateSubmitButton(2);
                    break;
                case 2:
                    textView = (TextView) this.owner.findCachedView(R.id.tvRatingStatus);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRatingStatus");
                    textView.setText("Average");
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator1");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator2);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator2");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator3);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator3");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator4);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator4");
                    rateUsDialog.setStar(imageView, false);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator5);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator5");
                    rateUsDialog.setStar(imageView, false);
                    // Rating 3 is the highest rating that still sends feedback.
                    this.owner.updateSubmitButton(3);
                    break;
                case 3:
                    textView = (TextView) this.owner.findCachedView(R.id.tvRatingStatus);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRatingStatus");
                    textView.setText("Good");
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator1");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator2);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator2");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator3);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator3");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator4);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator4");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator5);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator5");
                    rateUsDialog.setStar(imageView, false);
                    // Rating 4 is the lowest rating that switches submit to the store.
                    this.owner.updateSubmitButton(4);
                    break;
                case 4:
                    textView = (TextView) this.owner.findCachedView(R.id.tvRatingStatus);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvRatingStatus");
                    textView.setText("Excelent");
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator1);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator1");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator2);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator2");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator3);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator3");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator4);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator4");
                    rateUsDialog.setStar(imageView, true);
                    rateUsDialog = this.owner;
                    imageView = (ImageView) rateUsDialog.findCachedView(R.id.ivRatingbarAnimator5);
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivRatingbarAnimator5");
                    rateUsDialog.setStar(imageView, true);
                    // Rating 5 also sends submit to the store.
                    this.owner.updateSubmitButton(5);
                    break;
                case 5:
                    rateUsDialog = this.owner;
                    // Store path, taken when the rating is above 3 or no star was tapped.
                    if (!rateUsDialog.feedbackMode) {
                        Activity activity = this.owner.getActivity();
                        // Without an attached activity nothing is opened, but the flag is still
                        // written and the dialog is dismissed.
                        if (activity != null) {
                            Intrinsics.checkNotNullExpressionValue(activity, "it");
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            Uri uri;
                            Intent openIntent;

                            // The market scheme opens the store app directly on this app's own
                            // package page.
                            uri = Uri.parse("market://details?id=" + activity.getPackageName());

                            openIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store page out of the back stack once the user
                            // leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                            // separate task.
                            openIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // If no app handles the market scheme, ActivityNotFoundException is
                            // caught and the same page is opened over the web instead.
                            try {
                                activity.startActivity(openIntent);
                            } catch (ActivityNotFoundException e) {
                                //  app does not have play store installed
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" +
                                                activity.getPackageName())));
                            }
                        }
                        // Records that the user chose to rate, under the shared PRESS_RATE_US key.
                        PrefStore store = this.owner.prefs;
                        if (store != null) {
                            AppConfig config = AppConfig.INSTANCE;
                            store.putBoolean("PRESS_RATE_US", true);
                        }

                        // dismiss and break end the store path so the feedback code below is
                        // skipped.
                        this.owner.dismiss();
                        break;
                    }

                    // Feedback path: an email with a fixed recipient and subject, offered through
                    // a chooser.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type asks for apps that handle email messages.
                    email.setType("message/rfc822");

                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "Need improvement of some area");

                    try {
                        // The dialog stays open behind the chooser. Any exception while starting
                        // it shows a toast instead.
                        rateUsDialog.startActivity(Intent.createChooser(email, "Send Feedback..."));
                    } catch (Exception e) {
                        Toast.makeText(rateUsDialog.getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 6:
                    // Never writes the same PRESS_RATE_US flag as the store path but opens
                    // nothing, then closes the dialog.
                    rateUsDialog = this.owner;
                    PrefStore prefStore = rateUsDialog.prefs;
                    if (prefStore != null) {
                        AppConfig config = AppConfig.INSTANCE;
                        prefStore.putBoolean("PRESS_RATE_US", true);
                    }
                    this.owner.dismiss();
                    break;
                case 7:
                    // Not now closes the dialog without writing any preference, so the choice is
                    // not recorded.
                    this.owner.dismiss();
                    break;
                default:
                    // Only indexes 0 to 7 are created; throwing null raises a NullPointerException
                    // for any other.
                    throw null;
            }
        }
    }

}
