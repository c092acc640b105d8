package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A PDF file: opened in the PDF viewer. */
public final class PdfIcon extends FileIcon {
    public PdfIcon(String key) {
        super(key, R.drawable.ic_file_pdf);
    }
}
