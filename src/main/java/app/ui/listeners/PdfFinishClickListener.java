package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Cancel of the viewer's storage dialog: closes the shared dialog, then finishes the viewer.
 */
public final class PdfFinishClickListener implements View.OnClickListener {
    public PdfFinishClickListener(PdfViewerActivity pdfViewerActivity) {
        this.pdfViewerActivity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = pdfViewerActivity;
        DialogHolder.activity = activity;
        DialogHolder instance = DialogHolder.instance;
        if (instance == null) {
            instance = new DialogHolder(null);
            DialogHolder.instance = instance;
        }
        instance.dismissDialog();
        // finish() runs after the dismissal, on the same activity that the dialog was given.
        activity.finish();
    }

    public final PdfViewerActivity pdfViewerActivity;
}
