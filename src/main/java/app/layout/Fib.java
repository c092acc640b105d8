package app.layout;

/** The values of a Word file information block that the piece table is built from. */
public class Fib {
    /** The offsets of the structures in the table stream. */
    public static class Blocks {
        public BlockRef pieceTableRef = new BlockRef();
    }

    public Blocks blocks = new Blocks();
    /** The first character position of the text. */
    public int cpStart;
    /** Main text: length in characters and file offset, used when the file has no piece table. */
    public int textLength;
    public int textOffset;
    /** Length of the text stored after the main text, unless skipExtraText is set. */
    public int extraTextLength;
    public boolean skipExtraText;
}
