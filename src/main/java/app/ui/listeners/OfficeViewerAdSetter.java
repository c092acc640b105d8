/*
 * A one-argument callback that stores the interstitial ad it receives in the office viewer's
 * nativeAd field. OfficeViewerResetAction clears that same field.
 */
package app.ui.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 所属类：OfficeViewerActivity
 * 功能：保存回传的广告对象
 */
public final class OfficeViewerAdSetter extends Lambda implements Function1 {
    public final OfficeViewerActivity activity;

    public OfficeViewerAdSetter(OfficeViewerActivity officeViewerActivity) {
        super(1);
        this.activity = officeViewerActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument or an object that is not an interstitial ad fails here, before the field
        // is changed.
        InterstitialAd ad = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(ad, "it");
        this.activity.nativeAd = ad;
        return Unit.INSTANCE;
    }
}
