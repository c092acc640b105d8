package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the loaded ad on the activity; the argument must be non-null and replaces any earlier ad.
 */
public final class PdfAdLoadedCallback extends Lambda implements Function1 {
    public final PdfViewerActivity activity;

    public PdfAdLoadedCallback(PdfViewerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        i.f.b.b.a.w.a_2 it = (i.f.b.b.a.w.a_2) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.nativeAd = it;
        return Unit.INSTANCE;
    }
}
