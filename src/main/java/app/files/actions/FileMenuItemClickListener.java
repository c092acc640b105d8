/*
 * Reacts to a file row's popup menu. The delete item builds a confirmation dialog whose buttons
 * get listeners for this fragment, file and position. The share item passes the file path to
 * ActivityUtils.shareFile. Every path returns true, including unknown items and share when the
 * fragment has no activity.
 */
package app.files.actions;

import android.view.MenuItem;

import app.model.PdfFile;
import app.drive.ui.DialogHolder;
import app.ui.binding.DeleteDialogBinding;
import app.util.ActivityUtils;

import documents.documentreader.pdfreader.worddocument.excel.R;

import androidx.appcompat.widget.PopupMenu;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final PdfFile pdfFile;
  
  public final BookmarkFragment fragment;
  
  public final int position;
  
  public FileMenuItemClickListener(final PdfFile pdfFile, final BookmarkFragment fragment, final int position) {
    this.pdfFile = pdfFile;
    this.fragment = fragment;
    this.position = position;
  }
  
  @Override
  public final boolean onMenuItemClick(final MenuItem menuItem) {
    final PdfFile pdfFile = this.pdfFile;
    final BookmarkFragment fragment = this.fragment;
    final int position = this.position;
    final int itemId = menuItem.getItemId();
    if (itemId != R.id.actionDelete) {
      if (itemId == R.id.actionShare) {
        final androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          ActivityUtils.shareFile(activity, pdfFile.path);
          return true;
        }
      }
    }
    else {
      // The view is inflated without a parent, then bound so the delete and cancel buttons can be
      // wired before the dialog is created.
      final DeleteDialogBinding bind = DeleteDialogBinding.bind(fragment.getLayoutInflater().inflate(R.layout.dialog_delete_file, null, false));
      bind.btnDelete.setOnClickListener(new ConfirmDeleteClickListener(fragment, pdfFile, position));
      bind.btnCancel.setOnClickListener(new DismissClickListener(fragment));
      // The activity is stored before the shared holder is fetched or created; the holder is
      // created once and reused on later clicks.
      DialogHolder.activity = fragment.getActivity();
      DialogHolder attached = DialogHolder.instance;
      if (attached == null) {
        attached = new DialogHolder(null);
        DialogHolder.instance = attached;
      }
      final DialogHolder dialog = attached.createDialog(bind.rootView, true, 0.85f);
      // When createDialog returns null nothing is shown, yet the item still counts as handled.
      if (dialog != null) {
        dialog.showDialog();
        return true;
      }
    }
    return true;
  }
}
