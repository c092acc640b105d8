/*
 * Callback run with the renamed File once a rename in the zip files screen finishes, and a null
 * File makes it do nothing but return Unit. For a file, it rescans media and moves the PdfFile to
 * the new path and name. It then saves the file again as recent and, if bookmarked, as a bookmark.
 * Finally it refreshes the list row, closes the shared dialog and shows a toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.binding.RenameDialogBinding;
import app.util.ActivityUtils;
import app.viewmodel.FavoriteViewModel;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class RenameFileAction extends Lambda implements Function1 {
  public final ZipFilesActivity activity;

  public final String newName;

  public final PdfFile fileItem;

  public final RenameDialogBinding renameBinding;

  public final int position;

  @Override
  public Object invoke(Object o) {
    File file = (File) o;
        if (file != null) {
        ZipFilesActivity activity = this.activity;
        String newName = this.newName;
        PdfFile fileItem = this.fileItem;
        RenameDialogBinding renameBinding = this.renameBinding;
        int position = this.position;
           // The scan is given newName, but the name stored below is read from the dialog's text
           // field at this moment.
           ActivityUtils.scanMediaFile(activity, file.getAbsolutePath(), newName, EmptyAction.instance);
          Intrinsics.checkNotNullExpressionValue(file.getAbsolutePath(), "file.absolutePath");
          // The path is updated before the repository calls, so the recent and bookmark entries
          // are saved with the new location.
          fileItem.setPath(file.getAbsolutePath());
          fileItem.name = renameBinding.etRename.getText().toString();
          FavoriteViewModel viewModel = (FavoriteViewModel) activity.viewModel.getValue();
          viewModel.dataRepository.addRecentFile(fileItem);
          // Only bookmarked files are saved again as bookmarks, and the rest are stored as recent
          // only.
          if (fileItem.isBookmarked) {
            FavoriteViewModel favoriteViewModel = (FavoriteViewModel) activity.viewModel.getValue();
             favoriteViewModel.dataRepository.addBookmark(fileItem);
            }
          RecyclerView.Adapter adapter = activity.adapter;
          if (adapter  != null) {
            // position is the row index given at construction. Only that row is redrawn, and
            // nothing happens when the activity has no adapter.
            adapter.notifyItemChanged(position);
            }
            DialogHolder.activity = activity;
            DialogHolder dialogHolder = DialogHolder.instance;
            if (dialogHolder == null) {
              dialogHolder = new DialogHolder(null);
              DialogHolder.instance = dialogHolder;
            }
            dialogHolder.dismissDialog();
          Toast toast = Toast.makeText(activity, "renamed", Toast.LENGTH_SHORT);
          toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    return Unit.INSTANCE;
  }

  public RenameFileAction(ZipFilesActivity activity, String newName, PdfFile file, RenameDialogBinding renameBinding, int position) {
    super(1);
    this.activity = activity;
    this.newName = newName;
    this.fileItem = file;
    this.renameBinding = renameBinding;
    this.position = position;
  }
}
