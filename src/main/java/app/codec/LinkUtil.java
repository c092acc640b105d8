package app.codec;

/** Builds the link a hyperlink points to. */
public final class LinkUtil {
    private LinkUtil() {
    }

    /** The address with "#anchor" appended when there is an anchor ("doc.html", "top" give "doc.html#top"). */
    public static String combine(String href, String anchor) {
        if (!StringUtil.hasText(anchor)) {
            return href;
        }
        return (href == null ? "" : href) + "#" + anchor;
    }
}
