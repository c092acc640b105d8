package app.codec;

import java.io.File;
import java.util.Locale;

/**
 * The platform the engine runs on, as the font lookup numbers it: 0 Windows, 1 Linux, 2 macOS,
 * 3 Android; -1 for any other system (SystemFontDirectories then finds no font folders).
 */
public final class OperatingSystem {
    private OperatingSystem() {
    }

    public static int getPlatformId() {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            return 3;
        }
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.startsWith("windows")) {
            return 0;
        }
        if (name.startsWith("linux")) {
            return 1;
        }
        if (name.startsWith("mac")) {
            return 2;
        }
        return -1;
    }

    public static boolean isLinux() {
        return getPlatformId() == 1;
    }

    public static boolean isAndroid() {
        return getPlatformId() == 3;
    }

    /** Paths are separated by '/' (Linux, macOS, Android and other Unix systems). */
    public static boolean isUnixLike() {
        return File.separatorChar == '/';
    }
}
