package app.codec;

/**
 * Walks a text in runs: moveNext steps to the next run, getText gives its characters, and
 * needsFallback tells whether the run's characters must come from a fallback font.
 */
public abstract class TextRunIterator {
    public boolean needsFallback;

    public abstract boolean moveNext();

    public abstract String getText();
}
