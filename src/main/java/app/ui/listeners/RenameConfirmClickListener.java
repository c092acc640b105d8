package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

/**
 * Confirms a rename from the dialog. An empty name is refused: the field shows an error, keeps
 * focus, and nothing is renamed.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {
    public final RenameDialogBinding renameBinding;
    public final ZipFilesActivity activity;
    public final PdfFile pdfFile;
    public final int position;

    public RenameConfirmClickListener(RenameDialogBinding renameBinding, ZipFilesActivity activity, PdfFile pdfFile, int position) {
        this.renameBinding = renameBinding;
        this.activity = activity;
        this.pdfFile = pdfFile;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RenameDialogBinding renameBinding = this.renameBinding;
        ZipFilesActivity activity = this.activity;
        PdfFile pdfFile = this.pdfFile;
        int position = this.position;
        Intrinsics.checkNotNullParameter(renameBinding, "$renameBinding");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(pdfFile, "$pdfFile");
        CharSequence text = renameBinding.etRename.getText();
        if (text == null ? true : text.length() == 0) {
            renameBinding.etRename.setError("Enter name");
            renameBinding.etRename.requestFocus();
            return;
        }
        i.l.a.b.j_2.p(activity);
        // The generated name is computed once and passed both to the rename call and to
        // RenameFileAction, so both use the same value.
        String generateFileName = i.l.a.b.j_2.B(activity, pdfFile.path);
        i.l.a.b.j_2.n0(activity, renameBinding.etRename.getText().toString(), pdfFile.path, generateFileName, new RenameFileAction(activity, generateFileName, pdfFile, renameBinding, position));
    }
}
