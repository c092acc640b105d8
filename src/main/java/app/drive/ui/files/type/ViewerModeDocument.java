package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A rich-text document (rtf): opened in the office viewer. */
public final class ViewerModeDocument extends FileIcon {
    public ViewerModeDocument(String key) {
        super(key, R.drawable.ic_file_word);
    }
}
