package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * Holds the reference indexes and text offsets for either footnotes or endnotes.
 */
public final class FootnoteEntry
{
    public int kind;

    public IndexPlex indexes;
    public OffsetPlex offsets;

    /**
     * Creates an entry with empty tables.
     */
    public FootnoteEntry(int kind)
    {
        this.kind = kind;
        indexes = new IndexPlex();
        offsets = new OffsetPlex();
    }

    /**
     * Creates an entry and reads its tables.
     *
     * @param kind  footnote (0) or endnote (1)
     * @param fib   the FIB record
     * @param input the data source
     */
    public FootnoteEntry(int kind, WordFibReader fib, BinaryInput input)
    {
        this(kind);

        // Any kind other than 0 reads the endnote tables.
        boolean isFootnote = (kind == 0);

        // read indices
        indexes.read(input, isFootnote ? fib.fibTable.footnoteRefs : fib.fibTable.endnoteRefs);
        // read offsets
        offsets.read(input, isFootnote ? fib.fibTable.footnoteTexts : fib.fibTable.endnoteTexts);
    }

    /** A copy with its own tables, as EditRange copies a document's footnotes and endnotes. */
    public final FootnoteEntry copy()
    {
        FootnoteEntry copy = new FootnoteEntry(kind);
        copy.indexes = indexes.copy();
        copy.offsets = offsets.copy();
        return copy;
    }

    public final FootnoteRange findRange(int index)
    {
        int i = indexes.find(index, true);
        // A negative result means no reference matches, so the method returns null.
        if (i < 0)
            return null;

        int startOffset = offsets.getOffset(i);

        // Entry i ends where entry i + 1 starts, so offsets needs one entry more than indexes.
        int endOffset = offsets.getOffset(i + 1);

        return new FootnoteRange(startOffset, endOffset, ((FootnoteRef) indexes.get(i)).value);
    }

    public final void applyRange(WordFibReader fib, DataWriter output)
    {
        // Each table's start position is captured before it is written, and that position is
        // stored in the FIB.
        int startOffset = (int) output.output.getPosition();
        int startIndex = indexes.write(output);
        FileRange start = new FileRange(startOffset, startIndex);

        int endOffset = (int) output.output.getPosition();
        int endIndex = offsets.write(output);
        FileRange end = new FileRange(endOffset, endIndex);

        // The kind is checked only after both tables are written, so an unknown kind throws with
        // the output already extended.
        switch (kind)
        {
            case 0:
                fib.fibTable.footnoteRefs = start;
                fib.fibTable.footnoteTexts = end;
                break;
            case 1:
                fib.fibTable.endnoteRefs = start;
                fib.fibTable.endnoteTexts = end;
                break;
            default:
                throw new IllegalStateException("Unknown footnote type.");
        }
    }
}
