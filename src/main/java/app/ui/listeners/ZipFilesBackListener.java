/*
 * Back button of the zip files screen. Each click goes through the activity's
 * OnBackPressedDispatcher, so registered back callbacks run just as on system back, and the
 * clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ZipFilesBackListener implements View.OnClickListener {
  public final ZipFilesActivity activity;

  @Override
  public final void onClick(View view) {
    ComponentActivity activity = this.activity;
  int classInit = ZipFilesActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getOnBackPressedDispatcher().onBackPressed();
  }

  public ZipFilesBackListener(ZipFilesActivity activity) {
    this.activity = activity;
  }
}
