/*
 * Hides the soft keyboard and dismisses the watermark screen's shared dialog on click, creating
 * the DialogHolder instance on first use.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

public final class WatermarkSaveClickListener implements View.OnClickListener {

    public final WatermarkActivity activity;

    public WatermarkSaveClickListener(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtils.hideKeyboard(activity);
        // The static activity is set before the instance is fetched, as in the other dialog
        // listeners.
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
