/*
 * Closes the main activity: it dismisses whatever dialog the shared dialog holder has open, then
 * finishes the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExitAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int initMarker = MainActivity.initMarker;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The holder is pointed at this activity and created on first use, so dismissDialog has an
        // instance to act on even if no dialog was made before.
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        activity.finish();
    }
}
