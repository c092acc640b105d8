/*
 * Finishes a rename once the renamed File arrives. It moves the stored records from the old path
 * to the new one, refreshes the changed row, closes the dialog and shows a short toast. A null
 * file skips all of it, and only Unit is returned. Side effects go through the fragment's view
 * model repository and the shared DialogHolder.
 */
package app.files.actions;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PdfFile;
import app.drive.ui.DialogHolder;
import app.ui.binding.RenameDialogBinding;
import app.util.ActivityUtils;
import app.viewmodel.ListPreferencesViewModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenameFileLambda extends Lambda implements Function1 {
  public final RecentFilesFragment fragment;
  
  public final PdfFile pdfFile;
  
  public final String newName;
  
  public final RenameDialogBinding dialogBinding;
  
  public final int position;
  
  public RenameFileLambda(final RecentFilesFragment fragment, final PdfFile pdfFile, final String newName, final RenameDialogBinding dialogBinding, final int position) {
    super(1);
    this.fragment = fragment;
    this.pdfFile = pdfFile;
    this.newName = newName;
    this.dialogBinding = dialogBinding;
    this.position = position;
  }
  
  @Override
  public Object invoke(final Object o) {
    final File file = (File) o;
    if (file != null) {
      final RecentFilesFragment fragment = this.fragment;
      final PdfFile pdfFile = this.pdfFile;
      final String newName = this.newName;
      final RenameDialogBinding dialogBinding = this.dialogBinding;
      final int position = this.position;
      // Drop the records stored under the old path before saving the renamed file.
      final ListPreferencesViewModel viewModel = fragment.getViewModel();
      // This must run while pdfFile.path still holds the old path, because setPath below replaces
      // it.
      viewModel.dataRepository.deleteFileFromRecent(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
      if (pdfFile.isBookmarked) {
        // Bookmarked files also pass the old path to checkPathExists, whose Boolean result is
        // discarded.
        fragment.getViewModel().checkPathExists(pdfFile.path, IgnoreBooleanCallback.INSTANCE);
      }
      // scanMediaFile gets the new absolute path and newName; it is skipped when getActivity() is
      // null, but the record updates below still run.
      final androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
      if (activity != null) {
        String absolutePath = file.getAbsolutePath();
        ActivityUtils.scanMediaFile(activity, absolutePath, newName, NoOpUnitCallback.INSTANCE);
      }
      String absolutePath2 = file.getAbsolutePath();
      pdfFile.setPath(absolutePath2);
      // The stored name is read from the dialog's edit text, while newName is used only for the
      // media scan.
      pdfFile.name = dialogBinding.etRename.getText().toString();
      fragment.getViewModel().dataRepository.addRecentFile(pdfFile);
      // The bookmark is re-added only for bookmarked files, after the recent entry, both carrying
      // the updated path and name.
      if (pdfFile.isBookmarked) {
        fragment.getViewModel().dataRepository.addBookmark(pdfFile);
      }
      final RecyclerView.Adapter adapter = fragment.adapter;
      // With no adapter the row is not redrawn; otherwise only the item at the captured position
      // is notified.
      if (adapter != null) {
        adapter.notifyItemChanged(position);
      }
      DialogHolder.activity = fragment.getActivity();
      DialogHolder holder = DialogHolder.instance;
      if (holder == null) {
        holder = new DialogHolder(null);
        DialogHolder.instance = holder;
      }
      holder.dismissDialog();
      final androidx.fragment.app.FragmentActivity toastActivity = fragment.getActivity();
      // No toast is shown when the fragment has lost its activity by this point.
      if (toastActivity != null) {
        Toast.makeText(toastActivity, (CharSequence)"renamed", Toast.LENGTH_SHORT).show();
      }
    }
    return Unit.INSTANCE;
  }
}
