package app.layout;

/**
 * A field result that covers a range of the document and can drop what it has read (clear).
 */
public interface RangeProvider {
    void clear();
}
