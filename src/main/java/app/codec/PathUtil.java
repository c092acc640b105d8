package app.codec;

/** Paths and link targets as the writers keep them. */
public final class PathUtil {
    /** The path with Windows separators turned into forward slashes ("C:\a\b.doc" to "C:/a/b.doc"). */
    public static String normalize(String path) {
        return path == null ? null : path.replace('\\', '/');
    }
}
