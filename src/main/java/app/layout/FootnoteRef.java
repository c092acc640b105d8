package app.layout;

/**
 * The data item of one footnote or endnote reference in a binary Word file's reference table (an
 * FRD: one signed 16-bit value; the format gives it as nonzero for a note numbered automatically and 0
 * for a note with a custom mark).
 */
public final class FootnoteRef {
    public int value;

    public FootnoteRef(int value) {
        this.value = value;
    }
}
