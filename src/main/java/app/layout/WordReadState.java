package app.layout;

import app.codec.BinaryInput;

/**
 * What a binary word-document read keeps while it runs: the file information block, the readers
 * over the main stream in the wide and narrow encodings, and the piece table (DocumentLoader2
 * fills them in that order).
 */
public final class WordReadState {
    public WordFibReader fib;
    public BinaryInput wideReader;
    public BinaryInput narrowReader;
    public PieceTable pieceTable;

    /**
     * Stand-in: builds the document part of one story (length characters, story kind) from the
     * piece table; the part record is not shown by any caller; neutral result null.
     */
    public Object createPart(int length, int kind) {
        return null;
    }
}
