package app.layout;

/**
 * A list label found at the start of a line: its number parts ("1", "2" for "1.2.") and the text
 * it takes up.
 */
public final class MarkerMatch {
    public final String[] parts;
    public final String text;

    public MarkerMatch(String[] parts, String text) {
        this.parts = parts;
        this.text = text;
    }
}
