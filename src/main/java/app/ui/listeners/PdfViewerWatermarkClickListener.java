/*
 * Moves from the PDF viewer to WatermarkActivity, passing the viewer's pdfFile under the extra key
 * "pdf_file" and then finishing the viewer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;

public final class PdfViewerWatermarkClickListener implements View.OnClickListener {
	public final PdfViewerActivity activity;

	public PdfViewerWatermarkClickListener(PdfViewerActivity pdfViewerActivity) {
		this.activity = pdfViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		PdfViewerActivity pdfViewerActivity = this.activity;
		Intent intent = new Intent(pdfViewerActivity, WatermarkActivity.class);
		intent.putExtra("pdf_file", pdfViewerActivity.pdfFile);
		pdfViewerActivity.startActivity(intent);
		// finish() runs after startActivity, so the viewer leaves the back stack and pressing back
		// on the watermark screen does not return to it.
		pdfViewerActivity.finish();
	}
}
