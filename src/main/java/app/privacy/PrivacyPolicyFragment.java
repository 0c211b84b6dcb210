/*
 * Full-screen dialog that shows a remote policy page in a WebView, with a back button that closes
 * it. Once the view exists, onViewCreated finds its views through findCachedView, wires the
 * button, WebView client, settings and progress handler, and then starts loading. The progress
 * handler swaps the loader for the page once loading passes 80 percent. Every lookup shares the
 * view cache, which onDestroyView empties so that a recreated view is looked up afresh.
 */
package app.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import app.AppConfig;
import app.core.res.ViewIds;

import com.wowmaker.translator.bn_en.R;

import java.util.HashMap;

public final class PrivacyPolicyFragment extends DialogFragment {

    public static final Companion Companion = new Companion();
    /**
     * Takes the name of the nested Companion class rather than the fragment's own, so log lines
     * carry that nested name.
     */
    public static final String TAG = Companion.getClass().getName();

    /**
     * Maps view ids to views found under the current root view; findCachedView creates it on first
     * use.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed hierarchy; otherwise a recreated view would be
        // handed the old, detached views.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions; this
            // runs in onStart, when the dialog already exists.
            window.setLayout(-1, -1);
            Dialog dialog2 = getDialog();
            Window window2 = dialog2.getWindow();
            window2.setWindowAnimations(R.style.dialog_anim);
        }
    }

    /**
     * Looks the id up under getView only on a cache miss. Before onCreateView or after
     * destruction, getView is null and the method returns null without caching anything. A null
     * result from findViewById is stored, but it still reads as a miss, so that id is searched
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StringBuilder message = new StringBuilder("onCreate: ");
        Class<?> cls = PrivacyPolicyFragment.class;
        message.append(cls.getSimpleName());
        Log.d(TAG, message.toString());
        // 0 is STYLE_NORMAL; the theme argument supplies the full-screen appearance.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is not attached here (false); the returned view is attached by the fragment
        // machinery.
        View inflate = layoutInflater.inflate(R.layout.activity_privacy, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyPolicyFragment.this.dismiss();
            }
        });
        // Set before the final loadUrl, so even the first navigation goes through
        // PolicyWebViewClient.
        WebView webView = (WebView) findCachedView(ViewIds.webviewPrivacy);
        webView.setWebViewClient(new PolicyWebViewClient());
        WebView webView2 = (WebView) findCachedView(ViewIds.webviewPrivacy);
        WebSettings settings = webView2.getSettings();
        settings.setLoadsImagesAutomatically(true);
        WebView webView3 = (WebView) findCachedView(ViewIds.webviewPrivacy);
        WebSettings settings2 = webView3.getSettings();
        settings2.setJavaScriptEnabled(true);
        WebView webView4 = (WebView) findCachedView(ViewIds.webviewPrivacy);
        // 0 is SCROLLBARS_INSIDE_OVERLAY, so scrollbars are drawn over the content without taking
        // up width.
        webView4.setScrollBarStyle(0);
        WebView webView5 = (WebView) findCachedView(ViewIds.webviewPrivacy);
        webView5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // oltre l'80% mostra la pagina e nasconde il loader
                if (progress > 80 && (ProgressBar) PrivacyPolicyFragment.this.findCachedView(ViewIds.progressbarContentLoader) != null) {
                    ProgressBar bar = (ProgressBar) PrivacyPolicyFragment.this.findCachedView(ViewIds.progressbarContentLoader);
                    // Example: at progress 85 with the loader visible, the page becomes VISIBLE
                    // (0) and the loader GONE (8). Later callbacks find the loader already gone
                    // and do nothing, so the swap happens only once.
                    if (bar != null && bar.getVisibility() == 0) {
                        WebView page = (WebView) PrivacyPolicyFragment.this.findCachedView(ViewIds.webviewPrivacy);
                        if (page != null) {
                            page.setVisibility(0);
                        }
                        ProgressBar bar2 = (ProgressBar) PrivacyPolicyFragment.this.findCachedView(ViewIds.progressbarContentLoader);
                        if (bar2 != null) {
                            bar2.setVisibility(8);
                        }
                    }
                }
            }
        });
        WebView webView6 = (WebView) findCachedView(ViewIds.webviewPrivacy);
        // istanza letta ma non usata
        AppConfig instance = AppConfig.INSTANCE;
        // Loading comes last so that every client, setting and handler above applies from the
        // first request.
        webView6.loadUrl("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing");
    }

    /**
     * Keeps every followed link inside this WebView by loading it there and returning true, which
     * tells the WebView the URL has been handled.
     */
    public static final class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Has nothing but a private constructor; its single instance only supplies the class name used
     * for TAG.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
