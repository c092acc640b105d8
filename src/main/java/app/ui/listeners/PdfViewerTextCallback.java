package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Opens the PDF when called. The string must be non-null, but its value is not used.
 */
public final class PdfViewerTextCallback extends l.s.b.h_2 implements l.s.a.l_2 {
    public final PdfViewerActivity activity;

    public PdfViewerTextCallback(PdfViewerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object h(Object it) {
        l.s.b.g_2.e((String) it, "it");
        this.activity.openPdf();
        return l.m_2.a;
    }
}
