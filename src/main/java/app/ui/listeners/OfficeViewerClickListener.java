/*
 * Dismisses the office viewer's shared DialogHolder dialog, creating the holder on first use.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

public final class OfficeViewerClickListener implements View.OnClickListener {

    public final OfficeViewerActivity activity;

    public OfficeViewerClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The static activity is assigned on every click, before the instance is fetched or
        // created.
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
    }
}
