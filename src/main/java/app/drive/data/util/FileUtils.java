package app.drive.data.util;

import android.content.Context;
import android.os.Environment;

import app.drive.data.model.FileEntry;
import app.drive.data.model.NavItem;
import app.drive.data.sort.SortOption;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * File helpers of the folder picker.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The top of what the picker shows: external storage. */
    public static File getRootFile() {
        return Environment.getExternalStorageDirectory();
    }

    /** The visible (not hidden) files and folders of a folder, in the order of the sort option. */
    public static ArrayList<FileEntry> listFiles(File dir, SortOption sortOption) {
        ArrayList<FileEntry> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isHidden()) {
                    list.add(new FileEntry(file));
                }
            }
        }
        Collections.sort(list, sortOption);
        return list;
    }

    /**
     * The path bar for a folder: the items up to the one with that path when the bar holds it
     * already (going back), else the bar with the folder added. An empty bar starts at the folder,
     * named "Internal storage" when it is the storage root.
     */
    public static ArrayList<NavItem> buildNavList(ArrayList<NavItem> navList, String path, Context context) {
        ArrayList<NavItem> result = new ArrayList<>();
        for (NavItem item : navList) {
            result.add(item);
            if (item.dirPath.equals(path)) {
                return result;
            }
        }
        File dir = new File(path);
        String name = dir.equals(getRootFile()) ? context.getString(R.string.lists_internal_storage) : dir.getName();
        result.add(new NavItem(name, path));
        return result;
    }
}
