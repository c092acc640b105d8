package app.codec;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a string one text element (user-perceived character: a base character with its combining
 * marks, or a surrogate pair) at a time, as glyph-by-glyph placement needs.
 */
public final class TextIterator implements Iterable<String>, Iterator<String> {
    public final String text;
    private final BreakIterator breaks = BreakIterator.getCharacterInstance();
    private int start;
    private int end;

    public TextIterator(String text) {
        this.text = text;
        this.breaks.setText(text);
        this.start = this.breaks.first();
        this.end = this.breaks.next();
    }

    @Override
    public boolean hasNext() {
        return this.end != BreakIterator.DONE;
    }

    @Override
    public String next() {
        if (this.end == BreakIterator.DONE) {
            throw new NoSuchElementException();
        }
        String element = this.text.substring(this.start, this.end);
        this.start = this.end;
        this.end = this.breaks.next();
        return element;
    }

    @Override
    public Iterator<String> iterator() {
        return this;
    }
}
