/*
 * Handles the delete button of the confirmation dialog by passing the file's path to the view
 * model's checkPathExists, with a BookmarkDeleteHandler built for the same fragment and row
 * position.
 */
package app.files.actions;

import android.view.View;

import app.model.PdfFile;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
  public final BookmarkFragment fragment;
  
  public final PdfFile pdfFile;
  
  /**
   * The row index is fixed when the listener is built, so later list changes do not update it.
   */
  public final int position;
  
  public ConfirmDeleteClickListener(final BookmarkFragment fragment, final PdfFile pdfFile, final int position) {
    this.fragment = fragment;
    this.pdfFile = pdfFile;
    this.position = position;
  }
  
  @Override
  public final void onClick(final View view) {
    final BookmarkFragment fragment = this.fragment;
    final PdfFile pdfFile = this.pdfFile;
    final int position = this.position;
    fragment.getViewModel().checkPathExists(pdfFile.path, new BookmarkDeleteHandler(fragment, position));
  }
}
