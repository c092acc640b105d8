/*
 * Handles a failed Drive file query by logging the error and, when the failure is a recoverable
 * auth error, starting the intent that error carries so a result comes back to the activity.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;

public final class GoogleTestDriveFailureListener implements OnFailureListener {
    public final GoogleTestDriveActivity activity;

    public GoogleTestDriveFailureListener(GoogleTestDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        GoogleTestDriveActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.e("TAG", "Unable to query files.", exc);
        // Only auth failures carry an intent the user can resolve
        if (exc instanceof UserRecoverableAuthIOException) {
            // The activity's driveRequestCode tags the request so its result can be matched when
            // it returns; every other failure is only logged.
            activity.startActivityForResult(((UserRecoverableAuthIOException) exc).getIntent(), activity.driveRequestCode);
        }
    }
}
