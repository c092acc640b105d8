// Stand-in: escapes the characters of a set in a Markdown link's text and target (HyperlinkWriter writes [label](url) with PATH_CHARS for the label and TEXT_CHARS for the url); no file gives either set or the escape form, so both sets are empty and encode gives the text as it is.
package app.layout;

public final class UrlEncoder {
    public static final char[] PATH_CHARS = new char[0];
    public static final char[] TEXT_CHARS = new char[0];

    private UrlEncoder() {
    }

    public static String encode(String text, char[] chars) {
        return text;
    }
}
