package app.codec;

/** URL text helpers: the characters that end a segment of a URL or path, and the directory part of a URL. */
public final class UrlUtil {
    /** The characters that separate the segments of a URL or file path. */
    public static final char[] DELIMITERS = {'/', '\\'};

    /** The URL without its last segment ("http://a/b/c.html" gives "http://a/b"); a URL with no delimiter is kept. */
    public static String getDirectory(String url) {
        int cut = -1;
        for (char delimiter : DELIMITERS) {
            cut = Math.max(cut, url.lastIndexOf(delimiter));
        }
        return cut < 0 ? url : url.substring(0, cut);
    }
}
