/*
 * Toggles the viewer's header container between shown and gone on each click.
 */
package app.ui.listeners;

import android.view.View;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfToolbarToggleListener implements View.OnClickListener {

    public final PdfViewerActivity activity;

    public PdfToolbarToggleListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Visibility is read fresh on each click, so changes made elsewhere are respected; GONE
        // also removes the header from layout.
        int visibility = activity.getBinding().headerContainer.getVisibility();
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        activity.getBinding().headerContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
