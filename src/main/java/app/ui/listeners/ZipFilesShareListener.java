package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button of the zip files screen's rename dialog. It hides the keyboard, then points the
 * shared DialogHolder at this activity, creating it on first use, and dismisses its dialog.
 */
public final class ZipFilesShareListener implements View.OnClickListener {
  public final ZipFilesActivity activity;

  @Override
  public final void onClick(View view) {
    ZipFilesActivity activity = this.activity;
  int classInit = ZipFilesActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ActivityUtils.hideKeyboard(activity);
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
  }

  public ZipFilesShareListener(ZipFilesActivity activity) {
    this.activity = activity;
  }
}
