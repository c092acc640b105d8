/*
 * Forwards every click on its view to the PDF viewer activity's handleClick and keeps no state
 * apart from that activity.
 */
package app.ui.listeners;

import android.view.View;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfViewerClickListener implements View.OnClickListener {

    public final PdfViewerActivity activity;

    public PdfViewerClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleClick();
    }
}
