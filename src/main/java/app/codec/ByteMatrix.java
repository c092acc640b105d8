/*
 * Byte matrix whose cells read back as 0 to 255. Its rows are either one array or count separate
 * arrays of equal length. Each row's rowOffsets entry is added to the column index, and arr0 is
 * row 0 in both forms.
 */
package app.codec;

public final class ByteMatrix extends MatrixBase {
    public byte[] arr0;
    public byte[][] rows;

    public final int getFlat(int index) {
        return this.arr0[index + 0] & 255;
    }

    public final int getAt(int row, int column) {
        return this.rows[row][this.rowOffsets[row] + column] & 255;
    }

    public final void setAt(int row, int column, int value) {
        // Only the low 8 bits are stored, so 300 reads back as 44.
        this.rows[row][this.rowOffsets[row] + column] = (byte) value;
    }

    public ByteMatrix(int length) {
        super(0, length);
        this.arr0 = new byte[length];
        this.rows = new byte[1][];
        this.rows[0] = this.arr0;
    }

    public ByteMatrix(int length, int count) {
        super(0, length, count);
        this.rows = new byte[count][];
        for (int i = 0; i < count; i++) {
            this.rows[i] = new byte[length];
        }
        this.arr0 = this.rows[0];
    }
}
