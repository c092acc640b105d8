package app.ui.listeners;

import android.util.Log;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;

/**
 * Logs a failed file query; exception types other than the one below are only logged, with no
 * retry.
 */
public final class GoogleTestDriveFailureListener implements i.f.b.b.l.f_2 {
    public final GoogleTestDriveActivity activity;

    public GoogleTestDriveFailureListener(GoogleTestDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Exception exc) {
        GoogleTestDriveActivity activity = this.activity;
        l.s.b.g_2.e(activity, "this$0");
        Log.e("TAG", "Unable to query files.", exc);
        // Only auth failures carry an intent the user can resolve
        if (exc instanceof i.f.c.a.a.a.a.a.a.d) {
            // The result comes back to the activity under driveRequestCode.
            activity.startActivityForResult(((i.f.c.a.a.a.a.a.a.d) exc).c(), activity.driveRequestCode);
        }
    }
}
