/*
 * Codes bilevel rows as CCITT fax data: write() gathers bytes into a row buffer, and each time a
 * row of (columns + 7) / 8 bytes is full, codeRow() turns it into a list of colour changes through
 * changes() and codes that list either alone or against the previous row's list. putRun() and
 * putBits() then pack the codes, most significant bit first, into bytes for the wrapped sink. The
 * reference line and the partial byte in bits and bitCount carry over from row to row, so rows
 * must arrive whole and in order, and close() must come last.
 */
package app.codec;

/**
 * CCITT fax coding (ITU-T T.4 and T.6) as a write-only byte sink. Rows of packed 1-bit pixels written into it
 * (a 1 bit white, a 0 bit black, as a CCITTFaxDecode filter without BlackIs1 gives them back; bits past the
 * column count are padding) go out coded: k = 3 in one-dimensional Modified Huffman (the filter's K 0), any other
 * k in two-dimensional Group 4 (K -1). close() ends the data (an end-of-block for Group 4) and pads the last byte.
 */
public class FaxEncoder extends OutputSink {
    /**
     * Terminating codes of white runs 0 to 63, indexed by the run length modulo 64.
     */
    private static final String[] WHITE_CODES = {
        "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111", "10011", "10100", "00111",
        "01000", "001000", "000011", "110100", "110101", "101010", "101011", "0100111", "0001100", "0001000",
        "0010111", "0000011", "0000100", "0101000", "0101011", "0010011", "0100100", "0011000", "00000010",
        "00000011", "00011010", "00011011", "00010010", "00010011", "00010100", "00010101", "00010110",
        "00010111", "00101000", "00101001", "00101010", "00101011", "00101100", "00101101", "00000100",
        "00000101", "00001010", "00001011", "01010010", "01010011", "01010100", "01010101", "00100100",
        "00100101", "01011000", "01011001", "01011010", "01011011", "01001010", "01001011", "00110010",
        "00110011", "00110100"};
    /**
     * White make-up codes for multiples of 64 from 64 to 1728, indexed by run / 64 - 1.
     */
    private static final String[] WHITE_MAKEUP = {
        "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101", "01101000",
        "01100111", "011001100", "011001101", "011010010", "011010011", "011010100", "011010101", "011010110",
        "011010111", "011011000", "011011001", "011011010", "011011011", "010011000", "010011001", "010011010",
        "011000", "010011011"};
    /**
     * Black terminating codes, indexed like WHITE_CODES.
     */
    private static final String[] BLACK_CODES = {
        "0000110111", "010", "11", "10", "011", "0011", "0010", "00011", "000101", "000100", "0000100",
        "0000101", "0000111", "00000100", "00000111", "000011000", "0000010111", "0000011000", "0000001000",
        "00001100111", "00001101000", "00001101100", "00000110111", "00000101000", "00000010111",
        "00000011000", "000011001010", "000011001011", "000011001100", "000011001101", "000001101000",
        "000001101001", "000001101010", "000001101011", "000011010010", "000011010011", "000011010100",
        "000011010101", "000011010110", "000011010111", "000001101100", "000001101101", "000011011010",
        "000011011011", "000001010100", "000001010101", "000001010110", "000001010111", "000001100100",
        "000001100101", "000001010010", "000001010011", "000000100100", "000000110111", "000000111000",
        "000000100111", "000000101000", "000001011000", "000001011001", "000000101011", "000000101100",
        "000001011010", "000001100110", "000001100111"};
    /**
     * Black make-up codes, indexed like WHITE_MAKEUP.
     */
    private static final String[] BLACK_MAKEUP = {
        "0000001111", "000011001000", "000011001001", "000001011011", "000000110011", "000000110100",
        "000000110101", "0000001101100", "0000001101101", "0000001001010", "0000001001011", "0000001001100",
        "0000001001101", "0000001110010", "0000001110011", "0000001110100", "0000001110101", "0000001110110",
        "0000001110111", "0000001010010", "0000001010011", "0000001010100", "0000001010101", "0000001011010",
        "0000001011011", "0000001100100", "0000001100101"};
    /** Make-up codes of 1792 to 2560, the same for both colours. */
    private static final String[] EXTENDED_MAKEUP = {
        "00000001000", "00000001100", "00000001101", "000000010010", "000000010011", "000000010100",
        "000000010101", "000000010110", "000000010111", "000000011100", "000000011101", "000000011110",
        "000000011111"};
    /** Vertical mode codes for a1 - b1 of -3 to 3. */
    private static final String[] VERTICAL = {"0000010", "000010", "010", "1", "011", "000011", "0000011"};

    private final OutputSink out;
    private final int k;
    public final float resolution;
    private final int columns;
    /**
     * The row being gathered; rowFill counts how many of its bytes have arrived so far.
     */
    private final byte[] row;
    private int rowFill;
    /** Changing elements of the reference line (the last row coded), ended by two column counts. */
    private int[] reference;
    /**
     * Bits not yet forming a whole output byte, oldest in the highest place; bitCount says how
     * many there are (0 to 7 between calls).
     */
    private int bits;
    private int bitCount;
    /**
     * Bytes accepted by write, reported as both position and length, not the size of the coded
     * output.
     */
    private long taken;

    /**
     * The initial reference of two column counts stands for an all-white line above the first row.
     */
    public FaxEncoder(OutputSink out, int k, float resolution, int columns) {
        this.out = out;
        this.k = k;
        this.resolution = resolution;
        this.columns = columns;
        this.row = new byte[(columns + 7) / 8];
        this.reference = new int[] {columns, columns};
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new UnsupportedOperationException();
    }

    /**
     * Bytes may span rows: a row is coded as soon as its last byte arrives, and the bytes after it
     * start the next row.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        for (int i = 0; i < count; i++) {
            row[rowFill++] = buffer[offset + i];
            if (rowFill == row.length) {
                rowFill = 0;
                codeRow();
            }
        }
        taken += count;
    }

    @Override
    public long position() {
        return taken;
    }

    @Override
    public void setPosition(long position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long length() {
        return taken;
    }

    @Override
    public void close() {
        // Group 4 data ends with two end-of-line codes, which form the end-of-block; Modified
        // Huffman gets none here.
        if (k != 3) {
            putBits("000000000001");
            putBits("000000000001");
        }
        // Pads with 0 bits to a byte boundary: substring(bitCount - 1) of seven zeros gives 8 -
        // bitCount bits, e.g. 5 bits when 3 are pending.
        if (bitCount > 0) {
            putBits("0000000".substring(bitCount - 1));
        }
        out.flush();
    }

    private void codeRow() {
        int[] line = changes();
        if (k == 3) {
            int start = 0;
            // Runs alternate white then black from column 0, each reaching the next change; a row
            // starting black has its first change at 0, so it gets a white run of 0 first. For 8
            // columns and the byte 0xF0, the changes are 4, 8, 8, giving white 4 and then black 4.
            for (int j = 0; start < columns; j++) {
                putRun(line[j] - start, (j & 1) == 1);
                start = line[j];
            }
        } else {
            // a0 starts at -1, an imaginary white pixel before the row; each step finds a1, the
            // next change after a0 on this line, and b1 and b2 on the reference line, then picks a
            // mode.
            int a0 = -1;
            boolean black = false;
            while (a0 < columns) {
                int j = 0;
                while (line[j] <= a0) j++;
                int a1 = line[j];
                int i = 0;
                // b1 changes to the colour opposite a0's: even elements change to black.
                while (reference[i] <= a0 || ((i & 1) == 1) != black) i++;
                int b1 = reference[i];
                int b2 = reference[Math.min(i + 1, reference.length - 1)];
                // Pass mode: the reference's next run ends before a1, so a0 moves to b2 and keeps
                // its colour.
                if (b2 < a1) {
                    putBits("0001");
                    a0 = b2;
                } else if (Math.abs(a1 - b1) <= 3) {
                    putBits(VERTICAL[a1 - b1 + 3]);
                    a0 = a1;
                    black = !black;
                } else {
                    int a2 = line[Math.min(j + 1, line.length - 1)];
                    putBits("001");
                    putRun(a1 - Math.max(a0, 0), black);
                    putRun(a2 - a1, !black);
                    a0 = a2;
                }
            }
        }
        // This row's changes become the reference for the next row.
        reference = line;
    }

    /** Positions where the colour changes, starting from white, then the column count twice. */
    private int[] changes() {
        // There is at most one change per column plus the two closing entries, so columns + 2
        // slots always suffice.
        int[] line = new int[columns + 2];
        int n = 0;
        boolean black = false;
        for (int x = 0; x < columns; x++) {
            // Pixel x is bit 7 - (x & 7) of byte x >> 3, so the first pixel sits in the high bit;
            // a 0 bit counts as black.
            boolean pixel = ((row[x >> 3] >> (7 - (x & 7))) & 1) == 0;
            if (pixel != black) {
                line[n++] = x;
                black = pixel;
            }
        }
        // The two closing column counts let the mode search find a1, b1 and b2 past the last real
        // change.
        line[n++] = columns;
        line[n++] = columns;
        return java.util.Arrays.copyOf(line, n);
    }

    /**
     * Codes a run as make-up codes for the whole multiples of 64, then a terminating code for the
     * remainder; e.g. a white run of 200 gives WHITE_MAKEUP[2] (192), then WHITE_CODES[8].
     */
    private void putRun(int run, boolean black) {
        // Runs of 2560 or more repeat the 2560 make-up code until less than that is left.
        while (run >= 2560) {
            putBits(EXTENDED_MAKEUP[12]);
            run -= 2560;
        }
        // From 1792 up the shared extended codes apply at index run / 64 - 28: 1792 is index 0,
        // and 2000 gives index 3 (1984) and then terminating code 16.
        if (run >= 1792) {
            putBits(EXTENDED_MAKEUP[run / 64 - 28]);
        } else if (run >= 64) {
            putBits((black ? BLACK_MAKEUP : WHITE_MAKEUP)[run / 64 - 1]);
        }
        putBits((black ? BLACK_CODES : WHITE_CODES)[run % 64]);
    }

    /**
     * Appends each '0' or '1' character as one bit and sends a byte to the sink every eighth bit.
     */
    private void putBits(String code) {
        for (int i = 0; i < code.length(); i++) {
            bits = (bits << 1) | (code.charAt(i) - '0');
            if (++bitCount == 8) {
                out.writeByte((byte) bits);
                bits = 0;
                bitCount = 0;
            }
        }
    }
}
