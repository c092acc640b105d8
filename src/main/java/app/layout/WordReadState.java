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

    /** The first character position of the next story: each createPart starts where the one before ended. */
    public int position;

    /**
     * The story of length characters that follows the ones read before (DocumentLoader2 asks for them in
     * story order), its characters read through the piece table: a piece's characters lie at its file offset
     * in the WordDocument stream, two bytes a character (the wide reader) or one (the narrow reader).
     */
    public Object createPart(int length, int kind) {
        int start = this.position;
        int end = start + length;
        StringBuilder text = new StringBuilder(length);
        for (int cp = start; cp < end; ) {
            PieceDescriptor piece = this.pieceTable.getPiece(this.pieceTable.findPieceIndex(cp));
            int count = Math.min(end, piece.range.end) - cp;
            int width = piece.unicode ? 2 : 1;
            BinaryInput reader = piece.unicode ? this.wideReader : this.narrowReader;
            reader.stream.seek(piece.fileOffset + (long) (cp - piece.range.start) * width, 0);
            text.append(new String(reader.readBytes(count * width), reader.encoding));
            cp += count;
        }
        this.position = end;
        return new StoryPart(kind, start, length, text.toString());
    }
}
