/*
 * Closes the shared dialog and then finishes the office viewer activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerFinishClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public OfficeViewerFinishClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The holder's static activity is set and its instance created on first use before
        // dismissal.
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        // finish runs after the dismissal, so the dialog is closed before the activity goes away.
        activity.finish();
    }
}
