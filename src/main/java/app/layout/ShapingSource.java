package app.layout;

/** The characters of a run handed to a TextShaper. */
public final class ShapingSource {
    private final String chars;
    public final int length;

    public ShapingSource(String chars) {
        this.chars = chars;
        this.length = chars.length();
    }

    public char charAt(int index) {
        return chars.charAt(index);
    }
}
