/*
 * Keeps the main screen's input buttons in step with the input text on every change. Non-empty
 * text shows the translate, speak and copy buttons and gives the clear button a close icon. Empty
 * text hides those three buttons and gives the clear button a clipboard icon instead. Only
 * onTextChanged does any work, and views come from the activity's findViewCached lookup.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.alvolor.wowmakers.Home.MainActivity;
import com.wowmaker.translator.bn_en.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public SearchTextWatcher(MainActivity context) {
        this.activity = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed text must be non-null, or the check throws.
        Intrinsics.checkNotNull(s);
        int visibility;
        if (s.length() > 0) {
            // 0 is View.VISIBLE; the same value is applied to the speak and copy buttons below.
            visibility = 0;
            ((ImageView) this.activity.findViewCached(R.id.btn_clear_input_text)).setImageResource(R.drawable.ic_close_primary_color);
            ImageView translateButton = (ImageView) this.activity.findViewCached(R.id.btn_translate);
            Intrinsics.checkNotNullExpressionValue(translateButton, "btn_translate");
            translateButton.setVisibility(visibility);
        } else {
            // 8 is View.GONE, so the hidden buttons also give up their layout space.
            visibility = 8;
            ((ImageView) this.activity.findViewCached(R.id.btn_clear_input_text)).setImageResource(R.drawable.ic_clipboard);
            ImageView translateButton = (ImageView) this.activity.findViewCached(R.id.btn_translate);
            Intrinsics.checkNotNullExpressionValue(translateButton, "btn_translate");
            translateButton.setVisibility(visibility);
        }

        // Both branches set visibility, so the speak and copy buttons always follow the translate
        // button.
        ImageView speakButton = (ImageView) this.activity.findViewCached(R.id.btn_speak);
        Intrinsics.checkNotNullExpressionValue(speakButton, "btn_speak");
        speakButton.setVisibility(visibility);
        ImageView copyButton = (ImageView) this.activity.findViewCached(R.id.btn_copy_native);
        Intrinsics.checkNotNullExpressionValue(copyButton, "btn_copy_native");
        copyButton.setVisibility(visibility);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
