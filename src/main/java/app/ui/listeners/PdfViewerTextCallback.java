/*
 * Callback that takes a string result and, once it is non-null, opens the PDF in the viewer.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfViewerTextCallback extends Lambda implements Function1 {
    public final PdfViewerActivity activity;

    public PdfViewerTextCallback(PdfViewerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        // The string is only checked for null, which throws; its value is not used, and openPdf
        // runs for any non-null string.
        Intrinsics.checkNotNullParameter((String) it, "it");
        this.activity.openPdf();
        return Unit.INSTANCE;
    }
}
