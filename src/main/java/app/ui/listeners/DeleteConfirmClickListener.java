/*
 * Handles the confirm button of the delete-file dialog. It captures the activity, file and list
 * position when built. On click, it gives the file's path and a DeleteFileCallback holding those
 * same three values to the view model's data repository.
 */
package app.ui.listeners;

import android.view.View;

import app.model.PdfFile;
import app.viewmodel.RecentViewModel;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;

public final class DeleteConfirmClickListener implements View.OnClickListener {
	public final MyFilesActivity activity;
	public final PdfFile pdfFile;
	/**
	 * Adapter position of the file's row, passed on unchanged to DeleteFileCallback.
	 */
	public final int position;

	public DeleteConfirmClickListener(MyFilesActivity myFilesActivity, PdfFile pdfFile, int position) {
		this.activity = myFilesActivity;
		this.pdfFile = pdfFile;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		MyFilesActivity myFilesActivity = this.activity;
		PdfFile file = this.pdfFile;
		int pos = this.position;
		RecentViewModel viewModel = myFilesActivity.getViewModel();
		String path = file.path;
		DeleteFileCallback onResult = new DeleteFileCallback(file, myFilesActivity, pos);
		// The record is removed by path. DeleteFileCallback receives the file, activity and
		// position to act on the result.
		viewModel.dataRepository.removeBookmark(path, onResult);
	}
}
