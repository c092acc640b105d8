/*
 * Confirms the watermark screen's rename dialog: a non-empty name is stored in the activity's
 * fileName and shown in the header, and then the shared dialog is dismissed.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.ui.binding.RenameDialogBinding;
import app.util.ActivityUtils;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

public final class WatermarkRenameClickListener implements View.OnClickListener {

    public final RenameDialogBinding renameBinding;

    public final WatermarkActivity activity;

    public WatermarkRenameClickListener(RenameDialogBinding renameBinding,
                                 WatermarkActivity activity) {
        this.renameBinding = renameBinding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CharSequence text = renameBinding.etRename.getText();
        // An empty field shows an error and takes focus, leaving the dialog open and fileName
        // unchanged.
        if (text == null || text.length() == 0) {
            renameBinding.etRename.setError("Enter name");
            renameBinding.etRename.requestFocus();
        } else {
            ActivityUtils.hideKeyboard(activity);
            // Only the pending name changes here; this listener renames no file on disk.
            activity.fileName = renameBinding.etRename.getText().toString();
            // The label reads back the stored fileName, so it shows exactly the value that was
            // saved.
            activity.getBinding().tvFileName.setText(activity.fileName);
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
        }
    }
}
