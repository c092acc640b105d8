// Stand-in for its set: InlineParagraph escapes the text of a Markdown link label (between the open bracket and "](")
// with escape(text, ESCAPE_CHARS); no file gives the set, so it is empty and the text stays as it is. escape itself puts
// a backslash before each character of the set, the form MarkdownText.unescape takes away.
package app.layout;

public final class Escaper {
    public static final String ESCAPE_CHARS = "";

    private Escaper() {
    }

    public static String escape(String text, String chars) {
        if (text == null || chars.isEmpty()) return text;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (chars.indexOf(c) >= 0) sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }
}
