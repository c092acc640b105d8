package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A presentation (ppt, pptx): opened in the office viewer's slide view. */
public final class ViewerModeReadOnly extends FileIcon {
    public ViewerModeReadOnly(String key) {
        super(key, R.drawable.ic_file_slide);
    }
}
