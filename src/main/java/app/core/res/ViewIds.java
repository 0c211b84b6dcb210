/*
 * Re-exports the R.id values of views that screens look up by id, so code such as
 * MainActivity.handleNavItemClick can reach them through ViewIds; each constant equals the R.id
 * value of the same name.
 */
package app.core.res;

import com.wowmaker.translator.bn_en.R;

/**
 * The view ids that the screens look up, under their layout names.
 */
public final class ViewIds {
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int ivBack = R.id.ivBack;
    public static final int progressbarContentLoader = R.id.progressbarContentLoader;
    public static final int progressbarSpeaker = R.id.progressbarSpeaker;
    public static final int spinnerAppLanguage = R.id.spinnerAppLanguage;
    public static final int spinnerNativeLanguage = R.id.spinnerNativeLanguage;
    public static final int switchAutoTranslate = R.id.switchAutoTranslate;
    public static final int webviewPrivacy = R.id.webviewPrivacy;
}
