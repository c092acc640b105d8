package app.drive.ui.files.type;

import java.io.Serializable;

/**
 * The type of a file as the detector (RecentFileStore) gives it: the row icon and the sort key
 * (the file's extension). Each subclass stands for one viewer.
 */
public abstract class FileIcon implements Serializable {
    private final String key;
    private final int iconRes;

    protected FileIcon(String key, int iconRes) {
        this.key = key;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public int getIconRes() {
        return iconRes;
    }
}
