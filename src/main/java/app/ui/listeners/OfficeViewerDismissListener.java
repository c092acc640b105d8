/*
 * A dismiss listener for office viewer dialogs. It only checks that its activity reference is not
 * null and takes no action when the dialog closes.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能：对话框关闭时不做额外处理
 */
public final class OfficeViewerDismissListener implements DialogInterface.OnDismissListener {
    public final OfficeViewerActivity activity;

    public OfficeViewerDismissListener(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int sharedState = OfficeViewerActivity.sharedState;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
    }
}
