package app.codec;

/** Paths and link targets as the writers keep them. */
public final class PathUtil {
    /** The path with Windows separators turned into forward slashes ("C:\a\b.doc" to "C:/a/b.doc"). */
    public static String normalize(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    /**
     * True when the text is a URI with a scheme ("http://a/b.png", "file:///c/d.doc", "kindle:embed:0001"),
     * false for a file path; a drive letter ("C:\a.doc") is a path, not a one-letter scheme.
     */
    public static boolean isUri(String text) {
        if (text == null) return false;
        int colon = text.indexOf(':');
        if (colon < 2 || !Character.isLetter(text.charAt(0))) return false;
        for (int i = 1; i < colon; i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.') return false;
        }
        return true;
    }

    /** True for a path that starts with a drive letter ("C:\a.doc", "d:/b.png"). */
    public static boolean isDrivePath(String text) {
        return text != null && text.length() >= 3 && Character.isLetter(text.charAt(0)) && text.charAt(1) == ':'
                && (text.charAt(2) == '\\' || text.charAt(2) == '/');
    }

    /** The last segment of a path or URI ("a/b/part1.html" and "C:\\a\\b.doc" give "part1.html" and "b.doc"). */
    public static String getFileNameFromPath(String path) {
        if (path == null) return null;
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }
}
