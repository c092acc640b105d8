package app.layout;

/**
 * A stretch of a Word binary stream as the FIB records it: where it starts and how many bytes it
 * takes (an fc/lcb pair).
 */
public final class FileRange {
    public int offset;
    public int length;

    public FileRange(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }
}
