package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Stores the loaded ad on the activity; the argument must be non-null and replaces any earlier ad.
 */
public final class PdfAdLoadedCallback extends l.s.b.h_2 implements l.s.a.l_2 {
    public final PdfViewerActivity activity;

    public PdfAdLoadedCallback(PdfViewerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object h(Object obj) {
        i.f.b.b.a.w.a_2 it = (i.f.b.b.a.w.a_2) obj;
        l.s.b.g_2.e(it, "it");
        this.activity.nativeAd = it;
        return l.m_2.a;
    }
}
