/*
 * Click listener that forwards each click to the activity's handleShowClick and ignores the
 * clicked view.
 */
package app.ui.listeners;

import android.view.View;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerShowClickListener implements View.OnClickListener {
  public final OfficeViewerActivity activity;

  @Override
  public final void onClick(View view) {
    OfficeViewerActivity activity = this.activity;
  int classInit = OfficeViewerActivity.classInit;
      // Throws at click time, before handleShowClick runs, when the listener was built with a null
      // activity.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.handleShowClick();
  }

  public OfficeViewerShowClickListener(OfficeViewerActivity activity) {
    this.activity = activity;
  }
}
