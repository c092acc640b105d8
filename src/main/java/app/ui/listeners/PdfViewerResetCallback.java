package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Drops the stored ad before the document is reloaded, so it is not reused after the reload.
 */
public final class PdfViewerResetCallback extends l.s.b.h_2 implements l.s.a.a_2 {
    public final PdfViewerActivity activity;

    public PdfViewerResetCallback(PdfViewerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        PdfViewerActivity activity = this.activity;
        activity.nativeAd = null;
        activity.reloadDocument(true);
        return l.m_2.a;
    }
}
