package app.codec;

/** Path and URI text helpers; both "/" and "\" separate parts. */
public class ByteArrayUtil {
    private static int lastSeparator(String p) { return Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\')); }

    /** The last part: "a/b/c.txt" gives "c.txt". */
    public static String getFileName(String p) { return p == null ? null : p.substring(lastSeparator(p) + 1); }

    /** The last part without its extension. */
    public static String getBaseName(String p) {
        String name = getFileName(p);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension with its dot (".txt"), or "" when there is none. */
    public static String getExtension(String p) {
        String name = getFileName(p);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** All but the last part ("" for a bare name). */
    public static String getDirectoryName(String p) {
        int i = lastSeparator(p);
        return i < 0 ? "" : p.substring(0, i);
    }

    /** The relative path after the base; a rooted path stands alone. */
    public static String combine(String base, String relative) {
        if (base == null || base.isEmpty() || isRooted(relative)) return relative;
        return base.endsWith("/") || base.endsWith("\\") ? base + relative : base + "/" + relative;
    }

    public static String joinPath(String base, String relative) { return combine(base, relative); }

    /** Starts at a root: "/", "\" or a drive or scheme name before ":". */
    public static boolean isRooted(String p) {
        return p != null && !p.isEmpty() && (p.charAt(0) == '/' || p.charAt(0) == '\\' || p.indexOf(':') > 0);
    }

    /** Forward slashes only. */
    public static String normalizePath(String p) { return p == null ? null : p.replace('\\', '/'); }

    /** The bytes of Base64 text (line breaks allowed). */
    public static byte[] decode(String s) { return java.util.Base64.getMimeDecoder().decode(s); }

    /** The name a file is saved under, from its name (FrameFileWriter). */
    // Stand-in: no file shows how the save name is derived; the name passed through.
    public static String toSaveName(String name) { return name; }
}
