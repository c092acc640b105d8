/*
 * Shows a short wrong-password toast when loading a PDF in the viewer fails.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.pdf.load.DocumentLoadCallback;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the viewer activity to use as the toast's context.
 */
public final class WrongPasswordErrorHandler implements DocumentLoadCallback {
    public final PdfViewerActivity activity;

    public WrongPasswordErrorHandler(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int initMarker = PdfViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        Toast toast = Toast.makeText(pdfViewerActivity, "Wrong password !", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
    }
}
