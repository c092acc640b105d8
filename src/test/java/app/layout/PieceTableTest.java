/*
 * Builds table streams holding a Clx at offset 3 and checks what PieceTable reads from them. It
 * covers Prc grpprls, piece descriptors with their CP ranges, file offsets and compression, lookup
 * of a CP's piece, the fixed pieces used without a Clx, and the error for an unknown Clx entry.
 */
package app.layout;

import static org.junit.Assert.*;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import org.junit.Test;

public class PieceTableTest {
    /** A table stream with 3 filler bytes, then a Clx at offset 3. */
    static BinaryInput tableStream(int... clx) {
        ByteAccumulator bytes = new ByteAccumulator(0);
        bytes.write(new byte[3], 0, 3);
        for (int b : clx) bytes.writeByte((byte) b);
        return new BinaryInput(bytes);
    }

    /**
     * Points the piece table reference at offset 3 with the given Clx length. The main text of 100
     * CPs at 0x800 is what the no-Clx case splits into pieces.
     */
    static Fib fib(int clxLength) {
        Fib fib = new Fib();
        fib.blocks.pieceTableRef.offset = 3;
        fib.blocks.pieceTableRef.length = clxLength;
        fib.textLength = 100;
        fib.textOffset = 0x800;
        return fib;
    }

    @Test
    public void readsPrcsAndPieceDescriptors() {
        BinaryInput table = tableStream(
                1, 3, 0, 0x2A, 0x08, 0x01,                // Prc: a grpprl of 3 bytes
                2, 28, 0, 0, 0,                           // Pcdt, lcb = 28: two pieces
                0, 0, 0, 0, 10, 0, 0, 0, 30, 0, 0, 0,     // CPs 0, 10, 30
                0, 0, 0, 0x20, 0, 0x40, 0, 0,             // cp 0..10: compressed at 0x2000 / 2
                0, 0, 0, 0x30, 0, 0, 1, 0);               // cp 10..30: unicode at 0x3000, Prc 0
        // With the third argument true the Prc is read. The second piece's prm of 1 resolves to
        // that grpprl, while the first piece's prm of 0 leaves it null.
        PieceTable pieces = new PieceTable(fib(45), table, true);

        assertEquals(2, pieces.pieces.size());
        PieceDescriptor first = pieces.getPiece(0), second = pieces.getPiece(1);
        assertFalse(first.unicode);
        assertEquals(0x1000, first.fileOffset);
        assertNull(first.grpprl);
        assertTrue(second.unicode);
        assertEquals(0x3000, second.fileOffset);
        assertArrayEquals(new byte[] {0x2A, 0x08, 0x01}, second.grpprl.data);
        // Pieces cover [start, end): CP 9 is in piece 0, CP 10 opens piece 1, and CP 30, the last
        // boundary, belongs to none, giving -1.
        assertEquals(0, pieces.findPieceIndex(9));
        assertEquals(1, pieces.findPieceIndex(10));
        assertEquals(-1, pieces.findPieceIndex(30));
    }

    @Test
    public void withoutPostInitPrcsAreSkipped() {
        // The stream holds a 2-byte Prc, then a Pcdt of lcb 16 with CPs 0 and 5 and one descriptor
        // at 0x1000 without the compressed bit, 26 bytes in all.
        BinaryInput table = tableStream(1, 2, 0, 9, 9, 2, 16, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0x10, 0, 0, 0, 0);
        PieceTable pieces = new PieceTable(fib(26), table, false);
        assertTrue(pieces.fkpEntries.isEmpty());
        assertEquals(5, pieces.getPiece(0).range.end);
        assertEquals(0x1000, pieces.getPiece(0).fileOffset);
    }

    @Test
    public void withoutClxTheTextIsFixedPieces() {
        Fib fib = fib(0);
        fib.extraTextLength = 20;
        PieceTable pieces = new PieceTable(fib, tableStream(), false);
        assertEquals(2, pieces.pieces.size());
        assertEquals(0x800 + 100, pieces.getPiece(1).fileOffset);
        // The extra text follows the main text: piece 1 starts at 0x800 + 100 and holds CPs 100 to
        // 119.
        assertEquals(1, pieces.findPieceIndex(119));

        fib.skipExtraText = true;
        assertEquals(1, new PieceTable(fib, tableStream(), false).pieces.size());
    }

    @Test
    public void unknownClxTypeThrows() {
        // Type byte 3 is neither a Prc (1) nor a Pcdt (2).
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new PieceTable(fib(4), tableStream(3, 0, 0, 0), false));
        assertEquals("Unknown format of the piece table.", e.getMessage());
    }
}
