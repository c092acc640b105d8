/*
 * Closes the watermark screen: it dismisses the shared DialogHolder dialog, creating the holder on
 * first use, and then finishes the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

public final class WatermarkCloseClickListener implements View.OnClickListener {

    public final WatermarkActivity activity;

    public WatermarkCloseClickListener(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        // finish runs only after the dismissal, so the dialog is closed before the activity goes
        // away.
        activity.finish();
    }
}
