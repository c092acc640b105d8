package app.drive.ui.files.type;

import documents.documentreader.pdfreader.worddocument.excel.R;

/** An image file: opened in the image preview. */
public final class ImageIcon extends FileIcon {
    public ImageIcon(String key) {
        super(key, R.drawable.ic_file_image);
    }
}
