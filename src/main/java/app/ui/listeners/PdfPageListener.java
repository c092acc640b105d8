package app.ui.listeners;

import app.drive.ui.DialogHolder;
import app.viewer.listener.PageChangeListener;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Runs on every page change, so the shared dialog is shown each time the page changes.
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
        instance.showDialog();
    }

    public final PdfViewerActivity pdfViewerActivity;
}
