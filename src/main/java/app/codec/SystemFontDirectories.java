/*
 * Finds font files on the local machine for the font locator. On platform 0, listFontDirs reads
 * only the resource loader's font directory and keeps names that exist as files. Other platform
 * ids scan a fixed list of per-platform directories and turn each path GeometryUtil.splitPaths
 * returns for them into a FontFileLocation. listFontDirs chooses between the two paths and turns
 * any exception into an empty result, and getFontDirs delegates to it.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class SystemFontDirectories extends FontLocator {
    /**
     * Collects the font files found in the standard font directories of the detected platform.
     */
    public static Iterable<FontLocation> listSystemFontDirs() {
        List<FontLocation> locations = new ArrayList<>();
        // Stays empty for a platform id with no case below, so the loop adds nothing and an empty
        // list is returned.
        String[] systemFontDirs = {};
        int platformId = OperatingSystem.getPlatformId();
        switch (platformId) {
            // Platform 0 uses the resource loader's directory, the same one listFontDirsFromPath
            // reads.
            case 0 -> systemFontDirs = new String[]{ResourceLoader.getFontDirectory()};
            // Linux-style font directories
            case 1 -> {
                String home = System.getProperty("user.home");
                // localHome reads the same user.home property, so both per-user entries are built
                // under the home directory.
                String localHome = System.getProperty("user.home");
                String javaHome = System.getProperties().getProperty("java.home");
                // An unset or empty property becomes an empty entry rather than a relative path,
                // and the loop below skips empty entries.
                systemFontDirs = new String[]{
                        StringUtil.isNotEmpty(home)
                                ? ByteArrayUtil.joinPath(home, ".fonts")
                                : "",
                        StringUtil.isNotEmpty(localHome)
                                ? ByteArrayUtil.joinPath(localHome, ".local/share/fonts")
                                : "",
                        "/usr/share/fonts",
                        "/usr/local/share/fonts",
                        "/usr/X11R6/lib/X11/fonts",
                        StringUtil.isNotEmpty(javaHome)
                                ? ByteArrayUtil.joinPath(ByteArrayUtil.joinPath(javaHome, "lib"), "fonts")
                                : ""
                };
            }
            // Android-style font directories
            case 3 -> systemFontDirs = new String[]{"/system/fonts", "/system/font", "/data/fonts"};
            // macOS-style font directories
            case 2, 4 -> {
                String home = System.getProperty("user.home");
                // Only the per-user entry depends on a property; the other four entries are fixed
                // absolute paths.
                systemFontDirs = new String[]{
                        StringUtil.isNotEmpty(home)
                                ? ByteArrayUtil.joinPath(ByteArrayUtil.joinPath(home, "Library"), "Fonts")
                                : "",
                        "/Library/Fonts",
                        "/System/Library/Fonts/",
                        "/System Folder/Fonts/",
                        "/Network/Library/Fonts/"
                };
            }
        }

        // Entries that are empty or not existing directories are passed over without error; for
        // the rest, each string splitPaths returns becomes one location.
        int length = systemFontDirs.length;
        for (int i = 0; i < length; i++) {
            String name = systemFontDirs[i];
            if (StringUtil.isNotEmpty(name)) {
                if (FileSystemUtils.isDirectory(name)) {
                    for (String filename : GeometryUtil.splitPaths(name, true)) {
                        locations.add(new FontFileLocation(filename));
                    }
                }
            }
        }

        return locations;
    }

    /**
     * Collects the existing files in the resource loader's font directory.
     */
    public static Iterable<FontLocation> listFontDirsFromPath() {
        // Each name is stored as both key and value before any file check is made.
        NameTree<String> map = new NameTree<>(false);
        String path = ResourceLoader.getFontDirectory();
        if (StringUtil.isNotEmpty(path)) {
            if (FileSystemUtils.isDirectory(path)) {
                for (String name : GeometryUtil.splitPaths(path, false)) {
                    map.put(name, name, false);
                }
                List<FontLocation> locations = new ArrayList<>();
                // The version is captured so the walk can detect a change to the map while it
                // runs.
                int version = map.version;
                int index = -1;
                // Walks the map's slots in order, skipping those marked with a negative hash code.
                while (version == map.version) {
                    boolean found;
                    do {
                        found = true;
                        index++;
                        // Reaching count resets index to -1 and clears found, which makes the
                        // method return the locations gathered so far.
                        if (index >= map.count) {
                            index = -1;
                            found = false;
                            break;
                        }
                    } while (map.hashCodes[index] < 0);
                    if (!found) {
                        return locations;
                    }
                    if (index == -1) {
                        throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                    }
                    // Keys that are empty or do not name an existing file are skipped, so a name
                    // put into the map can still be left out of the result.
                    String name = map.keys.get(index);
                    if (StringUtil.isNotEmpty(name)) {
                        if (BitArrays.isExistingFile(name)) {
                            locations.add(new FontFileLocation(name));
                        }
                    }
                }
                // Reached when map.version no longer matches the value captured before the walk.
                throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
            }
        }
        // A missing or empty font directory path, or one that is not a directory, yields a new
        // empty list.
        return new ArrayList<>();
    }

    /**
     * Collects fonts from the resource loader's font directory on platform 0, otherwise from the
     * system font directories; yields an empty list on any error.
     */
    public static Iterable<FontLocation> listFontDirs() {
        // Any exception from either listing, such as from a property read or a file check, is
        // caught and yields an empty list.
        try {
            // Platform 0 reads the resource loader's directory; every other id uses the
            // per-platform directory list.
            if (OperatingSystem.getPlatformId() == 0) {
                return listFontDirsFromPath();
            }
            return listSystemFontDirs();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Retrieves the font files available on this system.
     *
     * @return an iterable containing FontLocation objects, each representing a font file.
     */
    @Override
    public final Iterable<FontLocation> getFontDirs() {
        // Each call rescans the directories; no result is cached.
        return listFontDirs();
    }
}
