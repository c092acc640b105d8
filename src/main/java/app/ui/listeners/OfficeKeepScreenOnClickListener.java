/*
 * Toggles keep-screen-on in the office viewer: the view model's flag and the window's
 * FLAG_KEEP_SCREEN_ON are flipped together, then the shared bottom sheet is dismissed.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeKeepScreenOnClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public OfficeKeepScreenOnClickListener(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int initMarker = OfficeViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
        // The view model's flag decides the direction and the window flag follows it. If the two
        // ever differ, the next tap sets both from the view model's value.
        if (officeViewerActivity.getViewModel().isKeepScreenOn()) {
            officeViewerActivity.getViewModel().setKeepScreenOn(false);
            officeViewerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            officeViewerActivity.getViewModel().setKeepScreenOn(true);
            officeViewerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The bottom sheet holder is bound to this activity and created once if needed before the
        // sheet is dismissed.
        BottomSheetHolder.activity = officeViewerActivity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
    }
}
