package app.pdf.listener;

import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

/**
 * Told by PDFView when the viewer's document has loaded: closes the shared dialog (the password
 * prompt), puts the file name in the title and, on the first load of the file (not on a reload),
 * records the file as recently opened.
 */
public class PdfLoadListener {
    public final PdfViewerActivity activity;
    public final boolean firstLoad;

    public PdfLoadListener(PdfViewerActivity activity, boolean firstLoad) {
        this.activity = activity;
        this.firstLoad = firstLoad;
    }

    public void onLoadComplete(int pageCount) {
        DialogHolder.activity = activity;
        if (DialogHolder.instance != null) {
            DialogHolder.instance.dismissDialog();
        }
        PdfFile file = activity.currentFile;
        if (file != null) {
            activity.getBinding().tvPdfTitle.setText(file.name);
            if (firstLoad) {
                activity.getViewModel().dataRepository.addRecentFile(file);
            }
        }
    }
}
