package app.codec;

import java.io.File;

/**
 * File-system checks on a path string: whether it exists or is a directory, and making a directory
 * with any missing parents.
 */
public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Could not create directory '" + path + "'.");
        }
    }
}
