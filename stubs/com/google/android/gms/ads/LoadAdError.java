// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here in a usable form:
// no network and no ad server; every load answers with one plain local ad (LocalAds).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
