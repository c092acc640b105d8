/*
 * No-argument callback that drops the PDF viewer's stored ad and reloads the document.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PdfViewerResetCallback extends Lambda implements Function0 {
    public final PdfViewerActivity activity;

    public PdfViewerResetCallback(PdfViewerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        PdfViewerActivity activity = this.activity;
        // The ad field is cleared before reloadDocument(true) runs, so the reload starts with no
        // ad held.
        activity.nativeAd = null;
        activity.reloadDocument(true);
        return Unit.INSTANCE;
    }
}
