// Stand-in: format helpers of ShapeConverter and ContentParser (format index of a save format, word-compatibility of a compat mode, format equality except given keys); no tables here (neutral results: 0, false).
package app.layout;

public final class FormatUtil {
    private FormatUtil() {
    }

    public static int mapFormat(int saveFormat) {
        return 0;
    }

    public static boolean isWordCompatible(Object compatMode) {
        return false;
    }

    public static boolean equalsExcept(TextFormat a, TextFormat b, Object excludedKeys) {
        return false;
    }
}
