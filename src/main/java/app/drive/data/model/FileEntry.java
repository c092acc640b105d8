package app.drive.data.model;

import java.io.File;

/**
 * One row of the picker's file list: a file or folder by its path. Also named FileItem by some
 * callers.
 */
public final class FileEntry {
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public final long size;
    public final long lastModified;

    public FileEntry(File file) {
        this.path = file.getPath();
        this.name = file.getName();
        this.isDirectory = file.isDirectory();
        this.size = file.length();
        this.lastModified = file.lastModified();
    }
}
