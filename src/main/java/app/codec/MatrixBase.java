package app.codec;

/**
 * Pixel data in one or more rows (banks) of one element type; rowOffsets gives where each row's
 * data starts.
 */
public abstract class MatrixBase {
    public final int type;
    public final int size;
    public final int count;
    public int[] rowOffsets;

    public MatrixBase(int type, int size) {
        this(type, size, 1);
    }

    public MatrixBase(int type, int size, int count) {
        this.type = type;
        this.size = size;
        this.count = count;
        this.rowOffsets = new int[count];
    }
}
