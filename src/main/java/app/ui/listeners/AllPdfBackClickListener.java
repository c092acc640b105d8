/*
 * Click handler that sends a tap through the activity's OnBackPressedDispatcher, so registered
 * back callbacks run just as they do for a system back press.
 */
package app.ui.listeners;

import android.view.View;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.AllPDFFilesActivity;

public final class AllPdfBackClickListener implements View.OnClickListener {

    public final AllPDFFilesActivity activity;

    public AllPdfBackClickListener(AllPDFFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
