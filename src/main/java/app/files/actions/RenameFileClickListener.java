/*
 * On click, removes the file's path from the recent-files records through the view model's data
 * repository, and passes a RecentFilesDeleteHandler for the same fragment and position to receive
 * the result.
 */
package app.files.actions;

import android.view.View;

import app.model.PdfFile;
import app.viewmodel.ListPreferencesViewModel;

public final class RenameFileClickListener implements View.OnClickListener {
  public final RecentFilesFragment fragment;
  
  public final PdfFile pdfFile;
  
  public final int position;
  
  public RenameFileClickListener(final RecentFilesFragment fragment, final PdfFile pdfFile, final int position) {
    this.fragment = fragment;
    this.pdfFile = pdfFile;
    this.position = position;
  }
  
  @Override
  public final void onClick(final View view) {
    final RecentFilesFragment fragment = this.fragment;
    final PdfFile pdfFile = this.pdfFile;
    final int position = this.position;
    final ListPreferencesViewModel viewModel = fragment.getViewModel();
    final String path = pdfFile.path;
    // The position is the one captured at construction, so the handler gets the row index as it
    // was when the listener was made.
    final RecentFilesDeleteHandler onResult = new RecentFilesDeleteHandler(fragment, position);
    viewModel.dataRepository.deleteFileFromRecent(path, onResult);
  }
}
