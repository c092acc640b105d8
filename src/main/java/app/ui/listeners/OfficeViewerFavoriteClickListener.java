/*
 * Toggles the bookmark state of the office viewer's current file and then dismisses the shared
 * bottom sheet.
 */
package app.ui.listeners;

import app.files.actions.IgnoreBooleanCallback;

import android.view.View;

import app.model.PdfFile;
import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerFavoriteClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public OfficeViewerFavoriteClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OfficeViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PdfFile pdfFile = activity.currentFile;
        // With no current file the toggle is skipped, but the sheet is still dismissed.
        if (pdfFile != null) {
            // The flag on the PdfFile is flipped first, then the view model is told: clearing goes
            // through checkPathExists with a callback that discards its boolean, setting goes
            // through addBookmark.
            if (pdfFile.isBookmarked) {
                pdfFile.isBookmarked = false;
                activity.getViewModel().checkPathExists(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
            } else {
                pdfFile.isBookmarked = true;
                activity.getViewModel().addBookmark(pdfFile);
            }
        }
        // The shared BottomSheetHolder is created lazily and its static activity set before
        // dismissal.
        BottomSheetHolder.activity = activity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
    }
}
