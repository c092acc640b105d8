package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

/**
 * Hides the soft keyboard and closes the current DialogHolder dialog when clicked in the PDF
 * viewer. DialogHolder's static activity is set to this screen before the shared instance is
 * fetched, or created if it is still null.
 */
public final class PdfViewerHelperClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerHelperClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int sharedState = PdfViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        ActivityUtils.hideKeyboard(pdfViewerActivity);
        DialogHolder.activity = pdfViewerActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        // A missing shared holder is created here and stored in the static field, so dismissDialog
        // always has an instance to call.
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
