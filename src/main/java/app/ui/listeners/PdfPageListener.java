package app.ui.listeners;

import app.drive.ui.DialogHolder;
import app.viewer.listener.PageChangeListener;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Runs on every page change of a document opened with a typed password, and closes the shared
 * dialog (the password prompt) if one is still held, so none is shown again over the pages.
 */
public final class PdfPageListener implements PageChangeListener {
    public PdfPageListener(PdfViewerActivity pdfViewerActivity) {
        this.pdfViewerActivity = pdfViewerActivity;
    }

    @Override
    public final void onPageChanged(int i) {
        // The activity is assigned before the shared instance is created or reused.
        DialogHolder.activity = pdfViewerActivity;
        DialogHolder instance = DialogHolder.instance;
        if (instance == null) {
            instance = new DialogHolder(null);
            DialogHolder.instance = instance;
        }
        instance.dismissDialog();
    }

    public final PdfViewerActivity pdfViewerActivity;
}
