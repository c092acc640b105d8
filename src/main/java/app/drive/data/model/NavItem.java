package app.drive.data.model;

/**
 * One folder of the picker's path bar: the name shown and the folder's path. Also named FolderItem
 * (path) by some callers.
 */
public final class NavItem {
    public final String name;
    public final String dirPath;

    public NavItem(String name, String dirPath) {
        this.name = name;
        this.dirPath = dirPath;
    }
}
