package app.model;

import app.drive.ui.files.type.FileIcon;

import java.io.Serializable;

/**
 * A document the app lists or opens: path, display name, date (seconds), size and the bookmark
 * flag. The type detector (RecentFileStore) fills icon. Screens pass it under the "pdf_file" extra.
 */
public final class PdfFile implements Serializable {
    public String path;
    public String name;
    public String folder;
    public Long date;
    public Long size;
    public boolean isBookmarked;
    public FileIcon icon;

    public PdfFile(String path, String name, String folder, Long date, Long size, boolean isBookmarked) {
        this.path = path;
        this.name = name;
        this.folder = folder;
        this.date = date;
        this.size = size;
        this.isBookmarked = isBookmarked;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
