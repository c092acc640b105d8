/*
 * Opens a tapped file in a viewer chosen by the runtime type of its icon: PDF icons go to the PDF
 * viewer, image icons to the image preview, and any other icon to the office viewer. The generic
 * invoke unboxes its arguments and delegates to the typed overload, which builds the intent and
 * starts it from the held activity.
 */
package app.ui.listeners;

import android.content.Intent;

import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ImagePreviewActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DocumentOpenAction extends Lambda implements Function2 {
    public DocumentOpenAction(GoogleTestDriveActivity googleTestDriveActivity) {
        super(2);
        this.activity = googleTestDriveActivity;
    }

    @Override
    public Object invoke(Object file, Object position) {
        // The position is unboxed to fit the typed overload but plays no part in choosing the
        // viewer.
        invoke((PdfFile) file, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PdfFile pdfFile, int position) {
        Intent intent;
        if (pdfFile.icon instanceof PdfIcon) {
            intent = new Intent(activity, PdfViewerActivity.class);
            intent.putExtra("pdf_file", pdfFile);
        } else if (pdfFile.icon instanceof ImageIcon) {
            intent = new Intent(activity, ImagePreviewActivity.class);
            // The image preview gets only the path string under file_path, while both other
            // viewers get the whole file object under pdf_file.
            intent.putExtra("file_path", pdfFile.path);
        } else {
            // A null icon also lands here, since instanceof is false for null.
            intent = new Intent(activity, OfficeViewerActivity.class);
            intent.putExtra("pdf_file", pdfFile);
        }
        activity.startActivity(intent);
    }

    public final GoogleTestDriveActivity activity;
}
