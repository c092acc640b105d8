/*
 * Wraps the PDF viewer's refreshDocument as a no-argument Kotlin function, so it can be handed to
 * code that takes a Function0; each invoke refreshes the document and returns Unit.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PdfViewerRefreshAction extends Lambda implements Function0 {
    public final PdfViewerActivity activity;

    public PdfViewerRefreshAction(PdfViewerActivity pdfViewerActivity) {
        super(0);
        this.activity = pdfViewerActivity;
    }

    @Override
    public Object invoke() {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int initMarker = PdfViewerActivity.initMarker;
        pdfViewerActivity.refreshDocument();
        return Unit.INSTANCE;
    }
}
