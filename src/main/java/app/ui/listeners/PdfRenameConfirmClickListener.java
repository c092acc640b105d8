/*
 * Confirms a rename from the PDF viewer's rename dialog. An empty name keeps the dialog open with
 * an error on the field. Otherwise it hides the keyboard, asks ActivityUtils to rename the current
 * file with RenameResultHandler as the callback, and dismisses both the dialog and the bottom
 * sheet.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

public final class PdfRenameConfirmClickListener implements View.OnClickListener {
    public final RenameDialogBinding renameBinding;
    public final PdfViewerActivity activity;

    public PdfRenameConfirmClickListener(RenameDialogBinding renameDialogBinding, PdfViewerActivity pdfViewerActivity) {
        this.renameBinding = renameDialogBinding;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        RenameDialogBinding renameDialogBinding = this.renameBinding;
        PdfViewerActivity pdfViewerActivity = this.activity;
        int initMarker = PdfViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(renameDialogBinding, "$renameBinding");
        Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
        // Null or zero-length text counts as empty; text made only of whitespace passes this
        // check.
        if (!(renameDialogBinding.etRename.getText() == null || renameDialogBinding.etRename.getText().length() == 0)) {
            ActivityUtils.hideKeyboard(pdfViewerActivity);
            PdfFile pdfFile = pdfViewerActivity.currentFile;
            if (pdfFile != null) {
                // RenameResultHandler moves the recent entry, and the favorite if flagged, to the new
                // path only when the rename yields a file; a failed rename leaves both as they are.
                String parentPath = ActivityUtils.getFileExtension(pdfViewerActivity, pdfFile.path);
                // The typed text is passed exactly as entered, with no trimming and no extension
                // added here.
                String newName = renameDialogBinding.etRename.getText().toString();
                // The dialog binding goes to the handler so it can read the new name from the same
                // field later.
                ActivityUtils.renameFile(pdfViewerActivity, newName, pdfFile.path, parentPath, new RenameResultHandler(pdfFile, renameDialogBinding, pdfViewerActivity));
            }
            // The dialog and bottom sheet are both dismissed right after renameFile is called.
            // They are also dismissed when there is no current file, in which case no rename was
            // attempted.
            DialogHolder.activity = pdfViewerActivity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
            BottomSheetHolder.activity = pdfViewerActivity;
            BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
            if (bottomSheetHolder == null) {
                bottomSheetHolder = new BottomSheetHolder(null);
                BottomSheetHolder.instance = bottomSheetHolder;
            }
            bottomSheetHolder.dismissDialog();
            return;
        }
        // This runs only for empty input: the error is set and focus returns to the field while
        // the dialog stays shown.
        renameDialogBinding.etRename.setError("Enter name");
        renameDialogBinding.etRename.requestFocus();
    }
}
