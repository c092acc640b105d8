package app.drive.data.sort;

import app.drive.data.model.FileEntry;

import java.util.Comparator;

/**
 * How the picker orders a folder's entries: folders first, then by name (ignoring case), newest
 * first, or largest first.
 */
public enum SortOption implements Comparator<FileEntry> {
    NAME, DATE, SIZE;

    @Override
    public int compare(FileEntry a, FileEntry b) {
        if (a.isDirectory != b.isDirectory) {
            return a.isDirectory ? -1 : 1;
        }
        switch (this) {
            case DATE:
                return Long.compare(b.lastModified, a.lastModified);
            case SIZE:
                return Long.compare(b.size, a.size);
            default:
                return a.name.compareToIgnoreCase(b.name);
        }
    }
}
