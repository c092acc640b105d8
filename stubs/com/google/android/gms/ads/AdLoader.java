// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here in a usable form:
// no network and no ad server; every load answers with one plain local ad (LocalAds).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads: each loadAd answers (on the main thread) with one local ad. */
public final class AdLoader {
    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(Context context, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.context = context;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LocalAds.post(() -> {
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(LocalAds.nativeAd(context));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return false;
    }

    public static final class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, nativeListener, adListener);
        }
    }
}
