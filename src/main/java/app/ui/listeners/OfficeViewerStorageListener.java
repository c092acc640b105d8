/*
 * Storage permission button of the office viewer. It closes the shared dialog, then starts the
 * storage access request that fits the device's API level. The listener returns once the request
 * is started and does not wait for an answer.
 */
package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerStorageListener implements View.OnClickListener {
  public final OfficeViewerActivity activity;

  @Override
  public final void onClick(View view) {
    OfficeViewerActivity activity = this.activity;
  int classInit = OfficeViewerActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The dialog is dismissed before the request is made. DialogHolder is pointed at this
      // activity and created on first use.
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
      // On API 30 and above, all-files access is requested. Below that, WRITE_EXTERNAL_STORAGE is
      // requested at runtime, with OfficeViewerLinkLambda ending in onPermissionGranted and
      // OfficeViewerMenuLambda ending in onPermissionDenied.
      if (ActivityUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
        ActivityUtils.requestManageStorage(activity);
      } else {
        ActivityUtils.requestPermissions(activity, new OfficeViewerLinkLambda(activity), new OfficeViewerMenuLambda(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
  }

  public OfficeViewerStorageListener(OfficeViewerActivity activity) {
    this.activity = activity;
  }
}
