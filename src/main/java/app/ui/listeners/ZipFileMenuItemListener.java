/*
 * Handles the popup menu for one file in the archive list: rename opens a dialog prefilled with
 * the file's name, and share hands the file's path to the share helper. Each listener holds one
 * row's file and position, and passes them on so the rename confirm handler acts on the same
 * entry.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.MenuItem;
import android.widget.EditText;

import app.model.PdfFile;
import app.drive.ui.DialogHolder;
import app.ui.binding.RenameDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

public final class ZipFileMenuItemListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final ZipFilesActivity activity;
    public final PdfFile pdfFile;
    public final int position;

    public ZipFileMenuItemListener(ZipFilesActivity activity, PdfFile pdfFile, int position) {
        this.activity = activity;
        this.pdfFile = pdfFile;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ZipFilesActivity activity = this.activity;
        PdfFile pdfFile = this.pdfFile;
        int position = this.position;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(pdfFile, "$pdfFile");
        switch (menuItem.getItemId()) {
            case R.id.actionRename: {
                RenameDialogBinding renameFileBinding = RenameDialogBinding.bind(activity.getLayoutInflater().inflate(R.layout.dialog_rename_file, null, false));
                Intrinsics.checkNotNullExpressionValue(renameFileBinding, "bind(view)");
                // The extension is cut off for editing: substringBeforeLast keeps everything
                // before the last dot, so report.v2.zip shows as report.v2, a name with no dot is
                // shown whole, and a null name leaves the field empty.
                renameFileBinding.etRename.setText(pdfFile.name == null ? null : kotlin.text.StringsKt.substringBeforeLast(pdfFile.name, ".", pdfFile.name));
                // Select-all on focus plus an explicit selectAll means typing replaces the whole
                // prefilled name.
                renameFileBinding.etRename.setSelectAllOnFocus(true);
                EditText editText = renameFileBinding.etRename;
                Intrinsics.checkNotNullExpressionValue(editText, "renameBinding.etRename");
                editText.selectAll();
                // Save goes to RenameConfirmClickListener with the same binding, file and
                // position; cancel gets a ZipFilesShareListener.
                renameFileBinding.btnSave.setOnClickListener(new RenameConfirmClickListener(renameFileBinding, activity, pdfFile, position));
                renameFileBinding.btnCancel.setOnClickListener(new ZipFilesShareListener(activity));
                renameFileBinding.etRename.requestFocus();
                app.util.ActivityUtils.showKeyboard(activity);
                DialogHolder.activity = activity;
                DialogHolder dialogHolder = DialogHolder.instance;
                if (dialogHolder == null) {
                    dialogHolder = new DialogHolder(null);
                    DialogHolder.instance = dialogHolder;
                }
                // createDialog may return null, in which case the dialog is not shown.
                DialogHolder dialog = dialogHolder.createDialog(renameFileBinding.rootView, true, 0.85f);
                if (dialog != null) {
                    dialog.showDialog();
                    break;
                }
                break;
            }
            case R.id.actionShare:
                app.util.ActivityUtils.shareFile(activity, pdfFile.path);
                break;
        }
        // The event is reported as handled for every item id, including ids that neither case
        // matches.
        return true;
    }
}
