package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A Word document (docx): opened in the office viewer's word view. */
public final class ViewerModeSlide extends FileIcon {
    public ViewerModeSlide(String key) {
        super(key, R.drawable.ic_file_word);
    }
}
