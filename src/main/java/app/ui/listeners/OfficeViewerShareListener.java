package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Share button in the office viewer. It shares the current file, then points the shared
 * DialogHolder at this activity, creating it on first use, and dismisses its dialog. The view is
 * unused.
 */
public final class OfficeViewerShareListener implements View.OnClickListener {
  public final OfficeViewerActivity activity;

  @Override
  public final void onClick(View view) {
    OfficeViewerActivity activity = this.activity;
  int classInit = OfficeViewerActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ActivityUtils.shareFile(activity, activity.currentFile.path);
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
  }

  public OfficeViewerShareListener(OfficeViewerActivity activity) {
    this.activity = activity;
  }
}
