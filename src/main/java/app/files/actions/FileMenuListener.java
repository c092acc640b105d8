/*
 * Handles the popup menu of a row in `RecentFilesFragment`. The listener is built with the row's
 * file, its fragment and its list position. Bookmark toggles the flag and persists the change;
 * delete and rename open a dialog through the shared `DialogHolder`; share passes the file path
 * on. Every click, even one with an unknown id, returns true, so the menu treats it as handled.
 */
package app.files.actions;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.util.ActivityUtils;
import app.ui.binding.DeleteDialogBinding;
import app.ui.binding.RenameDialogBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;

import androidx.appcompat.widget.PopupMenu;

public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PdfFile pdfFile;
    public final RecentFilesFragment fragment;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PdfFile pdfFile = this.pdfFile;
        RecentFilesFragment fragment = this.fragment;
        int position = this.position;
        switch (menuItem.getItemId()) {
            case R.id.actionBookmark:
                // The flag on the row's own object is flipped first, so the redraw below shows the
                // new state without reloading the list.
                if (pdfFile.isBookmarked) {
                    pdfFile.isBookmarked = false;
                    fragment.getViewModel().dataRepository.removeBookmark(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
                } else {
                    pdfFile.isBookmarked = true;
                    fragment.getViewModel().dataRepository.addBookmark(pdfFile);
                }
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    // Rebinds only the clicked row.
                    adapter.notifyItemRangeChanged(position, 1);
                    break;
                } else {
                    break;
                }
            case R.id.actionDelete:
                DeleteDialogBinding deleteBinding = DeleteDialogBinding.bind(fragment.getLayoutInflater().inflate(R.layout.dialog_delete_file, null, false));
                // The delete button's click goes to `RenameFileClickListener`, and cancel only
                // closes the dialog.
                deleteBinding.btnDelete.setOnClickListener(new RenameFileClickListener(fragment, pdfFile, position));
                deleteBinding.btnCancel.setOnClickListener(new ShowDialogClickListener(fragment));
                // `DialogHolder` keeps the activity and its instance in static fields, so the
                // activity is set first and the instance is created on first use.
                DialogHolder.activity = fragment.getActivity();
                DialogHolder dialogHolder = DialogHolder.instance;
                if (dialogHolder == null) {
                    dialogHolder = new DialogHolder(null);
                    DialogHolder.instance = dialogHolder;
                }
                DialogHolder dialog = dialogHolder.createDialog(deleteBinding.rootView, true, 0.85f);
                if (dialog != null) {
                    dialog.showDialog();
                    break;
                } else {
                    break;
                }
            case R.id.actionRename:
                RenameDialogBinding renameBinding = RenameDialogBinding.bind(fragment.getLayoutInflater().inflate(R.layout.dialog_rename_file, null, false));
                String name = pdfFile.name;
                // Show the name without its extension
                renameBinding.etRename.setText(name == null ? null : kotlin.text.StringsKt.substringBeforeLast(name, ".", name));
                // With select-all on focus, typing replaces the prefilled name at once.
                renameBinding.etRename.setSelectAllOnFocus(true);
                EditText editText = renameBinding.etRename;
                editText.selectAll();
                renameBinding.btnSave.setOnClickListener(new RenameClickListener(renameBinding, fragment, pdfFile, position));
                renameBinding.btnCancel.setOnClickListener(new HideKeyboardClickListener(fragment));
                renameBinding.etRename.requestFocus();
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The keyboard is shown only while the fragment is attached.
                    ActivityUtils.showKeyboard(activity);
                }
                DialogHolder.activity = fragment.getActivity();
                DialogHolder renameDialogHolder = DialogHolder.instance;
                if (renameDialogHolder == null) {
                    renameDialogHolder = new DialogHolder(null);
                    DialogHolder.instance = renameDialogHolder;
                }
                DialogHolder renameDialog = renameDialogHolder.createDialog(renameBinding.rootView, true, 0.85f);
                if (renameDialog != null) {
                    renameDialog.showDialog();
                    break;
                } else {
                    break;
                }
            case R.id.actionShare:
                androidx.fragment.app.FragmentActivity shareActivity = fragment.getActivity();
                if (shareActivity != null) {
                    ActivityUtils.shareFile(shareActivity, pdfFile.path);
                    break;
                } else {
                    break;
                }
            default:
                break;
        }
        // Returning true for every id marks the click as consumed.
        return true;
    }

    public FileMenuListener(PdfFile pdfFile, RecentFilesFragment recentFilesFragment, int position) {
        this.pdfFile = pdfFile;
        this.fragment = recentFilesFragment;
        this.position = position;
    }
}
