package app.layout;

/**
 * Where the text of one footnote or endnote lies in its story (character positions, end
 * exclusive) and the value of its reference (FootnoteRef.value), as FootnoteEntry.findRange gives it.
 */
public final class FootnoteRange {
    public int start;
    public int end;
    public int value;

    public FootnoteRange(int start, int end, int value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }
}
