package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A plain-text file (txt): opened in the office viewer. */
public final class ViewerModeText extends FileIcon {
    public ViewerModeText(String key) {
        super(key, R.drawable.ic_file_text);
    }
}
