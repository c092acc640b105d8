package app.codec;

/** Walks the code points of a text; a surrogate pair counts as one. */
public class CodePointIterator {
    private final String text;
    private int index;

    public CodePointIterator(String text) { this.text = text; }

    public boolean hasNext() { return index < text.length(); }

    public int nextCodePoint() {
        int cp = text.codePointAt(index);
        index += Character.charCount(cp);
        return cp;
    }

    public int next() { return nextCodePoint(); }
}
