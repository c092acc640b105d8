package office.documents.model.support;

import app.codec.TextItem;
import app.codec.TextList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A plain text as a formatted text without formats: its items are its characters. TextLineBuilder
 * writes the whole string of one with DirectTextWriter (it reads {@code text}).
 */
public final class TextStream implements TextList {
    public final String text;

    public TextStream(String text) {
        this.text = text;
    }

    @Override
    public Iterator<TextItem> iterator() {
        return new Iterator<TextItem>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < text.length();
            }

            @Override
            public TextItem next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return new TextChar(text.charAt(index++));
            }
        };
    }

    /** The text without its first character (empty stays empty). */
    @Override
    public TextList withoutFirst() {
        return new TextStream(text.isEmpty() ? text : text.substring(1));
    }

    @Override
    public TextItem getRun(int i) {
        return new TextChar(text.charAt(i));
    }

    @Override
    public int getLength() {
        return text.length();
    }

    @Override
    public String toText() {
        return text;
    }

    @Override
    public TextList replace(String s1, String s2) {
        return new TextStream(text.replace(s1, s2));
    }

    @Override
    public int indexOf2(String s) {
        return text.indexOf(s);
    }

    /** One character of a text stream. */
    public static final class TextChar implements TextItem {
        public final char ch;

        public TextChar(char ch) {
            this.ch = ch;
        }

        @Override
        public String getText() {
            return String.valueOf(ch);
        }

        @Override
        public char getChar() {
            return ch;
        }
    }
}
