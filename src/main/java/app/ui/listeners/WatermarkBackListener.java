/*
 * Back button of the watermark screen. It sends a back press through the activity's
 * OnBackPressedDispatcher, so registered callbacks act as on system back, then closes the shared
 * dialog.
 */
package app.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkBackListener implements View.OnClickListener {
  public final WatermarkActivity activity;

  @Override
  public final void onClick(View view) {
    ComponentActivity activity = this.activity;
  int classInit = WatermarkActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Back is dispatched first. The dialog is then dismissed, with DialogHolder pointed at this
      // same activity and created on first use.
      activity.getOnBackPressedDispatcher().onBackPressed();
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
  }

  public WatermarkBackListener(WatermarkActivity activity) {
    this.activity = activity;
  }
}
