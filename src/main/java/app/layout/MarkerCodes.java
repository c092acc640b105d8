// The bullet character of a Markdown list marker code and the code of a bullet character (MarkdownStyler), the codes
// InlineTextBuilder.buildListMarker gives the markers: 0 a blank (an item's later content), bullets 1 '-', 2 '+' and
// 3 '*', and the delimiters after an ordered item's number, 4 '.' and 5 ')'; any other character has code -1.
package app.layout;

public final class MarkerCodes {
    private static final String CHARS = " -+*.)";

    private MarkerCodes() {
    }

    public static char markerChar(int code) {
        return CHARS.charAt(code);
    }

    public static int markerCode(char c) {
        return CHARS.indexOf(c);
    }
}
