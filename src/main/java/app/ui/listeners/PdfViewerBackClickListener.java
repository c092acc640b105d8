/*
 * Leaves the PDF viewer from a dialog button. It points DialogHolder at this activity, dismisses
 * the shared dialog (creating the holder first if needed), and then calls the activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfViewerBackClickListener implements View.OnClickListener {
	public final PdfViewerActivity activity;

	public PdfViewerBackClickListener(PdfViewerActivity pdfViewerActivity) {
		this.activity = pdfViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		PdfViewerActivity pdfViewerActivity = this.activity;
		DialogHolder.activity = pdfViewerActivity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		// Dismissal comes before onBackPressed, so the dialog is closed before the activity
		// handles back.
		holder.dismissDialog();
		pdfViewerActivity.onBackPressed();
	}
}
