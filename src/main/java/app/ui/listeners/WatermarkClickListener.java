/*
 * On click in the watermark screen, hides the soft keyboard and dismisses the dialog held by
 * DialogHolder. The holder's static activity is set to this screen, and its shared instance is
 * created if absent, before dismissDialog is called.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

public final class WatermarkClickListener implements View.OnClickListener {
    public final WatermarkActivity activity;

    public WatermarkClickListener(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    @Override
    public final void onClick(View view) {
        WatermarkActivity watermarkActivity = this.activity;
        Intrinsics.checkNotNullParameter(watermarkActivity, "this$0");
        ActivityUtils.hideKeyboard(watermarkActivity);
        DialogHolder.activity = watermarkActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        // The shared holder is created lazily and kept in a static field for later dismissals.
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
