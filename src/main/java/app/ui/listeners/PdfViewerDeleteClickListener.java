/*
 * Opens the delete-file confirm dialog in the PDF viewer. It inflates dialog_delete_file, wires
 * the delete button to PdfDeleteClickListener and the cancel button to
 * PdfViewerHelperClickListener, then builds and shows the dialog through the shared DialogHolder.
 * The steps match the delete branch of FileMenuItemClickListener, but these listeners take only
 * the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.binding.DeleteDialogBinding;
import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfViewerDeleteClickListener implements View.OnClickListener {
	public final PdfViewerActivity activity;

	public PdfViewerDeleteClickListener(PdfViewerActivity pdfViewerActivity) {
		this.activity = pdfViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		PdfViewerActivity pdfViewerActivity = this.activity;
		DeleteDialogBinding binding = DeleteDialogBinding.bind(pdfViewerActivity.getLayoutInflater().inflate(R.layout.dialog_delete_file, null, false));
		binding.btnDelete.setOnClickListener(new PdfDeleteClickListener(pdfViewerActivity));
		binding.btnCancel.setOnClickListener(new PdfViewerHelperClickListener(pdfViewerActivity));
		DialogHolder.activity = pdfViewerActivity;
		// Lazily create the shared dialog holder
		DialogHolder holder = DialogHolder.instance;
		if (holder == null) {
			holder = new DialogHolder(null);
			DialogHolder.instance = holder;
		}
		// The dialog is shown only if createDialog returns a non-null holder; a null result leaves
		// the click with no visible effect.
		DialogHolder dialog = holder.createDialog(binding.rootView, true, 0.85F);
		if (dialog != null) {
			dialog.showDialog();
		}
	}
}
