/*
 * Click listener that only closes the shared dialog. It points DialogHolder at the PDF viewer
 * activity, creates the holder on first use and dismisses it, ignoring the view.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerShareListener implements View.OnClickListener {
  public final PdfViewerActivity activity;

  @Override
  public final void onClick(View view) {
    PdfViewerActivity activity = this.activity;
  int classInit = PdfViewerActivity.classInit;
      // A null activity throws here, before DialogHolder's static activity is overwritten.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
  }

  public PdfViewerShareListener(PdfViewerActivity activity) {
    this.activity = activity;
  }
}
