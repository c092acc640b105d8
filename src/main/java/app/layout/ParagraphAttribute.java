package app.layout;

/**
 * A paragraph spacing value (line spacing at key 12, space before and after at keys 13 and 14 of a
 * paragraph's property table); copy gives an instance the copy of a paragraph can own.
 */
public abstract class ParagraphAttribute implements Cloneable {
    public ParagraphAttribute copy() {
        try {
            return (ParagraphAttribute) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
