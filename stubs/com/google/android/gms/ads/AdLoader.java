package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the ads SDK's ad loader (ad services are not rebuilt here): each load serves one
 * plain native ad to the listener at once.
 */
public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and the same fixed ad arrives synchronously with no failure path,
     * unlike the ads SDK.
     */
    public void loadAd(AdRequest request) {
        listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Stand-in ad", "A plain ad from the ads stand-in.", "Open"));
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
