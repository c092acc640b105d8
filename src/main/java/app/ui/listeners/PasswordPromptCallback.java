/*
 * Reacts to a failed document load in the PDF viewer by showing a password dialog. The Open button
 * gets the dialog binding, the activity and the file's URI, and Cancel uses a viewer helper
 * listener.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import app.drive.ui.DialogHolder;
import app.pdf.load.DocumentLoadCallback;
import app.model.PdfFile;
import app.ui.binding.PageNumberDialogBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PasswordPromptCallback implements DocumentLoadCallback {

    public final PdfViewerActivity activity;

    public PasswordPromptCallback(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        PdfFile file = activity.currentFile;
        // With no current file the failure is ignored and no dialog appears.
        if (file != null) {
            // The URI is the activity's filePrefix joined directly to the stored path, with no
            // separator added between them.
            Uri uri = Uri.parse(activity.filePrefix + file.path);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_enter_password, null, false);
            PageNumberDialogBinding binding = PageNumberDialogBinding.bind(view);
            binding.btnCancel.setOnClickListener(new PdfViewerHelperClickListener(activity));
            binding.btnOpen.setOnClickListener(new PdfPasswordClickListener(binding, activity, uri));
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
                dialogHolder = new DialogHolder(null);
                DialogHolder.instance = dialogHolder;
            }
            DialogHolder dialog = dialogHolder.createDialog(view, false, 0.85F);
            // createDialog may return null, and in that case nothing is shown.
            if (dialog != null) {
                dialog.showDialog();
            }
        }
    }
}
