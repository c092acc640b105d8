/*
 * Toggles the bookmark of the file open in the PDF viewer, then closes the shared bottom sheet.
 */
package app.ui.listeners;

import app.files.actions.IgnoreBooleanCallback;

import android.view.View;

import app.drive.ui.BottomSheetHolder;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfBookmarkClickListener implements View.OnClickListener {
    public PdfBookmarkClickListener(PdfViewerActivity pdfViewerActivity) {
        this.pdfViewerActivity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        PdfFile pdfFile = pdfViewerActivity.currentFile;
        // With no open file, the bookmark state is left alone, but the bottom sheet below still
        // closes.
        if (pdfFile != null) {
            // toggle the bookmark state of the opened file
            if (pdfFile.isBookmarked) {
                // The flag on the file object changes before storage is touched; removal goes
                // straight to the repository by path with IgnoreBooleanCallback.INSTANCE as
                // callback, while adding goes through the view model with the whole file.
                pdfFile.isBookmarked = false;
                pdfViewerActivity.getBookmarkViewModel().dataRepository.removeBookmark(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
            } else {
                pdfFile.isBookmarked = true;
                pdfViewerActivity.getBookmarkViewModel().addBookmark(pdfFile);
            }
        }
        // The activity is stored before the shared instance may be created, so a new instance is
        // built for this viewer.
        BottomSheetHolder.activity = pdfViewerActivity;
        BottomSheetHolder instance = BottomSheetHolder.instance;
        if (instance == null) {
            instance = new BottomSheetHolder(null);
            BottomSheetHolder.instance = instance;
        }
        instance.dismissDialog();
    }

    public final PdfViewerActivity pdfViewerActivity;
}
