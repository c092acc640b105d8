/*
 * Deletes the PDF open in the viewer from disk, confirms with a toast, closes both the shared
 * dialog and the bottom sheet, and leaves the screen through back navigation.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.model.PdfFile;
import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import java.io.File;
import app.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PdfDeleteClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfDeleteClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Toast toast;
        PdfViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The keyboard is hidden first, whatever the outcome of the delete.
        ActivityUtils.hideKeyboard(activity);
        PdfFile pdfFile = activity.pdfFile;
        // If there is no current file or File.delete returns false, for example because the file
        // is already gone, nothing else happens: no toast, the dialogs stay open and the screen
        // stays.
        if (pdfFile != null && new File(pdfFile.path).delete()) {
            toast = Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            // Both shared holders are created lazily and given this activity before their
            // dismissals, which both run before onBackPressed.
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
            BottomSheetHolder.activity = activity;
            BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
            if (bottomSheetHolder == null) {
                bottomSheetHolder = new BottomSheetHolder(null);
                BottomSheetHolder.instance = bottomSheetHolder;
            }
            bottomSheetHolder.dismissDialog();
            activity.onBackPressed();
        }
    }
}
