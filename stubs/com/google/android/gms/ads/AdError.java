// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here in a usable form:
// no network and no ad server; every load answers with one plain local ad (LocalAds).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
