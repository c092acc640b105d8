/*
 * Save action of the rename dialog. An empty name sets an error on the field and returns, so the
 * dialog stays open. Otherwise it hides the keyboard, reads the extension from the file's current
 * path and passes the new name, the old path and that extension to `ActivityUtils.renameFile`. The
 * work that follows the rename is done by `RenameFileLambda`, which is built with the fragment,
 * the file, the extension, the dialog binding and the row position.
 */
package app.files.actions;

import android.view.View;

import app.model.PdfFile;
import app.util.ActivityUtils;
import app.ui.binding.RenameDialogBinding;

public final class RenameClickListener implements View.OnClickListener {
    public final RenameDialogBinding binding;
    public final RecentFilesFragment fragment;
    public final PdfFile file;
    public final int position;

    @Override
    public final void onClick(View view) {
        RenameDialogBinding renameBinding = this.binding;
        RecentFilesFragment fragment = this.fragment;
        PdfFile pdfFile = this.file;
        int position = this.position;
        CharSequence text = renameBinding.etRename.getText();
        // Blank input is caught here, before any file operation runs.
        if (text == null || text.length() == 0) {
            renameBinding.etRename.setError("Enter name");
            renameBinding.etRename.requestFocus();
            return;
        }
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ActivityUtils.hideKeyboard(activity);
        }
        androidx.fragment.app.FragmentActivity typeActivity = fragment.getActivity();
        // The extension is null when the fragment is detached; the rename call below then does not
        // run at all.
        String fileType = typeActivity == null ? null : ActivityUtils.getFileExtension(typeActivity, pdfFile.path);
        androidx.fragment.app.FragmentActivity renameActivity = fragment.getActivity();
        if (renameActivity != null) {
            // `getText` is passed through `String.valueOf`, so the name reaches the rename step as
            // a string.
            ActivityUtils.renameFile(renameActivity, String.valueOf(renameBinding.etRename.getText()), pdfFile.path, fileType, new RenameFileLambda(fragment, pdfFile, fileType, renameBinding, position));
        }
    }

    public RenameClickListener(RenameDialogBinding renameDialogBinding, RecentFilesFragment recentFilesFragment, PdfFile pdfFile, int position) {
        this.binding = renameDialogBinding;
        this.fragment = recentFilesFragment;
        this.file = pdfFile;
        this.position = position;
    }
}
