package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A Word document (doc): opened in the office viewer's word view. */
public final class ViewerModeEdit extends FileIcon {
    public ViewerModeEdit(String key) {
        super(key, R.drawable.ic_file_word);
    }
}
