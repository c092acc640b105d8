package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure handler for the Drive query. It logs the exception; a UserRecoverableAuthIOException has its
 * intent started under driveRequestCode, so the result returns to this activity.
 */
public final class DriveFailureListener implements OnFailureListener {
  public final GoogleDriveActivity activity;

  @Override
  public final void onFailure(Exception e) {
    GoogleDriveActivity activity = this.activity;
    int defaultRequestCode = GoogleDriveActivity.defaultRequestCode;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Log.e("TAG", "Unable to query files.", e);
      // Only auth failures carry an intent the user can resolve
      if (e instanceof UserRecoverableAuthIOException) {
        activity.startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), activity.driveRequestCode);
      }
  }

  public DriveFailureListener(GoogleDriveActivity activity) {
    this.activity = activity;
  }
}
