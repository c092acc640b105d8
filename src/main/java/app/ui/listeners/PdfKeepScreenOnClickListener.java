/*
 * Toggles keep-screen-on in the PDF viewer and closes the shared bottom sheet.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PdfKeepScreenOnClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfKeepScreenOnClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The controller's current value decides the direction, and its stored setting and the
        // window's FLAG_KEEP_SCREEN_ON are changed together so the saved state and the live window
        // match.
        if (activity.getController().isKeepScreenOn()) {
            activity.getController().setKeepScreenOn(false);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getController().setKeepScreenOn(true);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The shared bottom sheet holder is created lazily if needed and pointed at this activity
        // before dismissal.
        BottomSheetHolder.activity = activity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
    }
}
