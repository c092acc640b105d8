/*
 * Click handler on the main screen that dismisses the shared bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.BottomSheetHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityAdClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The holder keeps its activity in a static field and its instance is created lazily on
        // first use; both are set here before dismissDialog is called.
        BottomSheetHolder.activity = activity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
    }
}
