// Stand-in: the bullet character of a Markdown list marker code and the code of a bullet character (MarkdownStyler); the characters are not given here (neutral results: character 0, code 0).
package app.layout;

public final class MarkerCodes {
    private MarkerCodes() {
    }

    public static char markerChar(int code) {
        return 0;
    }

    public static int markerCode(char c) {
        return 0;
    }
}
