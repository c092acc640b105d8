package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** A spreadsheet (xls, xlsx): opened in the office viewer's sheet view. */
public final class ViewerModeSheet extends FileIcon {
    public ViewerModeSheet(String key) {
        super(key, R.drawable.ic_file_sheet);
    }
}
