/*
 * Toggles night mode in the PDF viewer unless eye protection mode is on. In that case it only
 * shows a toast asking the user to turn that mode off first.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EyeProtectionClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public EyeProtectionClickListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity pdfViewerActivity = this.activity;
        int initMarker = PdfViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        // With eye protection on, night mode is left untouched, no reload happens and the bottom
        // sheet stays open.
        if (pdfViewerActivity.getViewModel().isEyeProtectionMode()) {
            Toast toast = Toast.makeText(pdfViewerActivity, "First turn off Eye Protection Mode", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        } else {
            if (pdfViewerActivity.getViewModel().isNightMode()) {
                pdfViewerActivity.getViewModel().setNightMode(false);
            } else {
                pdfViewerActivity.getViewModel().setNightMode(true);
            }
            // After the toggle, the PDF is reloaded from the file URI prefix joined with the
            // current file's path, and the bottom sheet is then dismissed.
            pdfViewerActivity.loadPdf(Uri.parse(Intrinsics.stringPlus(pdfViewerActivity.fileUriPrefix, pdfViewerActivity.currentFile == null ? null : pdfViewerActivity.currentFile.path)), false);
            // This uses the same lazy shared-holder steps as elsewhere: set the activity, create
            // the instance once, then dismiss the sheet.
            BottomSheetHolder.activity = pdfViewerActivity;
            BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
            if (bottomSheetHolder == null) {
                bottomSheetHolder = new BottomSheetHolder(null);
                BottomSheetHolder.instance = bottomSheetHolder;
            }
            bottomSheetHolder.dismissDialog();
        }
    }
}
