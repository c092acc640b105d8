package app.layout.support;

/** A fixed table of characters, by position. */
public final class CharTable {
    public final char[] chars;

    public CharTable(String chars) {
        this.chars = chars.toCharArray();
    }
}
