/*
 * Handles a storage-access click in the PDF viewer. After dismissing the shared dialog, it asks
 * for manage-storage access on API 30 (R) and later. On older releases it requests
 * WRITE_EXTERNAL_STORAGE through ActivityUtils, with PdfViewerTextCallback and
 * PdfViewerRefreshAction as the two callbacks.
 */
package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.drive.ui.DialogHolder;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class PdfViewerStorageClickListener implements View.OnClickListener {
	public final PdfViewerActivity activity;

	public PdfViewerStorageClickListener(PdfViewerActivity pdfViewerActivity) {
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
		// The dialog is dismissed on both branches, before either request is made.
		holder.dismissDialog();
		if (ActivityUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
			ActivityUtils.requestManageStorage(pdfViewerActivity);
		} else {
			ActivityUtils.requestPermissions(pdfViewerActivity, new PdfViewerTextCallback(pdfViewerActivity), new PdfViewerRefreshAction(pdfViewerActivity), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}
}
