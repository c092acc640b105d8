// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served here in a usable form:
// no network and no ad server; every load answers with one plain local ad (LocalAds).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** The one plain local ad every load answers with. */
final class LocalAds {
    static final String HEADLINE = "Sample ad";
    static final String CALL_TO_ACTION = "Learn more";

    private LocalAds() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static NativeAd nativeAd(Context context) {
        NativeAd.Image icon = new NativeAd.Image() {
            private final Drawable drawable = new ColorDrawable(Color.GRAY);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public double getScale() {
                return 1.0;
            }
        };
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return HEADLINE;
            }

            @Override
            public String getCallToAction() {
                return CALL_TO_ACTION;
            }

            @Override
            public String getBody() {
                return "A local stand-in ad";
            }

            @Override
            public NativeAd.Image getIcon() {
                return icon;
            }

            @Override
            public void destroy() {
            }
        };
    }
}
