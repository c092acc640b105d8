// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here in a usable form:
// no network and no ad server; every load answers with one plain local ad (LocalAds).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
