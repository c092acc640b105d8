/*
 * Callback that stores a loaded interstitial ad on the PDF viewer activity.
 */
package app.ui.listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfAdLoadedCallback extends Lambda implements Function1 {
    public final PdfViewerActivity activity;

    public PdfAdLoadedCallback(PdfViewerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        InterstitialAd it = (InterstitialAd) obj;
        // A null ad is rejected with an exception; the ad goes into the activity field named
        // nativeAd, replacing any earlier one.
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.nativeAd = it;
        return Unit.INSTANCE;
    }
}
