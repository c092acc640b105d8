/*
 * Handles the confirm button of the office viewer's rename dialog. It checks that the entered name
 * is not empty, then renames the current file while keeping its extension, with a save callback
 * that receives the file, the binding and the activity. After that it dismisses both the shared
 * dialog and the shared bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import app.util.ActivityUtils;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

public final class OfficeRenameClickListener implements View.OnClickListener {

    public final RenameDialogBinding renameBinding;

    public final OfficeViewerActivity activity;

    public OfficeRenameClickListener(RenameDialogBinding renameBinding,
                              OfficeViewerActivity activity) {
        this.renameBinding = renameBinding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CharSequence text = renameBinding.etRename.getText();
        // An empty field shows an error and keeps the dialog open, so nothing is renamed or
        // dismissed.
        if (text == null || text.length() == 0) {
            renameBinding.etRename.setError("Enter name");
            renameBinding.etRename.requestFocus();
        } else {
            ActivityUtils.hideKeyboard(activity);
            PdfFile file = activity.currentFile;
            // With no current file the rename is skipped, but both dialogs are still dismissed.
            if (file != null) {
                // The extension comes from the existing path and is passed separately from the
                // typed name.
                String extension = ActivityUtils.getFileExtension(activity, file.path);
                ActivityUtils.renameFile(activity, renameBinding.etRename.getText().toString(), file.path, extension,
                        new OfficeFileSaveCallback(file, renameBinding, activity));
            }
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
            // Same lazy shared-instance pattern as DialogHolder: the static activity is set before
            // the instance is fetched or created.
            BottomSheetHolder.activity = activity;
            BottomSheetHolder sheetHolder = BottomSheetHolder.instance;
            if (sheetHolder == null) {
                sheetHolder = new BottomSheetHolder(null);
                BottomSheetHolder.instance = sheetHolder;
            }
            sheetHolder.dismissDialog();
        }
    }
}
