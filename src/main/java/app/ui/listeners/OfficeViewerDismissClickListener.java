/*
 * On click, hides the soft keyboard and closes the dialog managed by DialogHolder for the office
 * viewer. DialogHolder keeps a static activity and a lazily created shared instance. The activity
 * is therefore assigned first, the instance is created on first use, and only then does
 * dismissDialog run.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerDismissClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public OfficeViewerDismissClickListener(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int sharedState = OfficeViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
        ActivityUtils.hideKeyboard(officeViewerActivity);
        DialogHolder.activity = officeViewerActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
