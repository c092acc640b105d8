package app.layout;

/**
 * Separator text of a table of contents: an entry and its page number are separated by a tab (the
 * one tab WhitespaceCollapser keeps in an entry, in tabRun) unless the \p switch gives another.
 */
public final class Separators {
    public static final String ENTRY_SEPARATOR = "\t";

    private Separators() {
    }
}
