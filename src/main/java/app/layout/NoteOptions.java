package app.layout;

/**
 * The note options NoteNumberResolver picks a reference's number format from: which notes they are
 * for (footnotes, the footnote area, endnotes), the filter of number formats allowed, and a fallback
 * for a format the filter rejects.
 */
public interface NoteOptions {
    boolean isFootnote();

    boolean isFootnoteArea();

    boolean isEndnote();

    NumberingFilter getNumberingFilter();

    boolean hasFallback();

    int resolveFallback(ElementContext paragraph, RtfElement run);
}
